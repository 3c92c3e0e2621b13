package notification

import app.ui.binding.NoNetworkBinding
import app.ui.binding.SelectionToolbarBinding

// The names NotificationFragment reads from its layout (fragment_notification_list), over the fields that carry them.

internal val NoNetworkBinding.noNetworkView get() = container
internal val SelectionToolbarBinding.titleText get() = tvTitle
internal val SelectionToolbarBinding.backButton get() = ivBack
internal val SelectionToolbarBinding.editButton get() = ivEdit
internal val SelectionToolbarBinding.editToolbar get() = vEdit
internal val SelectionToolbarBinding.selectedToolbar get() = vTitle
internal val SelectionToolbarBinding.selectIcon get() = ivSelectAll
internal val SelectionToolbarBinding.selectText get() = tvSelectAll
internal val SelectionToolbarBinding.deleteIcon get() = ivDelete
internal val SelectionToolbarBinding.cancelEditButton get() = ivClose

/** A notification row holder. */
internal typealias BaseViewHolder = recycler.holder.BaseViewHolder<*>
