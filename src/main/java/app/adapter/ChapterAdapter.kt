package app.adapter

/** The list adapter under this package's name (see adapter.ChapterAdapter). */
typealias ChapterAdapter = adapter.ChapterAdapter

typealias ComicListAdapter = adapter.ChapterAdapter
