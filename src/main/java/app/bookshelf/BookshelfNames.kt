/*
 * Read-only extension properties let BookshelfFragment use its own view names over MyComicBinding
 * and EditToolbarBinding. Each getter returns the bound field as it is, so nothing is looked up
 * again.
 */
package app.bookshelf

import app.ui.binding.EditToolbarBinding
import app.ui.binding.MyComicBinding

// The names BookshelfFragment reads from its layout (fragment_my_comic), over the fields that carry them.

internal val MyComicBinding.layoutToolbarEdit get() = toolbarEdit
internal val EditToolbarBinding.btnClose get() = closeIcon
internal val EditToolbarBinding.btnDelete get() = deleteIcon
internal val EditToolbarBinding.btnEdit get() = editIcon
internal val EditToolbarBinding.btnSearch get() = icSearch
/**
 * Select-all has two views here, locationText and locationIcon.
 */
internal val EditToolbarBinding.btnSelectAllAlt get() = locationText
internal val EditToolbarBinding.btnSelectAll get() = locationIcon
internal val EditToolbarBinding.layoutEditMode get() = vEdit
internal val EditToolbarBinding.layoutNormalMode get() = vTitle
internal val EditToolbarBinding.tvTitle get() = titleText
