package app.baseadapter

/** The list adapter type under this package's name (see adapter.ComicListAdapter). */
typealias ComicListAdapterBase = adapter.ComicListAdapter
