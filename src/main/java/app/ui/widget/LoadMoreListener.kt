package app.ui.widget

/** The paged-list listener under this package's name (see widget.OnMoreListener). */
typealias LoadMoreListener = widget.OnMoreListener
