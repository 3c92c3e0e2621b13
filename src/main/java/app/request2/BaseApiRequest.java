/*
 * Base Volley request with shared response key names that start as built-in defaults and can be
 * swapped for string resources; subclasses must override parsing and delivery, since the base
 * versions throw.
 */
package app.request2;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import app.base.StringIds;

public class BaseApiRequest extends Request<Object> {
    public static String errorKey = "error";
    public static String errorMessageKey = "error_message";
    public static String dataKey = "data";

    /**
     * The keys are static and shared by all requests, so call this before any request reads them;
     * until then the defaults apply.
     */
    public static void loadKeys(Context context) {
        errorKey = context.getString(StringIds.errorKey);

        errorMessageKey = context.getString(StringIds.errorMessageKey);
        dataKey = context.getString(StringIds.dataKey);
    }

    protected BaseApiRequest() {
        super(null, null);
    }

    // Subclasses are expected to supply parsing and delivery.
    @Override
    protected Response parseNetworkResponse(NetworkResponse networkResponse) {
        // The throw surfaces only at runtime, when a subclass that skipped the override gets a
        // response.
        throw new AbstractMethodError();
    }

    @Override
    protected void deliverResponse(Object o) {
        throw new AbstractMethodError();
    }
}
