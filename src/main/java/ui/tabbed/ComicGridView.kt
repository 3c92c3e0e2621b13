package ui.tabbed

import com.jalrolix.manwa.model.Comic
import mvp.BaseView

/** What ComicGridPresenter reports to the comic grid. */
interface ComicGridView : BaseView {
    fun showComics(comics: List<Comic>?)

    fun showError(errorMessage: String)

    /** The server ended the session (codes 100 / 101). */
    fun onCompleted(message: String)
}
