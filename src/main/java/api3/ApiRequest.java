/*
 * Sends Volley requests to a URL built from a base, the path and the encoded query, and parses
 * JSON bodies into ApiResponse objects with status, message, total and payload text. Shared
 * headers come from HeaderStore when a request is sent and go back into it from every response. On
 * a network error a copy of the request is queued through ApiRequestManager.addToPending. The
 * first session-expired status, if a listener is registered, cancels all queued requests,
 * re-tracks copies of ApiRequests, and notifies onSessionTimeout. A static flag guarded by the
 * class lock keeps that from happening more than once.
 */
package api3;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.OnSessionTimeout;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Map;

import org.json.JSONException;

import app.base.StringIds;
import app.request.ApiRequestManager;
import app.request.TaggedRequestHolder;
import app.request.VolleyErrorHelper;
import vn.com.mimenix.projectbase.ApplicationBase;

/**
 * Volley request whose URL is always appLabel (or the manwa.backend setting) + path + query,
 * whatever the method.
 */
public class ApiRequest extends Request<ApiResponse> {
    /**
     * These JSON keys for status, message and payload can be replaced from resources by loadKeys.
     */
    public static String errorKey = "error";
    public static String errorMessageKey = "error_message";
    public static String dataKey = "data";

    /**
     * Set when a session expiry is first handled; only read and written under the ApiRequest.class
     * lock, and nothing here clears it.
     */
    public static boolean sessionTimeoutHandled = false;

    /**
     * The foreground activity, told of the first handled session expiry (set on resume, cleared
     * on pause).
     */
    public static OnSessionTimeout onSessionTimeout;

    private Response.Listener<ApiResponse> listener;
    private String path = "";

    private int timeoutMs = 20000;//20 s
    private int maxRetries = 1; // số lần retry
    /**
     * DefaultRetryPolicy grows the timeout by timeout times multiplier on each retry, so the first
     * try gets 20000 ms and the single retry gets 40000 ms.
     */
    private float backoffMultiplier = 1F;

    private Map<String, String> params;
    private Response.ErrorListener errorListener;

    private WeakReference<TaggedRequestHolder> callbackRef;

    /**
     * When not null, this names the payload key instead of dataKey.
     */
    private String wrapperKey;

    /**
     * Example: params {a: "x y", b: "1"} give "?a=x+y&b=1"; values are URL-encoded, keys are not,
     * and the order follows the map's iteration.
     */
    public static String buildUrl(String path, Map<String, String> params) {
        StringBuilder param = new StringBuilder();
        if (params != null && params.size() > 0) {
            param.append("?");
            Iterator<String> keys = params.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    param.append(key + "=" + URLEncoder.encode(params.get(key), "UTF-8"));
                    param.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Removes the '&' the loop leaves after the last pair.
            if (param.length() > 0) {
                param.deleteCharAt(param.length() - 1);
            }
        }
        new StringBuilder().append(ApplicationBase.appLabel).append(path).append(param.toString());
        // The manwa.backend system property, when set, is used as the base instead of appLabel.
        return System.getProperty("manwa.backend", ApplicationBase.appLabel) + path + param.toString();
    }

