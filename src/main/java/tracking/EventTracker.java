/*
 * Wraps one FirebaseAnalytics handle in a lazily created singleton and logs named events with two
 * string parameters. getInstance is synchronized, so concurrent first calls create a single
 * instance. It keeps the application context, so passing an activity does not retain that
 * activity.
 */
package tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Records a named event with the device and user it came from, through Firebase Analytics.
 */
public final class EventTracker {
    private static EventTracker instance;
    private final FirebaseAnalytics analytics;

    private EventTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker(context.getApplicationContext());
        }
        return instance;
    }

    public void trackEvent(String name, String deviceId, String userId) {
        Bundle params = new Bundle();
        params.putString("device_id", deviceId);
        params.putString("user_id", userId);
        analytics.logEvent(name, params);
    }
}
