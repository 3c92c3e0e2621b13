/*
 * Thin wrapper over one private SharedPreferences file, shared through a lazily created instance.
 * Reads supply defaults, and each write commits at once on the calling thread.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	/**
	 * Every write replaces this field, so it only ever holds the editor of the latest put call.
	 */
	SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	private static AppPreferences instance;

	public AppPreferences(Context context) {
		// A null context leaves prefs null, and every later read or write then throws
		// NullPointerException.
		if (context != null)
			prefs = context.getSharedPreferences("com.jalrolix.manwa",
					Context.MODE_PRIVATE);
	}

	public static AppPreferences getInstance(Context context) {
		// Not synchronized; the context of the first call builds the instance, and contexts passed
		// later are ignored.
		if(instance == null){
			instance = new AppPreferences(context);
		}
		return instance;
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public String getString(String key) {
		// A missing key reads as the empty string.
		return prefs.getString(key, "");
	}

	public String getStringWithDefault(String key, String value) {
		return prefs.getString(key, value);
	}

	public String getString(String key, String defaultValue) {
		return getStringWithDefault(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void putInt2(String key, int value) {
		editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putBoolean2(String key, boolean value) {
		editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void putString2(String key, String value) {
		editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void putString(String key, String value) {
		putString2(key, value);
	}

	public void putBoolean(String key, boolean value) {
		putBoolean2(key, value);
	}

}
