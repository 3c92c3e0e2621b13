/*
 * Thin extensions over the row adapter. The data property casts every binder to ItemViewBinder, so
 * a binder of any other type throws ClassCastException.
 */
package app.notification

import adapter.ComicListAdapter
import recycler.binder.ItemViewBinder
import recycler.binder.ViewBinder
import recycler.binder.ViewBinderProvider

/** The model a row shows. */
internal val ViewBinder<*>.data get() = (this as ItemViewBinder<*>).data

internal fun ComicListAdapter.getItemAt(position: Int): Any? = getItemData(position)

internal fun ComicListAdapter.removeAt(position: Int) = removeBinder(position)

/**
 * toMutableList copies the items, so the adapter never holds the caller's list.
 */
internal fun ComicListAdapter.append(items: List<ViewBinderProvider>, requestModelBuild: Boolean) =
    addItems(items.toMutableList(), requestModelBuild)
