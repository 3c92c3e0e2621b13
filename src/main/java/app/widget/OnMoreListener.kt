package app.widget

/** The paged-list listener under this package's name (see widget.OnMoreListener). */
typealias OnMoreListener = widget.OnMoreListener
