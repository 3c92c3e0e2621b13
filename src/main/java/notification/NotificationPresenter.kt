/*
 * Every public call except markAsRead builds a header map and a TypeToken and hands them to
 * request. request builds the call through ApiClient, parses the reply into a VegaObject and
 * routes it to the attached view. The view is read only when the reply arrives, so results reach a
 * detached presenter and are dropped silently. markAsRead goes through ComicHelper and never
 * reports back.
 */
package notification

import android.content.Context
import api2.ApiClient
import app.comic.helper.ComicHelper
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.Notification
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import net.rentarex.BaseRequest

/**
 * The user's notifications: a page (PAGE_SIZE a page, paging in the headers like the shelf), one
 * marked read (detailNotify), all marked read (updateNotify) and a comma-joined id list deleted
 * (deleteNotifications). Code 0 is success; 100 or 101 is a session timeout.
 */
class NotificationPresenter : BasePresenter<NotificationView>() {

    fun loadPage(page: Int) {
        // Paging travels in headers as strings, so page 2 sends page_no "2" and page_size "30".
        val headers = mutableMapOf("page_no" to page.toString(), "page_size" to PAGE_SIZE.toString())
        request(ApiClient.RequestType.GET_LIST_NOTIFICATION, headers,
            object : TypeToken<VegaObject<List<Notification>>>() {}) { response ->
            view?.onNotificationsLoaded(response.data ?: emptyList())
        }
    }

    fun markAsRead(id: Long) {
        ComicHelper.markNotificationRead(id.toString())
    }

    fun markAllAsRead() {
        request(ApiClient.RequestType.GET_READ_ALL_NOTIFICATION, mutableMapOf(),
            object : TypeToken<VegaObject<Any>>() {}) { response ->
            view?.onMarkAllSuccess(response.message ?: "")
        }
    }

    /** The footer's "mark all read" under the name the notification tab uses. */
    fun retry() = markAllAsRead()

    fun deleteNotifications(context: Context?, ids: String?) {
        // A null id list is sent as an empty id.
        request(ApiClient.RequestType.GET_DELETENOTIFICATION, mutableMapOf("id" to (ids ?: "")),
            object : TypeToken<VegaObject<Any>>() {}) { response ->
            view?.onDeleteSuccess(response)
        }
    }

    private fun <T> request(
        type: ApiClient.RequestType,
        headers: MutableMap<String, String>,
        token: TypeToken<VegaObject<T>>,
        onSuccess: (VegaObject<T>) -> Unit
    ) {
        // When obtain() gives null, the safe calls skip the whole chain, so nothing is sent and
        // the view hears nothing.
        ApiClient.obtain()?.buildRequest(type)
            ?.setHeaders(headers)
            ?.setResponseType(token.type)
            ?.appendCallback(object : BaseRequest.Callback2<VegaObject<T>>() {
                override fun onSuccess(response: VegaObject<T>?) {
                    // For example, a delete answered with code 5 or with a null response reports
                    // onError(GET_DELETENOTIFICATION), while 100 or 101 reports a session timeout
                    // whatever the request was.
                    when {
                        response != null && response.code == 0 -> onSuccess(response)
                        response != null && (response.code == 100 || response.code == 101) ->
                            view?.onError(ApiClient.RequestType.SESSSION_TIME_OUT)
                        else -> view?.onError(type)
                    }
                }

                override fun onError(t: Throwable) {
                    view?.onError(type)
                }

                override fun onStart() {
                }
            })?.load()
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}
