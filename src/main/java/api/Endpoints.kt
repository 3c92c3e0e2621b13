/*
 * Keeps the relative path names of backend calls and builds the header map that each ApiService
 * call takes. The path fields are only returned by their getters. buildHeaders compares its path
 * argument with autoLogin alone, and that choice decides whether identity comes from saved
 * preferences or the live account session. It then adds device data, the request time and a
 * signature over those values. Each call returns a new mutable map, so callers can add entries
 * without touching other requests. The alias functions near the end all call buildHeaders.
 */
package api

import app.device.DeviceUtils
import app.util.AccountSession
import app.util.DefaultPrefs
import app.util.StringUtils
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.model.Account

class Endpoints {

    companion object {
        /**
         * JvmField fields are public static and writable from any code, so changing one changes
         * what its getter returns; ApiService annotations keep their own literal paths and are not
         * affected.
         */
        @JvmField var requestOtpPath: String = "requestOtp"
        @JvmField var changePasswordTokenPath: String = "changePasswordToken"
        private var listCategoryPath: String = "listCategory"
        private var getListQuotesPath: String = "getListQuotes"
        private var getPopupPath: String = "getPopup"
        @JvmField var detailComicPath: String = "detailComic"
        @JvmField var recommendBookPath: String = "recommend-book"
        @JvmField var listComicChapterPath: String = "listComicChapter"
        @JvmField var likeWishlistPath: String = "likeWishlist"
        private var getPaintsPath: String = "getPaints"
        private var detailPaintPath: String = "detailPaint"
        private var getListPostPath: String = "getListPost"
        private var getSpoilPostPath: String = "getSpoilPost"
        @JvmField var rateAppPath: String = "rateApp"
        private var checkPopupRatePath: String = "checkPopupRate"
        @JvmField var checkInfoVersionPath: String = "checkInfoVersion"
        private var createUserPaintPath: String = "createUserPaint"
        @JvmField var confirmPolicyPath: String = "confirmPolicy"
        private var getUserPaintsPath: String = "getUserPaints"
        private var updateUserPaintPath: String = "updateUserPaint"
        private var likeUserPaintPath: String = "likeUserPaint"

        fun getRequestOtpPath(): String {
            return requestOtpPath
        }

        fun getChangePasswordTokenPath(): String {
            return changePasswordTokenPath
        }

        fun getListCategoryPath(): String {
            return listCategoryPath
        }

        fun getListQuotesPathValue(): String {
            return getListQuotesPath
        }

        fun getGetPopupPath(): String {
            return getPopupPath
        }

        fun getDetailComicPath(): String {
            return detailComicPath
        }

        fun getRecommendBookPath(): String {
            return recommendBookPath
        }

        fun getListComicChapterPath(): String {
            return listComicChapterPath
        }

        fun getLikeWishlistPath(): String {
            return likeWishlistPath
        }

        fun getGetPaintsPath(): String {
            return getPaintsPath
        }

        fun getDetailPaintPath(): String {
            return detailPaintPath
        }

        fun getListPostPath(): String {
            return getListPostPath
        }

        fun getSpoilPostPath(): String {
            return getSpoilPostPath
        }

        fun getCreateUserPaintPath(): String {
            return createUserPaintPath
        }

        fun getConfirmPolicyPath(): String {
            return confirmPolicyPath
        }

        fun getCheckPopupRatePath(): String {
            return checkPopupRatePath
        }

        fun getGetUserPaintsPath(): String {
            return getUserPaintsPath
        }

        fun getUpdateUserPaintPath(): String {
            return updateUserPaintPath
        }

        fun getLikeUserPaintPath(): String {
            return likeUserPaintPath
        }

        fun getCheckInfoVersionPath(): String {
            return checkInfoVersionPath
        }

        /**
         * This and getPopupPath below return the same values as getListQuotesPathValue and
         * getGetPopupPath.
         */
        fun getListQuotesPath(): String = getListQuotesPath

        fun getPopupPath(): String = getPopupPath

        // The names callers give buildHeaders.
        val instance get() = this
        fun getHeaders(path: String): MutableMap<String, String> = buildHeaders(path)
        fun buildRequestHeaders(path: String): MutableMap<String, String> = buildHeaders(path)
        fun getParams(path: String): MutableMap<String, String> = buildHeaders(path)
        fun getRequestParams(path: String): MutableMap<String, String> = buildHeaders(path)

        fun buildHeaders(path: String): MutableMap<String, String> {
            var userId = ""
            var mobile = ""
            val requestTime = StringUtils.formatTime(System.currentTimeMillis())
            var accessToken = ""

            // The comparison ignores case, so any casing of autoLogin reads saved preferences
            // instead of the session; none of the path fields here holds that text.
            if ("autoLogin".equals(path, true)) {
                val app = MangaApplication.accessor.app
                val userIdSaved = DefaultPrefs.getDefaultString(app, "key userid")
                // An empty saved user id also blanks token and phone, so those two are sent only
                // alongside a saved user id.
                if (StringUtils.isEmpty(userIdSaved)) {
                    userId = ""
                    accessToken = ""
                    mobile = ""
                } else {
                    userId = userIdSaved
                    accessToken = DefaultPrefs.getDefaultString(app, "key access token")
                    mobile = DefaultPrefs.getDefaultString(app, "key mobile")
                }
            } else {
                val account: Account? = AccountSession.getInstance().account
                if (account == null) {
                    userId = ""
                    accessToken = ""
                    mobile = ""
                } else {
                    // Prefixing an empty string turns the user id into text whatever its type.
                    userId = "" + account.userId
                    accessToken = account.getmAccessToken()
                    mobile = account.mobile
                }
            }

            val context = MangaApplication.accessor.app

            // Device id, name and app version are read from the application on every call, and the
            // id and version also enter the sign.
            val deviceId = DeviceUtils.getDeviceId(context)
            val deviceName = StringUtils.getDeviceName(context)
            val appVersion = StringUtils.getAppVersion(context)

            // The request time read once above feeds both this sign and the request-time header,
            // so the two always match within one map.
            val sign: String = StringUtils.createSign("SIGN_SECRET_PLACEHOLDER", "android", requestTime,
                    accessToken, userId, deviceId, appVersion)

            // access-token is the header name the ApiClient logging interceptor redacts.
            val headers: MutableMap<String, String> = hashMapOf()
            headers["id"] = userId
            headers["access-token"] = accessToken
            headers["phone"] = mobile
            headers["request-time"] = requestTime
            headers["device-id"] = deviceId
            headers["device-name"] = deviceName
            headers["os"] = "android"
            headers["version"] = appVersion
            headers["sign"] = sign

            return headers
        }
    }
}
