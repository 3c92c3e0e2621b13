/*
 * Fetches each section of a home screen from the API and hands the result to the attached
 * HomeView. Each public method follows the same path: it gets a client from ApiClient.obtain(),
 * builds a request for one RequestType, and sets a TypeToken subclass so the body parses into the
 * right VegaObject shape. It then attaches a Callback2 and calls load(). Because every step is a
 * safe call, a null client or builder means no request is sent and no callback fires. The methods
 * keep no state of their own, so they can run in any order or at the same time.
 */
package app.home

import android.content.Context
import api2.ApiClient
import mvp.BasePresenter
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.ComicGroup
import com.jalrolix.manwa.model.ComicShelf
import com.jalrolix.manwa.model.QuoteObj
import com.vn.fa.base.model.VegaObject
import net.rentarex.BaseRequest

/**
 * The only shared state is the inherited view, which may be null, so every callback reaches it
 * through view?. and drops results when no view is attached.
 */
class HomePresenter : BasePresenter<HomeView>() {

    /**
     * Success here depends only on response code 0, and the whole VegaObject is passed on without
     * looking at data. A null response or any non-zero code shows an empty error message, and
     * there is no session-timeout branch as the other loaders have.
     */
    fun checkNetwork(context: Context?) {
        var request =
                ApiClient.obtain()?.buildRequest(ApiClient.RequestType.CHECK_NETWORK)?.setResponseType(
                        NetworkCheckType().type)
        // NetworkCheckType uses a star projection, so only fields that don't depend on data's
        // type, such as code, are reliable to read.
        request?.appendCallback(object : BaseRequest.Callback2<VegaObject<*>>() {
            override fun onSuccess(response: VegaObject<*>?) {
                if (response != null && response.code == 0) {
                    view?.onCheckNetwork(response)
                } else {
                    view?.showError("")
                }
            }

            // The Throwable's message may be null and is passed to showError unchanged.
            override fun onError(t: Throwable) {
                view?.showError(t.message)

            }

            override fun onStart() {

            }

        })?.load()
    }

    /**
     * Data is checked before code, so a response carrying both data and code 101 is shown as a
     * banner, not as a session timeout.
     */
    fun loadBanner() {
        var request =
                ApiClient.obtain()?.buildRequest(ApiClient.RequestType.GET_BANNER)?.setResponseType(
                        BannerType().type)
        request?.appendCallback(object : BaseRequest.Callback2<VegaObject<ComicGroup>>() {
            override fun onSuccess(response: VegaObject<ComicGroup>?) {
                if (response != null && response.data != null) {
                    view?.showBanner(response.data)
                } else if (response != null && response.code == 101 || response != null && response.code == 100) {
                    view?.showRequestError(ApiClient.RequestType.SESSSION_TIME_OUT)
                } else {
                    view?.showRequestError(ApiClient.RequestType.GET_BANNER)
                }

            }

            override fun onError(e: Throwable?) {
                // Errors without a message are ignored; malformed JSON shows the parser's message
                if (e?.message != null) {
                    // indexOf >= 0 is a case-sensitive substring test, so any message containing
                    // this phrase anywhere counts as a parse failure.
                    if (e.message!!.indexOf("Use JsonReader.setLenient(true) to accept malformed JSON") >= 0) {
                        view?.showError(e.message)
                    } else {
                        view?.showRequestError(ApiClient.RequestType.GET_BANNER)
                    }
                }

            }

            override fun onStart() {

            }

        })?.load()
    }

    /**
     * Paging values travel as request headers rather than query parameters, asking for page 1 with
     * 20 items. last_time is sent as an empty string.
     */
    fun loadUserContent() {
        var headers = mutableMapOf<String, String>()
        headers.put("last_time", "")
        headers.put("page_no", "1")
        headers.put("page_size", "20")
        var request =
                ApiClient.obtain()?.buildRequest(ApiClient.RequestType.GET_LIST_USER_CONTENT)?.setHeaders(
                        headers)?.setResponseType(UserContentType().type)
        request?.appendCallback(object : BaseRequest.Callback2<VegaObject<ComicShelf>>() {
            override fun onSuccess(response: VegaObject<ComicShelf>?) {
                if (response != null && response.data != null) {
                    view?.showUserContent(response.data)
                } else if (response != null && response.code == 101 || response != null && response.code == 100) {
                    view?.showRequestError(ApiClient.RequestType.SESSSION_TIME_OUT)
                } else {
                    view?.showRequestError(ApiClient.RequestType.GET_LIST_USER_CONTENT)
                }

            }

            // Unlike the banner handler, every failure reaches the view here, including one whose
            // message is null.
            override fun onError(t: Throwable) {
                view?.showRequestError(ApiClient.RequestType.GET_LIST_USER_CONTENT)
            }

            override fun onStart() {

            }

        })?.load()
    }

