/*
 * Turns a RequestType constant into a request whose path is that constant's path string, and keeps
 * one lazily created shared client. Callers get the client from the companion, pick a RequestType
 * and call buildPath or one of its aliases. Each call returns a fresh RequestBuilder with the path
 * set, and the caller then adds params, response type and callback before executing it. The client
 * holds no per-request state.
 */
package api2

import builder.RequestBuilder
import net.rentarex.BaseRequest
import network.ApiClientBase
import request.ApiRequest

class ApiClient : ApiClientBase() {

    override fun initialize() {
    }

    /**
     * Each constant holds the path segment sent to the server. Paths are not unique: GET_SLIDE and
     * GET_SLIDESHOW both map to listSlideHome. CHECK_NETWORK points at a JSON file path rather
     * than an action name.
     */
    enum class RequestType(private val path: String) {
        GET_LOGOUT("logout"),
        CHECK_NETWORK("files/network_testx.json"),
        GET_LIST_COMIC_FOLLOW("listWishlist"),
        GET_ADD_WISHLIST("likeWishlist"),
        GET_DELETE_WISHLIST("deleteWishlist"),
        GET_SLIDE("listSlideHome"),
        GET_HOMEMANWA("homeManwa"),
        GET_BANNER("banner"),
        GET_HOMECOLLECTION("homeCollection"),
        GET_MY_COIN("vxu"),
        GET_LIST_PACKAGE("listPackage"),
        GET_CHARGE("charge"),
        GET_HISTORY("getTransactionHistories"),
        GET_LIST_NOTIFICATION("listNotify"),
        GET_DETAIL_NOTIFICATION("detailNotify"),
        GET_READ_ALL_NOTIFICATION("updateNotify"),
        GET_DELETENOTIFICATION("deleteNotifications"),
        GET_SEARCH("searchManwa"),
        GET_SUGGESTION("suggestion"),
        GET_SLIDESHOW("listSlideHome"),
        GET_COMIC_CATEGORY("listComicCategory"),
        GET_DETAIL_COMIC_CATEGORY("detailComicCategory"),
        POST_CONFIRM_POLICY("confirmPolicy"),
        GET_LIST_COMIC_TYPE("listContent"),
        GET_LISTCOMICCOLLECTION("listComicCollection"),
        GET_APPMODE("appMode"),
        GET_LIST_USER_CONTENT("comicShelf"),
        GET_LIST_VIEWEST("getListViewest"),
        GET_LIST_USER_CONTENT_DELETE("listUserContentDelete"),
        GET_DELETE_USER_CONTENT("deleteUserContent"),
        GET_UPDATECONTENTREAD("updateContentRead"),
        GET_UPDATEREADTIME("updateReadTime"),
        GET_UPDATELISTENTIME("updateListenTime"),
        GET_DETAIL_COMIC("detailComic"),
        GET_LIST_COMIC_CHAPTER("listComicChapter"),
        GET_BOUGHT_ITEM("buyContent"),
        GET_DOWNLOAD("download"),
        GET_LINKDOWNLOADIMAGE("downloadImage"),
        GET_DOWNLOAD_FROM_OLD_ACCOUNT("downloadFromOldAccount"),
        GET_DOWNLOAD_FROM_NOT_BUY("downloadFromNotBuy"),
        GET_DRMKEY("getDRMKey"),
        GET_LIST_COMMENT("listComment"),
        POST_COMMENT("insertComment"),
        POST_FEEDBACK("feedback"),
        GET_STATUS_COMMENT_ONOFF("configComment"),
        GET_TOTAL_COMMENT("getTotalComment"),
        GET_CHECK_PROMOTION("checkPromotion"),
        GET_CHECK_INFO_VERSION("checkInfoVersion"),
        GET_UPDATENOTIFICATIONDEVICE("updateNotificationDevice"),
        POST_SIGNIN("signin"),
        CHECK_PHONE_ACCOUNT("checkPhoneAccount"),
        POST_SIGNUP("signup"),
        GET_AUTOLOGIN("autoLogin"),
        POST_CHECKIDENTIFY("getDetectMobileUrl"),
        POST_PARSEMPSDATA("parseMpsData"),
        GET_LISTPACKAGESUBSCRIBE("listPackageSubscribe"),
        POST_SYNTAXFORGETPHONE("syntaxForgetPass"),
        POST_CHANGEPASS("changePassword"),
        CHECK_BOUGHT_CHAPTER("checkBoughtChapter"),
        GET_REMOVE_NOTIFICATION("removeNotify"),
        GET_INFO("info"),
        GET_DATESCHEDULE("getDateSchedule"),
        GET_QUOTES("getQuotes"),
        GET_PUBLISHSCHEDULE("getPublishSchedule"),
        GET_RECOMMENDBOOK("recommend-book"),
        SESSSION_TIME_OUT("sessionTimeOut"),
        GET_PAINTS("getPaints"),
        CREATE_PAINT("createUserPaint")
        ;

        /**
         * toString returns the path, not the constant name, and buildPath depends on this. So
         * GET_MY_COIN becomes the path vxu, while name() still gives GET_MY_COIN.
         */
        override fun toString() = path
    }

    /**
     * Creates a new RequestBuilder on every call with only the path set, typed as ApiRequest so
     * callers can chain params, responseType and callback.
     */
    fun buildPath(requestType: RequestType): ApiRequest<*> {
        return RequestBuilder()
            .path(requestType.toString())
    }

    fun request(requestType: RequestType): ApiRequest<*> = buildPath(requestType)

    /**
     * Same request as buildPath, returned under its BaseRequest supertype.
     */
    fun buildRequest(requestType: RequestType): BaseRequest<*> = buildPath(requestType)

    companion object {
        // The shared client, created on the first getOrCreate call; as a public JvmField, Java
        // callers can read or replace it directly.
        @JvmField
        var instance: ApiClient? = null

        // Synchronized on the companion so that concurrent first calls create a single client. The
        // return type stays nullable, so callers unwrap it with !!.
        @JvmStatic
        @Synchronized
        fun getOrCreate(): ApiClient? {
            if (instance == null) {
                instance = ApiClient()
            }
            return instance
        }

        // obtain, obtainInstance, getInstance and get all forward to getOrCreate and behave the
        // same way.
        @JvmStatic
        fun obtain(): ApiClient? = getOrCreate()

        @JvmStatic
        fun obtainInstance(): ApiClient? = getOrCreate()

        @JvmStatic
        fun getInstance(): ApiClient? = getOrCreate()

        @JvmStatic
        fun get(): ApiClient? = getOrCreate()
    }
}
