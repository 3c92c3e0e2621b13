/*
 * Each public method issues one ApiClient request and hands the decoded data to the attached view.
 * The reachability check has its own callback. Every other method goes through the shared generic
 * load, which builds the request, adds optional headers, sets the Gson response type and routes
 * the answer. The view is read only when the answer arrives, through a null-safe call, so an
 * answer that arrives while no view is attached is dropped.
 */
package app.home2

import android.content.Context
import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.ComicGroup
import com.jalrolix.manwa.model.ComicShelf
import com.jalrolix.manwa.model.QuoteObj
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import net.rentarex.BaseRequest

/**
 * Loads the home sections, one request each: the reachability check, the slide banners, the home
 * groups, the user's shelf (first 20), the collections, the banner group, the most-viewed strip
 * (first 9) and the quote. A data-less answer with code 100 or 101 is a session timeout.
 */
class HomePresenter : BasePresenter<HomeView>() {

    /** The reachability check: code 0 reloads every section, anything else is an error. */
    fun loadData(context: Context?) {
        // Every builder step is a null-safe call. If obtain() or any step returns null, nothing is
        // sent and no callback runs.
        ApiClient.obtain()?.buildRequest(ApiClient.RequestType.CHECK_NETWORK)
            ?.setResponseType(object : TypeToken<VegaObject<*>>() {}.type)
            ?.appendCallback(object : BaseRequest.Callback2<VegaObject<*>>() {
                override fun onSuccess(response: VegaObject<*>?) {
                    // Only code 0 reaches onRefreshResult. A null response or any other code calls
                    // onError with an empty message.
                    if (response != null && response.code == 0) {
                        view?.onRefreshResult(response)
                    } else {
                        view?.onError("")
                    }
                }

                override fun onError(t: Throwable) {
                    // t.message can be null; HomeView.onError accepts a nullable String.
                    view?.onError(t.message)
                }

                override fun onStart() {
                }
            })?.load()
    }

    fun loadBanners() {
        load<List<ComicGroup>>(ApiClient.RequestType.GET_SLIDE, object : TypeToken<VegaObject<List<ComicGroup>>>() {}) { view?.showBanner(it) }
    }

    fun loadHomeGroups() {
        load<List<ComicGroup>>(ApiClient.RequestType.GET_HOMEMANWA, object : TypeToken<VegaObject<List<ComicGroup>>>() {}) { view?.showHomeGroups(it) }
    }

    fun loadShelf() {
        // The shelf asks for page 1 with 20 items and an empty last_time; these are sent as
        // request headers.
        val headers = mutableMapOf("last_time" to "", "page_no" to "1", "page_size" to "20")
        load<ComicShelf>(ApiClient.RequestType.GET_LIST_USER_CONTENT, object : TypeToken<VegaObject<ComicShelf>>() {}, headers) { view?.showShelf(it) }
    }

    fun loadComicGroups() {
        val headers = mutableMapOf("page_no" to "1", "page_size" to "20")
        load<List<ComicGroup>>(ApiClient.RequestType.GET_HOMECOLLECTION, object : TypeToken<VegaObject<List<ComicGroup>>>() {}, headers) { view?.showComicGroups(it) }
    }

    fun loadBannerGroup() {
        load<ComicGroup>(ApiClient.RequestType.GET_BANNER, object : TypeToken<VegaObject<ComicGroup>>() {}) { view?.showBannerGroup(it) }
    }

    fun loadRanking() {
        val headers = mutableMapOf("last_time" to "", "page_no" to "1", "page_size" to "9")
        // The most-viewed answer is decoded as one ComicGroup, and only its list is passed on.
        load<ComicGroup>(ApiClient.RequestType.GET_LIST_VIEWEST, object : TypeToken<VegaObject<ComicGroup>>() {}, headers) { view?.showRanking(it.list) }
    }

    fun loadQuote() {
        load<QuoteObj>(ApiClient.RequestType.GET_QUOTES, object : TypeToken<VegaObject<QuoteObj>>() {}) { view?.showQuote(it) }
    }

    /**
     * T is the data type inside VegaObject. onData runs only with non-null data, so callers never
     * receive null.
     */
    private fun <T> load(
        type: ApiClient.RequestType,
        token: TypeToken<VegaObject<T>>,
        headers: MutableMap<String, String>? = null,
        onData: (T) -> Unit
    ) {
        var request = ApiClient.obtain()?.buildRequest(type)
        // request is reassigned because setHeaders returns the builder, or null, that the rest of
        // the chain continues from.
        if (headers != null) request = request?.setHeaders(headers)
        request?.setResponseType(token.type)
            ?.appendCallback(object : BaseRequest.Callback2<VegaObject<T>>() {
                override fun onSuccess(response: VegaObject<T>?) {
                    // Data wins over the code. For example, an answer with code 100 that still
                    // carries data goes to onData.
                    val data = response?.data
                    if (data != null) {
                        onData(data)
                    } else if (response != null && (response.code == 100 || response.code == 101)) {
                        view?.onConnectionChanged(ApiClient.RequestType.SESSSION_TIME_OUT)
                    } else {
                        view?.onConnectionChanged(type)
                    }
                }

                override fun onError(t: Throwable) {
                    // Malformed JSON shows the parser's message; any other error, with or without
                    // a message, reports the section's connection change.
                    val message = t.message
                    // The check matches a fixed piece of text inside the parser's message, so only
                    // that error reaches onError.
                    if (message != null && message.indexOf("Use JsonReader.setLenient(true) to accept malformed JSON") >= 0) {
                        view?.onError(message)
                    } else {
                        view?.onConnectionChanged(type)
                    }
                }

                override fun onStart() {
                }
            })?.load()
    }
}