    /**
     * The page size is 9. Only the inner list of the ComicGroup is shown, so any other fields of
     * the group are discarded.
     */
    fun loadViewest() {
        var headers = mutableMapOf<String, String>()
        headers.put("last_time", "")
        headers.put("page_no", "1")
        headers.put("page_size", "9")
        var request =
                ApiClient.obtain()?.buildRequest(ApiClient.RequestType.GET_LIST_VIEWEST)?.setHeaders(
                        headers)?.setResponseType(ViewestType().type)
        // The parsed shape is the same as the banner's. If data is present but its list is null,
        // showViewest receives null.
        request?.appendCallback(object : BaseRequest.Callback2<VegaObject<ComicGroup>>() {
            override fun onSuccess(response: VegaObject<ComicGroup>?) {
                if (response != null && response.data != null) {
                    view?.showViewest((response.data)?.list)
                } else if (response != null && response.code == 101 || response != null && response.code == 100) {
                    view?.showRequestError(ApiClient.RequestType.SESSSION_TIME_OUT)
                } else {
                    view?.showRequestError(ApiClient.RequestType.GET_LIST_VIEWEST)
                }

            }

            override fun onError(t: Throwable) {
                view?.showRequestError(ApiClient.RequestType.GET_LIST_VIEWEST)
            }

            override fun onStart() {

            }

        })?.load()
    }

    /**
     * Unlike the user-content request, no last_time header is sent, only page 1 with size 20.
     */
    fun loadHomeCollection() {
        var headers = mutableMapOf<String, String>()
        headers.put("page_no", "1")
        headers.put("page_size", "20")
        var request =
                ApiClient.obtain()?.buildRequest(ApiClient.RequestType.GET_HOMECOLLECTION)?.setHeaders(
                        headers)?.setResponseType(HomeCollectionType().type)
        request?.appendCallback(object : BaseRequest.Callback2<VegaObject<List<ComicGroup>>>() {
            override fun onSuccess(response: VegaObject<List<ComicGroup>>?) {
                // An empty list is still non-null data, so it is passed to showHomeCollection
                // rather than treated as an error.
                if (response != null && response.data != null) {
                    view?.showHomeCollection(response.data)
                } else if (response != null && response.code == 101 || response != null && response.code == 100) {
                    view?.showRequestError(ApiClient.RequestType.SESSSION_TIME_OUT)
                } else {
                    view?.showRequestError(ApiClient.RequestType.GET_HOMECOLLECTION)
                }

            }

            // When the Throwable or its message is null, nothing reaches the view, so the screen
            // gets no error for that failure.
            override fun onError(e: Throwable?) {
                if (e?.message != null) {
                    if (e.message!!.indexOf("Use JsonReader.setLenient(true) to accept malformed JSON") >= 0) {
                        view?.showError(e.message)
                    } else {
                        view?.showRequestError(ApiClient.RequestType.GET_HOMECOLLECTION)
                    }
                }
            }

            override fun onStart() {

            }

        })?.load()
    }

    /**
     * No paging headers are set, so the amount returned is left to the server.
     */
    fun loadHomeManwa() {
        var request =
                ApiClient.obtain()?.buildRequest(ApiClient.RequestType.GET_HOMEMANWA)?.setResponseType(
                        HomeManwaType().type)
        request?.appendCallback(object : BaseRequest.Callback2<VegaObject<List<ComicGroup>>>() {
            override fun onSuccess(response: VegaObject<List<ComicGroup>>?) {
                if (response != null && response.data != null) {
                    view?.showHomeManwa(response.data)
                } else if (response != null && response.code == 101 || response != null && response.code == 100) {
                    view?.showRequestError(ApiClient.RequestType.SESSSION_TIME_OUT)
                } else {
                    view?.showRequestError(ApiClient.RequestType.GET_HOMEMANWA)
                }

            }

            override fun onError(e: Throwable?) {
                if (e?.message != null) {
                    if (e.message!!.indexOf("Use JsonReader.setLenient(true) to accept malformed JSON") >= 0) {
                        view?.showError(e.message)
                    } else {
                        view?.showRequestError(ApiClient.RequestType.GET_HOMEMANWA)
                    }
                }

            }

            override fun onStart() {

            }

        })?.load()
    }