    /**
     * Builds a copy for retrying or replay. It is always GET, its URL is rebuilt from the source's
     * path and params, and it shares the source's params map and listeners. It gets a fresh
     * default retry policy.
     */
    public ApiRequest(ApiRequest source) {
        super(Method.GET, buildUrl(source.path, source.params), source.errorListener);
        this.listener = source.listener;
        this.path = source.path;
        this.wrapperKey = source.wrapperKey;
        this.params = source.params;
        this.errorListener = source.errorListener;
        this.setTag(source.getTag());
        this.setShouldCache(source.shouldCache());
        this.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));
    }

    public ApiRequest(int method, String path, String wrapperKey, Map<String, String> params, boolean shouldCache,
                      Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        // The URL is built from these arguments before the setters run, so calling setPath or
        // setParams later changes parsing and copies but not this request's URL.
        super(method, buildUrl(path, params), errorListener);
        setPath(path)
                .setDataKey(wrapperKey)
                .setParams(params)
                .setCacheEnabled(shouldCache)
                .setListener(listener)
                .setErrorListener(errorListener);
        applyRetryPolicy();
    }

    /**
     * Whether a session-expired response of this request is reported (the patched Volley kept
     * this switch on Request); every ApiRequest listens.
     */
    protected boolean isNeedListenTimeout() {
        return true;
    }

    private void applyRetryPolicy() {
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));
    }

    /**
     * This must run before responses are parsed for the resource keys to take effect.
     */
    public static void loadKeys(Context context) {
        errorKey = context.getString(StringIds.errorKey);
        errorMessageKey = context.getString(StringIds.errorMessageKey);
        dataKey = context.getString(StringIds.dataKey);
    }

    @Override
    protected void deliverResponse(ApiResponse response) {
        listener.onResponse(response);
    }

    /**
     * Asks the application whether a session-expired reply for this path and params should count
     * as success. Without an application instance the answer is false.
     */
    protected boolean isSuccessOverride(String path, Map<String, String> params) {
        ApplicationBase application = ApplicationBase.getInstance();
        if (application != null)
            return application.shouldOverrideRequest(path, params);
        return false;
    }

    /**
     * Giữ weak reference tới caller
     */
    public void setLoadingCallback(TaggedRequestHolder caller) {
        // A null caller leaves any earlier reference in place.
        if (caller != null)
            callbackRef = new WeakReference<TaggedRequestHolder>(caller);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Volley's default headers are an immutable empty map. Swapping in a HashMap lets
        // applyHeaders add entries.
        if (headers == null || headers.equals(Collections.<String, String>emptyMap())) {
            headers = new HashMap<String, String>();
        }

        HeaderStore.getInstance().applyHeaders(headers);
        return headers;
    }

    /**
     * Copy params sang một LinkedHashMap mới.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley reads this map for POST and PUT bodies. With those methods, the same values go
        // both in the query string and in the body.
        Map<String, String> insertedParams = new LinkedHashMap<>();
        for (String key : params.keySet()) {
            String value = params.get(key);
            insertedParams.put(key, value);
        }
        return insertedParams;
    }

    public ApiRequest setDataKey(String wrapperKey) {
        this.wrapperKey = wrapperKey;
        return this;
    }

    public ApiRequest setErrorListener(Response.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public ApiRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public ApiRequest setCacheEnabled(boolean enabled) {
        this.setShouldCache(enabled);
        return this;
    }

    public ApiRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public ApiRequest setListener(Response.Listener<ApiResponse> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // The error body text, with the path appended, becomes the error message. Both branches
        // queue a copy of this request as pending.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            String jsonError = new String(volleyError.networkResponse.data);
            VolleyError error = new VolleyError(jsonError + " in " + this.path);
            ApiRequestManager.getInstance().addToPending(new ApiRequest(this));
            return error;
        }
        VolleyError error = new VolleyError("Network error in " + this.path);
        ApiRequestManager.getInstance().addToPending(new ApiRequest(this));
        return error;
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        // Headers are stored before parsing, so even a response that fails to parse updates
        // HeaderStore.
        HeaderStore.getInstance().storeHeaders(response.headers);

        ApiResponse parsed;
        try { // bỏ ký tự BOM UTF-8 trước khi parse bằng org.json
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            jsonString = jsonString.replaceAll("\u00ef\u00bb\u00bf", "");

            parsed = new ApiResponse(jsonString);
            // getInt and getString throw JSONException when the key is missing, which turns the
            // whole response into a ParseError.
            parsed.status = parsed.getInt(errorKey);
            parsed.message = parsed.getString(errorMessageKey);

            // Handle overriding mechanism
            if (parsed.status == ApiConfig.sessionExpiredCode &&
                    isSuccessOverride(path, params)) {
                // Example: a 401 on a path the application overrides becomes successCode with the
                // message "Success". Because this runs before the expiry check below, the override
                // also skips session-timeout handling.
                parsed.status = ApiConfig.successCode;
                parsed.message = "Success";
            }

            // Get response's total
            String total = JsonUtils.getStringOrDefault(parsed, "total", false, "");
            // A total sent as a string such as "25" becomes 25. An empty or absent string falls
            // back to a numeric read, which gives 0 when the key is missing.
            if (!TextUtils.isEmpty(total)) {
                parsed.total = Integer.valueOf(total);
            } else {
                parsed.total = JsonUtils.getIntOrDefault(parsed, "total", false, 0);
            }

            try {
                // A missing payload key leaves data null instead of failing the response.
                parsed.data = parsed.getString(wrapperKey != null ? wrapperKey : dataKey);
            } catch (JSONException ignored) {
            }

            if (parsed.status == ApiConfig.sessionExpiredCode && isNeedListenTimeout()) {
                // cancel all request
                synchronized (ApiRequest.class) {
                // Only the first expiry seen while a listener is registered does this; later ones
                // just return the parsed response.
                if (!sessionTimeoutHandled && ApiRequest.onSessionTimeout != null) {
                    sessionTimeoutHandled = true;
                    // The cancelled set may hold other request types. Only ApiRequests whose path
                    // VolleyErrorHelper does not exclude are copied into the tracked list.
                    Set<Request<?>> allRequests = ApiRequestManager.getInstance().cancelAllRequests();
                    for (Object request : allRequests) {
                        if (request instanceof ApiRequest && VolleyErrorHelper.isNotExcluded(((ApiRequest) request).path))
                            ApiRequestManager.getInstance().addToTracked(new ApiRequest((ApiRequest) request));
                    }
                    // The listener is called on Volley's parsing thread while the class lock is
                    // still held.
                    ApiRequest.onSessionTimeout.onSessionTimeout();
                }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Each parse failure reaches the error listener as a ParseError instead of a response.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException ex) {
            return Response.error(new ParseError(ex));
        } catch (JSONException ex) {
            return Response.error(new ParseError(ex));
        }

        // The cache entry is derived from the response headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
