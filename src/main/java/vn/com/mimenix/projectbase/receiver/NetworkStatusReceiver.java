/*
 * Keeps one receiver for connectivity broadcasts on the application, plus a static list of
 * listeners that each broadcast is fanned out to. register creates and registers the receiver on
 * its first call only. addListener and removeListener can change the list at any time. onReceive
 * reads the current state once through isConnected and passes that same value to every listener.
 */
package vn.com.mimenix.projectbase.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered once on the application: on each connectivity broadcast it tells the registered
 * listeners whether the device is online.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    public interface Listener {
        void onNetworkChanged(boolean isConnected);
    }

    private static NetworkStatusReceiver instance;
    /**
     * The list is copy-on-write, so a listener added or removed during a broadcast does not
     * disturb the loop in onReceive.
     */
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized void register(Application application) {
        if (instance == null) {
            instance = new NetworkStatusReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                // A system broadcast still reaches a receiver that is not exported.
                application.registerReceiver(instance, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                application.registerReceiver(instance, filter);
            }
        }
    }

    public static void addListener(Listener listener) {
        // Nulls and duplicates are ignored, so each listener is notified once per broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    /**
     * Can be called directly without register, and returns false when either the service or an
     * active network is missing.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = isConnected(context);
        for (Listener listener : listeners) {
            listener.onNetworkChanged(connected);
        }
    }
}
