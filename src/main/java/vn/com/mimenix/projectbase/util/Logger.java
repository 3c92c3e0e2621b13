package vn.com.mimenix.projectbase.util;

import android.util.Log;

/**
 * Debug lines of the base library.
 */
public final class Logger {
    private static final String TAG = "ProjectBase";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
