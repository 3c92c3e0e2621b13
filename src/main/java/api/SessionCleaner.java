package api;

import android.content.Context;

import app.util.DefaultPrefs;

/**
 * Forgets the signed-in session kept on the device: the token, user id and mobile that the login
 * screens store in the default preferences (and Endpoints sends as headers).
 */
public class SessionCleaner {

    public static final SessionCleaner DEFAULT = new SessionCleaner();

    /** The device keeps one session, so the first argument (0 at every call) selects nothing. */
    public void clear(int which, Context context) {
        if (context == null) return;
        DefaultPrefs.putDefaultString(context, "key access token", "");
        DefaultPrefs.putDefaultString(context, "key userid", "");
        DefaultPrefs.putDefaultString(context, "key mobile", "");
    }
}
