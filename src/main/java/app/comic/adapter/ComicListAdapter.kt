package app.comic.adapter

/** The list adapter under this package's name (see adapter.ChapterAdapter). */
typealias ComicListAdapter = adapter.ChapterAdapter
