package session;

import android.content.Context;

import app.util.DefaultPrefs;

/**
 * The signed-in user as stored on the device.
 */
public final class SessionInfo {

    private SessionInfo() {
    }

    /** The stored user id ("key userid"), or "" when nobody has signed in. */
    public static String getUserId(Context context) {
        return DefaultPrefs.getDefaultString(context, "key userid");
    }
}
