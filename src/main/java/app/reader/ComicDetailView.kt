package app.reader

import api2.ApiClient
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import mvp.BaseView

/** What ComicDetailPresenter reports to the comic detail / reader menu screen. */
interface ComicDetailView : BaseView {
    fun onLoadingStarted()

    fun onLoadingFinished()

    fun onError(errorType: ApiClient.RequestType)

    /** The server ended the session (or refused the request) with this message. */
    fun onSessionExpired(message: String)

    fun onBoughtSuccess(boughtItem: BoughtItem)

    fun onBuyChapterSuccess(boughtItem: BoughtItem)

    /** Whether comments are on (configComment). */
    fun onPageLoaded(page: Int)

    /** Number of comments of the comic. */
    fun onPageCountChanged(page: Int)

    fun onSubscribeChanged(isSubscribe: Boolean)

    fun onComicLoaded(comic: Comic)

    fun onChaptersLoaded(comicList: List<ComicChapter>)
}
