package follow

import adapter.ComicListAdapter
import app.ui.binding.ComicListBinding
import app.ui.binding.ComicFollowBinding
import app.ui.binding.EditToolbarBinding
import recycler.binder.ItemViewBinder
import recycler.binder.ViewBinder

// The names the follow screens use, over the classes that carry them under other names.

internal val ComicListBinding.itemList get() = listItem
internal val ComicListBinding.refreshLayout get() = layoutRefresh

internal val ComicFollowBinding.toolbarEdit get() = layoutToolbarEdit
internal val EditToolbarBinding.ivSelectAll get() = locationIcon
internal val EditToolbarBinding.ivDelete get() = deleteIcon
internal val EditToolbarBinding.tvTitle get() = titleText

internal val ComicListAdapter.count get() = count()

/** The model a row shows. */
internal val ViewBinder<*>.item get() = (this as ItemViewBinder<*>).data
