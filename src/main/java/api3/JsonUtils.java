/*
 * Reads an int or string from a JSONObject and returns a default when the key is absent or the
 * value cannot be converted, unless throwIfAbsent asks for the JSONException.
 */
package api3;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static int getIntOrDefault(JSONObject json, String key, boolean throwIfAbsent, int defaultValue) throws JSONException {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            if (throwIfAbsent) {
                throw e;
            }
            return defaultValue;
        }
    }

    public static String getStringOrDefault(JSONObject json, String key, boolean throwIfAbsent, String defaultValue) throws JSONException {
        try {
            // Both a found string and the default are returned interned.
            return json.getString(key).intern();
        } catch (JSONException e) {
            if (throwIfAbsent)
                throw e;
            else
                return defaultValue.intern();
        }
    }
}
