/*
 * Holds process-wide API status codes as static fields, with built-in defaults until loadConfig
 * overwrites them from string and integer-array resources.
 */
package api3;

import android.content.Context;

import app.base.ArrayIds;
import app.base.StringIds;

public class ApiConfig {
    public static int successCode;
    public static int failureCode = -1;
    public static int sessionExpiredCode = 401;
    public static int[] statusCodes = new int[0];


    public static void loadConfig(Context context) {
        // A non-numeric resource string stops the remaining assignments, so later fields keep
        // their defaults or earlier values.
        try {
            successCode = Integer.valueOf(context.getString(StringIds.successCodeKey));
            sessionExpiredCode = Integer.valueOf(context.getString(StringIds.sessionExpiredCodeKey));
            statusCodes = context.getResources().getIntArray(ArrayIds.statusCodes);
        } catch (NumberFormatException ignored) {
        }
    }
}
