package app.network;

import com.vn.fa.base.receiver.NetworkStatusReceiver;

/**
 * Lets callers register for network status changes.
 */
public interface NetworkStatusListener {

	void addListener(NetworkStatusReceiver.Listener listener);

}
