package app.shelf

import app.ui.binding.EditToolbarBinding
import app.ui.binding.FragmentComicShelfBinding
import app.ui.binding.MyComicBinding

// The names BookshelfFragment reads from its layout (fragment_my_comic), over the fields that carry them.

internal val MyComicBinding.header get() = toolbarEdit
internal val EditToolbarBinding.btnSearch get() = icSearch
internal val EditToolbarBinding.btnEdit get() = editIcon
internal val EditToolbarBinding.layoutEdit get() = vEdit
internal val EditToolbarBinding.layoutNormal get() = vTitle
internal val EditToolbarBinding.btnDelete get() = deleteIcon
internal val EditToolbarBinding.btnCancel get() = closeIcon
internal val EditToolbarBinding.btnSelectAll get() = locationIcon
internal val EditToolbarBinding.tvSelectAll get() = locationText
internal val EditToolbarBinding.tvTitle get() = titleText

internal val FragmentComicShelfBinding.refreshLayout get() = layoutRefresh

/** A shelf row holder, whatever model it shows. */
internal typealias BaseViewHolder = recycler.holder.BaseViewHolder<*>
