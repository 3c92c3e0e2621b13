/*
 * Declares the home screen's callbacks in two sets. One set is abstract methods the screen
 * implements. The other is default methods under the presenter's names, and each of those forwards
 * to exactly one abstract method. An implementer only has to write the abstract set.
 */
package app.home

import api2.ApiClient.RequestType
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicGroup
import com.jalrolix.manwa.model.ComicShelf
import com.jalrolix.manwa.model.QuoteObj
import com.vn.fa.base.model.VegaObject

/** What HomePresenter reports to the home screen, one call per section. */
interface HomeView {
    /** The reachability check passed. */
    fun onReloadRequested(vegaResponse: VegaObject<*>)

    /** A request failed; SESSSION_TIME_OUT when the server answered 100 or 101. */
    fun onDataLoaded(requestType: RequestType)

    fun onError(message: String)

    fun showBanners(banners: List<ComicGroup>?)

    fun showGroups(groups: List<ComicGroup>?)

    fun showGroupList(result: List<ComicGroup>?)

    fun showRanking(result: List<Comic>?)

    fun showComicShelf(result: ComicShelf?)

    fun showBanner(result: ComicGroup?)

    fun showQuote(quoteObj: QuoteObj?)

    // The names HomePresenter reports under.
    fun onCheckNetwork(response: VegaObject<*>) = onReloadRequested(response)

    /**
     * A null message is turned into the empty string, so onError always receives a non-null
     * String.
     */
    fun showError(message: String?) = onError(message ?: "")

    /**
     * The request type is passed through unchanged, including the session-timeout type.
     */
    fun showRequestError(requestType: RequestType) = onDataLoaded(requestType)

    fun showSlide(banners: List<ComicGroup>?) = showBanners(banners)

    fun showHomeManwa(groups: List<ComicGroup>?) = showGroups(groups)

    fun showHomeCollection(result: List<ComicGroup>?) = showGroupList(result)

    /**
     * Only the list of comics is forwarded; this set has no default that reaches showBanner.
     */
    fun showViewest(result: List<Comic>?) = showRanking(result)

    fun showUserContent(result: ComicShelf?) = showComicShelf(result)

    fun showQuotes(quoteObj: QuoteObj?) = showQuote(quoteObj)
}
