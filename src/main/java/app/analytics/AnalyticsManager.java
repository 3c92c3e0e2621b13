/*
 * Sends a named Firebase Analytics event with no parameters. One shared instance looks up the
 * application context at each call.
 */
package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrolix.manwa.MangaApplication;

/**
 * Logs a named event with no parameters through Firebase Analytics of the running application.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name) {
        Context context = MangaApplication.get();
        // When no application context is available yet, the event is dropped, not queued.
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(name, null);
        }
    }

    public void logEvent(String name) {
        trackEvent(name);
    }
}
