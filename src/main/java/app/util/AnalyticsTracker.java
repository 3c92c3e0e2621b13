/*
 * Wraps one Google Analytics Tracker in a lazily created singleton and sends event hits whose
 * category, action and label are upper-cased first. logEvent and trackEvent are aliases of
 * sendEvent.
 */
package app.util;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalrolix.manwa.R;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    protected Tracker tracker;

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context.getApplicationContext());
            // The first caller's context only supplies the application context, which must be an
            // Application for this cast. Automatic activity reports are switched on once, and the
            // tracker id is read from the ga_id string resource.
            analytics.enableAutoActivityReports((Application) context.getApplicationContext());

            instance.tracker = analytics.newTracker(context.getString(R.string.ga_id));
        }

        return instance;
    }

    public static AnalyticsTracker getTracker(Context context) {
        return getInstance(context);
    }

    public void logEvent(String eventCategory, String eventAction, String eventLabel) {
        sendEvent(eventCategory, eventAction, eventLabel);
    }

    public void trackEvent(String eventCategory, String eventAction, String eventLabel) {
        sendEvent(eventCategory, eventAction, eventLabel);
    }

    public void sendEvent(String eventCategory, String eventAction, String eventLabel) {
        // All three arguments must be non-null because each is upper-cased before sending; for
        // example, "home" is sent as "HOME".
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory.toUpperCase())
                .setAction(eventAction.toUpperCase())
                .setLabel(eventLabel.toUpperCase())
                .build());
    }
}
