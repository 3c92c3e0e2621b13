package notification

import api2.ApiClient
import com.jalrolix.manwa.model.Notification
import com.vn.fa.base.model.VegaObject

/** What NotificationPresenter reports to a notification list. */
interface NotificationView {
    fun onNotificationsLoaded(listNotifi: List<Notification>)

    // Each list overrides one name of each pair; the other hands over to it.
    fun onDeleteSuccess(response: VegaObject<*>?) {
        onDeleted(response)
    }

    fun onDeleted(response: VegaObject<*>?) {
        onDeleteSuccess(response)
    }

    fun onMarkAllSuccess(message: Any) {
        onAllRead(message)
    }

    fun onAllRead(message: Any) {
        onMarkAllSuccess(message)
    }

    /** SESSSION_TIME_OUT when the server answered 100 or 101, else the failed request. */
    fun onError(errorType: ApiClient.RequestType)
}
