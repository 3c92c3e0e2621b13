/*
 * Contract for registering a NetworkStatusReceiver.Listener with an implementing object.
 */
package app.network;

import vn.com.mimenix.projectbase.receiver.NetworkStatusReceiver;

public interface NetworkStatusListener {

	void addListener(NetworkStatusReceiver.Listener listener);

}
