/*
 * Builds one Volley request whose success body is parsed into a list of responseClass and handed
 * to a ListResultCallback. The public fields are set between construction and execute(). execute()
 * wraps the callback in a success listener and in an error listener from VolleyErrorHelper, then
 * passes the request to the shared ApiRequestManager queue. The request is tagged with the string
 * from getUrl(), and that same string is returned.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import api3.ApiRequest;
import api3.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class ApiRequestBuilder<T> extends VolleyErrorHelper {
    public Class<T> responseClass;
    public ListResultCallback<T> callback;
    public String baseUrl;
    public String customUrl;
    public Context context;
    public String contentType = ApiRequest.dataKey;
    public LinkedHashMap<String, String> params;
    public boolean shouldCache = true;
    public int method = Request.Method.GET;
    public TaggedRequestHolder tagHolder;

    public ApiRequestBuilder(String baseUrl,
                             Class<T> responseClass,
                             Context context,
                             TaggedRequestHolder tagHolder) {
        this.baseUrl = baseUrl;
        this.responseClass = responseClass;
        this.context = context;
        this.tagHolder = tagHolder;
    }

    /**
     * Appends each key directly followed by its value, with no separators added, so keys must
     * carry their own delimiters: base "x/" with {"?a=": "1"} gives "x/?a=1". Order follows the
     * map's iteration, which is insertion order for the LinkedHashMap field. A null value is
     * appended as the text "null".
     */
    public static String buildUrl(String baseUrl, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder(baseUrl);

        if (params != null) {
            Set<String> queryParams = params.keySet();

            for (String queryParam : queryParams) {
                sb.append(queryParam + params.get(queryParam));
            }
        }
        return sb.toString();
    }

    public String getUrl() {
        // A customUrl that is null or "" falls back to the built URL; any other value replaces it
        // entirely.
        return TextUtils.isEmpty(customUrl) ? buildUrl(baseUrl, params) : customUrl;
    }

    public String execute() {
        Response.Listener<ApiResponse> listener = new Response.Listener<ApiResponse>() {

            @Override
            public void onResponse(ApiResponse response) {

                // With no callback the response is dropped unparsed.
                if (callback != null) {
                    // Stays null when the response is not a success, so callers get a null list
                    // rather than an empty one on failure.
                    ArrayList<T> contacts = null;

                    if (response.isSuccess()) {
                        // Empty data on success yields an empty list, not null.
                        if (TextUtils.isEmpty(response.data)) {
                            contacts = new ArrayList<T>();
                        } else {
                            response.setResponseCallback(null);
                            contacts = (ArrayList<T>) response.parseList(responseClass);
                        }
                    }

                    callback.deliverResult(response.isSuccess(), response.message, contacts, response);
                }
            }
        };

        ApiRequest request = new ApiRequest(method, baseUrl, contentType, params, shouldCache,
                listener, createErrorListener(callback, context));

        if (callback != null) {
            // Called once here, before queuing, not when the response arrives.
            callback.hideProgress();
        }

        // This exact String instance becomes the request tag and is stored in the holder's tag
        // list, which cancelRequestsByTag depends on because it matches tags by reference.
        String url = getUrl();
        ApiRequestManager.getInstance().addToQueue(request, context, url, tagHolder);
        return url;
    }
}
