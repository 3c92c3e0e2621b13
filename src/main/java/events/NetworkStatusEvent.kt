package events

import vn.com.mimenix.projectbase.receiver.NetworkStatusReceiver

/**
 * Posted when the network status changes; carries the listener that app.ui.base screens hand to
 * their NetworkStatusListener.
 */
class NetworkStatusEvent(val type: EventType, private val networkStatus: NetworkStatusReceiver.Listener?) {
    enum class EventType {
        NETWORK_STATUS_CHANGED
    }

    fun getNetworkStatus(): NetworkStatusReceiver.Listener? = networkStatus
}