    /**
     * Success is judged by code 0 instead of by data. Code 0 with null data therefore calls
     * showQuotes(null), while a non-zero code with data present still ends in an error.
     */
    fun loadQuotes() {
        var request =
                ApiClient.obtain()?.buildRequest(ApiClient.RequestType.GET_QUOTES)?.setResponseType(
                        QuotesType().type)
        request?.appendCallback(object : BaseRequest.Callback2<VegaObject<QuoteObj>>() {
            override fun onSuccess(response: VegaObject<QuoteObj>?) {
                if (response != null && response.code == 0) {
                    view?.showQuotes(response.data)
                } else if (response != null && response.code == 101 || response != null && response.code == 100) {
                    view?.showRequestError(ApiClient.RequestType.SESSSION_TIME_OUT)
                } else {
                    view?.showRequestError(ApiClient.RequestType.GET_QUOTES)
                }

            }

            // This follows the same message rules as the banner: a parse-failure message is shown
            // as is, other messages become a GET_QUOTES error, and a null message is dropped.
            override fun onError(e: Throwable?) {
                if (e?.message != null) {
                    if (e.message!!.indexOf("Use JsonReader.setLenient(true) to accept malformed JSON") >= 0) {
                        view?.showError(e.message)
                    } else {
                        view?.showRequestError(ApiClient.RequestType.GET_QUOTES)
                    }
                }

            }

            override fun onStart() {

            }

        })?.load()
    }

    /**
     * This has the same shape and branching as loadHomeManwa, except that the response goes to
     * showSlide.
     */
    fun loadSlide() {
        var request =
                ApiClient.obtain()?.buildRequest(ApiClient.RequestType.GET_SLIDE)?.setResponseType(
                        SlideType().type)
        request?.appendCallback(object : BaseRequest.Callback2<VegaObject<List<ComicGroup>>>() {
            override fun onSuccess(response: VegaObject<List<ComicGroup>>?) {
                if (response != null && response.data != null) {
                    view?.showSlide(response.data)
                } else if (response != null && response.code == 101 || response != null && response.code == 100) {
                    view?.showRequestError(ApiClient.RequestType.SESSSION_TIME_OUT)
                } else {
                    view?.showRequestError(ApiClient.RequestType.GET_SLIDE)
                }

            }

            // A null message leaves the view untouched here too, so a failed slide load can pass
            // without any visible error.
            override fun onError(e: Throwable?) {
                if (e?.message != null) {
                    if (e.message!!.indexOf("Use JsonReader.setLenient(true) to accept malformed JSON") >= 0) {
                        view?.showError(e.message)
                    } else {
                        view?.showRequestError(ApiClient.RequestType.GET_SLIDE)
                    }
                }

            }

            override fun onStart() {

            }

        })?.load()
    }

    /**
     * Each TypeToken subclass records its full generic argument in its superclass, which survives
     * erasure, so .type hands Gson the complete parameterized VegaObject type. A fresh instance is
     * created on every request. Banner and Viewest share one shape, and HomeCollection, HomeManwa
     * and Slide share another.
     */
    class NetworkCheckType : TypeToken<VegaObject<*>>() {}
    class BannerType : TypeToken<VegaObject<ComicGroup>>() {}
    class UserContentType : TypeToken<VegaObject<ComicShelf>>() {}
    class ViewestType : TypeToken<VegaObject<ComicGroup>>() {}
    class HomeCollectionType : TypeToken<VegaObject<List<ComicGroup>>>() {}
    class HomeManwaType : TypeToken<VegaObject<List<ComicGroup>>>() {}
    class QuotesType : TypeToken<VegaObject<QuoteObj>>() {}
    class SlideType : TypeToken<VegaObject<List<ComicGroup>>>() {}
}
