package app.state

import app.settings2.ReaderSettings

/** The saved chapter sort ("asc" / "desc") under this package's name (ReaderSettings). */
object SortOrderStore {
    @JvmStatic
    fun saveSortOrder(sort: String?) = ReaderSettings.setChapterSort(sort)
}
