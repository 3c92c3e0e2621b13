/*
 * Static string and int access to the app's default SharedPreferences file, a different file from
 * the one behind AppPreferences. Reads fall back to the empty string or 0, and writes use apply.
 * Several methods are aliases for the same read or write.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DefaultPrefs {

    public static String getDefaultString(Context context, String key) {
        SharedPreferences sharePrefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        String value = sharePrefs.getString(key, "");
        // A missing key reads as the empty string.
        return (!StringUtils.isEmpty(value)) ? value : "";
    }

    public static String getDefaultStringSafe(Context context, String key) {
        SharedPreferences sharePrefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        String value = sharePrefs.getString(key, "");
        return (!StringUtils.isEmpty(value)) ? value : "";
    }

    public static void putDefaultString(Context context, String key,
                                        String value) {

        SharedPreferences.Editor editPref = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editPref.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this call already sees the new value.
        editPref.apply();
    }

    public static String getSharedPreferences(Context context, String key) {
        return getDefaultString(context, key);
    }

    public static String getPreferenceText(Context context, String key) {
        return getDefaultString(context, key);
    }

    public static void putPreference(Context context, String key, String value) {
        putDefaultString(context, key, value);
    }

    public static int getInt(Context context, String key) {
        return getDefaultInt(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        putDefaultInt(context, key, value);
    }

    public static int getDefaultInt(Context context, String key) {
        SharedPreferences sharePrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return sharePrefs.getInt(key, 0);
    }

    public static void putDefaultInt(Context context, String key,
                                        Integer value) {

        SharedPreferences.Editor editPref = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        // value is unboxed here, so a null Integer throws NullPointerException.
        editPref.putInt(key, value);
        editPref.apply();
    }
}
