package logging;

import android.util.Log;

/**
 * Error lines of the app in the log.
 */
public final class LogUtils {
    private static final String TAG = "manwa";

    private LogUtils() {
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
