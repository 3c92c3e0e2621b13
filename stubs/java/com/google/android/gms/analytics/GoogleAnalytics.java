// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics; the
// Universal Analytics service it reports to has been shut down): hands out trackers that log
// their hits.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public final class GoogleAnalytics {
    private static volatile GoogleAnalytics instance;
    private boolean autoActivityReports;

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (GoogleAnalytics.class) {
                if (instance == null) {
                    instance = new GoogleAnalytics();
                }
            }
        }
        return instance;
    }

    public void enableAutoActivityReports(Application application) {
        autoActivityReports = true;
    }

    public boolean isAutoActivityReportsEnabled() {
        return autoActivityReports;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
