package app.home2

import api2.ApiClient
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicGroup
import com.jalrolix.manwa.model.ComicShelf
import com.jalrolix.manwa.model.QuoteObj
import com.vn.fa.base.model.VegaObject

/** What HomePresenter reports to the home screen, one call per section. */
interface HomeView {
    /** The reachability check passed. */
    fun onRefreshResult(result: VegaObject<*>)

    /** A request failed; SESSSION_TIME_OUT when the server answered 100 or 101. */
    fun onConnectionChanged(apiEndpoint: ApiClient.RequestType)

    fun onError(error: String?)

    fun showBanner(listBanner: List<ComicGroup>?)

    fun showHomeGroups(listGroup: List<ComicGroup>?)

    fun showShelf(shelf: ComicShelf?)

    fun showComicGroups(comicGroups: List<ComicGroup>?)

    fun showBannerGroup(banner: ComicGroup?)

    fun showRanking(listRanking: List<Comic>?)

    fun showQuote(quote: QuoteObj)
}
