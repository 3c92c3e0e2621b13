/*
 * Adapts a response subscriber to ResponseCallback: it posts an EventBus session event for code
 * 100 or 101, then still passes the envelope to handleSuccess, and it hands errors to handleError.
 */
package api

import app.network.ResponseSubscriber
import com.jalrolix.manwa.`object`.NotifyEvent
import org.greenrobot.eventbus.EventBus

abstract class ApiSubscriber<T> : ResponseSubscriber<ApiResponse<T>>(), ResponseCallback<T> {
    override fun onSuccess(response: ApiResponse<T>) {
        if (response.code == 100) {
            EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.SESSIONTIMEOUT))
        }
        if (response.code == 101) {
            EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.DETECT_SESSION_OTHER))
        }
        handleSuccess(response)
    }

    override fun onError(e: Throwable) {
        handleError(e)
    }
}
