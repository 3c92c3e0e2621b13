package loadmore

/** The paged-list listener under this package's names (see widget.OnMoreListener). */
typealias LoadMoreListener = widget.OnMoreListener

typealias OnMoreListener = widget.OnMoreListener
