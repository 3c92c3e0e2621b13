package app.notification

import adapter.ComicListAdapter
import app.ui.binding.NoNetworkBinding
import app.ui.binding.NotificationListBinding
import app.ui.binding.SelectionToolbarBinding
import recycler.binder.ItemViewBinder
import recycler.binder.ViewBinder
import recycler.binder.ViewBinderProvider

// NotificationFragment reads its layout (fragment_notification_list) by these short names.

/** The "mark all read" footer. */
internal val NotificationListBinding.c get() = readAllButton
internal val NotificationListBinding.d get() = noNetworkLayout
internal val NotificationListBinding.f get() = listView
internal val NotificationListBinding.g get() = toolbarLayout

internal val NoNetworkBinding.f get() = container

internal val SelectionToolbarBinding.c get() = ivBack
internal val SelectionToolbarBinding.d get() = ivClose
internal val SelectionToolbarBinding.f get() = ivDelete
internal val SelectionToolbarBinding.g get() = ivEdit
internal val SelectionToolbarBinding.i get() = ivSelectAll
internal val SelectionToolbarBinding.j get() = tvSelectAll
internal val SelectionToolbarBinding.k get() = tvTitle
internal val SelectionToolbarBinding.l get() = vEdit
internal val SelectionToolbarBinding.m get() = vTitle

/** The model a row shows. */
internal val ViewBinder<*>.data get() = (this as ItemViewBinder<*>).data

internal fun ComicListAdapter.getItemAt(position: Int): Any? = getItemData(position)

internal fun ComicListAdapter.removeAt(position: Int) = removeBinder(position)

internal fun ComicListAdapter.append(items: List<ViewBinderProvider>, requestModelBuild: Boolean) =
    addItems(items.toMutableList(), requestModelBuild)
