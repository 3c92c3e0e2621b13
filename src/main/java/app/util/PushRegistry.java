/*
 * Stores a push registration id in preferences named after the application class, together with
 * the app version code that stored it. It returns the id only while that same version is
 * installed.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class PushRegistry {
	
	public static int getAppVersionCode(Context context) {
	    try {
	        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	        return versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        // The checked lookup failure is rethrown unchecked, so callers need no try block.
	        throw new RuntimeException("Could not get package name: " + e);
	    }
	}
	
	public static SharedPreferences getPrefs(Context context) {
	    return context.getSharedPreferences(context.getApplicationContext().getClass().getSimpleName(), Context.MODE_PRIVATE);
	}
	
	public static String getIdentificationNoti(Context context) {
		return getRegistrationId(context);
	}

	public static String getIdentificationNotification(Context context) {
		return getRegistrationId(context);
	}

	public static String getRegistrationId(Context context) {
	    SharedPreferences prefs = getPrefs(context);
	    String id = prefs.getString("registration_id", "");
	    if (id.isEmpty()) {
	        return "";
	    }
	    // A missing version reads as Integer.MIN_VALUE. An id saved under any version code other
	    // than the installed one, for example before an update, reads as the empty string.
	    if (prefs.getInt("appVersion", Integer.MIN_VALUE) != getAppVersionCode(context)) {
	        return "";
	    }
	    return id;
	}
	
	public static void storeRegistrationId(Context context, String regId) {
	    SharedPreferences prefs = getPrefs(context);
	    final int appVersion = getAppVersionCode(context);
	    new StringBuilder().append("Saving regId on app version ").append(appVersion);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString("registration_id", regId);
	    editor.putInt("appVersion", appVersion);
	    editor.commit();
	}

}
