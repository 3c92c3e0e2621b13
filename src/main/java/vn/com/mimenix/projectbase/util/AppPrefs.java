/*
 * Holds one SharedPreferences for the app, named after the package. init opens it on its first
 * call, and later calls keep that instance. get returns null until init has run, so init must come
 * first.
 */
package vn.com.mimenix.projectbase.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The base library's preferences file, opened once with the application context.
 */
public final class AppPrefs {
    private static SharedPreferences prefs;

    private AppPrefs() {
    }

    public static synchronized void init(Application application) {
        if (prefs == null) {
            prefs = application.getSharedPreferences(application.getPackageName() + ".projectbase", Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences get() {
        return prefs;
    }
}
