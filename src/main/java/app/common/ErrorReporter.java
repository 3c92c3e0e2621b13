/*
 * Keeps one process-wide reporter that splits a DSN URI into key, host and project, and replaces
 * the default uncaught-exception handler. The new handler logs each uncaught throwable with the
 * project and host, then calls the earlier handler. Calling init again re-parses the DSN and swaps
 * the context. The installed flag keeps it from wrapping the handler a second time.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * Crash reporter set up with a Sentry-style DSN (https://KEY@host/PROJECT). It catches uncaught
 * exceptions, records them against the DSN's project in the log and hands them on to the handler
 * that was installed before.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private Context context;
    private String publicKey;
    private String host;
    private String projectId;
    private boolean installed;

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String dsn, Context context) {
        this.context = context;
        Uri uri = Uri.parse(dsn);
        this.publicKey = uri.getUserInfo();
        this.host = uri.getHost();
        String path = uri.getPath();
        // The project id is the URI path with every slash removed. For example, a path of "/42"
        // gives "42", and "/a/b" gives "ab".
        this.projectId = path == null ? null : path.replace("/", "");
        if (!installed) {
            // The earlier handler is read before the replacement is set, so the chain keeps it.
            // When it is null, the throwable is only logged.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                capture(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
            installed = true;
        }
    }

    public void capture(Throwable throwable) {
        // Until init has run, projectId and host are null, and the concatenation prints them as
        // "null".
        Log.e(TAG, "project " + projectId + " at " + host + ": " + throwable, throwable);
    }

    public String getProjectId() {
        return projectId;
    }

    public String getHost() {
        return host;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public Context getContext() {
        return context;
    }
}
