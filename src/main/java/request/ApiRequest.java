/*
 * Adds chainable aliases over BaseRequest, so whichever spelling a caller uses for parameters,
 * response type, callback or HTTP method returns the same ApiRequest for further chaining. Every
 * alias of a kind leads to one core method (params, type, callback or method), which sets the
 * matching BaseRequest state. A chain ends with execute or start, and both of them call load.
 */
package request;

import net.ixtemex.HttpMethod;
import net.rentarex.BaseRequest;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The BaseRequest vocabulary that api2.ApiClient.buildPath callers use. Parameters go where the
 * BaseRequest callers put theirs (setHeaders), which BaseRequest hands to the service as the
 * query or form parameters.
 */
public abstract class ApiRequest<T> extends BaseRequest<T> {
    public interface ResultCallback<T> extends BaseRequest.Callback<T> {
        /**
         * Some callers implement the success step under this name.
         */
        default void handleResponse(T response) {
        }

        /**
         * A callback that overrides onSuccess itself never reaches handleResponse; one that
         * overrides only handleResponse gets the result through this default.
         */
        @Override
        default void onSuccess(T response) {
            handleResponse(response);
        }
    }

    /**
     * Replaces the headers with the given map through setHeaders, while addParams merges into them
     * instead.
     */
    public ApiRequest<T> params(Map<String, String> params) {
        setHeaders(params);
        return this;
    }

    public ApiRequest<T> withParams(Map<String, String> params) {
        return params(params);
    }

    public ApiRequest<T> setParams(Map<String, String> params) {
        return params(params);
    }

    /**
     * Merges into the current headers, creating an empty ordered map first when none is set; a key
     * already present takes the new value.
     */
    public ApiRequest<T> addParams(Map<String, String> params) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.putAll(params);
        return this;
    }

    public ApiRequest<T> type(Type type) {
        setResponseType(type);
        return this;
    }

    public <R> ApiRequest<T> withType(Type type) {
        return type(type);
    }

    public ApiRequest<T> setType(Type type) {
        return type(type);
    }

    public ApiRequest<T> responseType(Type type) {
        return type(type);
    }

    public ApiRequest<T> callback(Callback<?> callback) {
        appendCallback(callback);
        return this;
    }

    public ApiRequest<T> withCallback(Callback<?> callback) {
        return callback(callback);
    }

    public ApiRequest<T> setCallback(Callback<?> callback) {
        return callback(callback);
    }

    /**
     * Only appends the callback, as callback does; nothing is sent until start or execute calls
     * load.
     */
    public ApiRequest<T> enqueue(Callback<?> callback) {
        return callback(callback);
    }

    public ApiRequest<T> method(HttpMethod method) {
        super.setMethod(method);
        return this;
    }

    public ApiRequest<T> withMethod(HttpMethod method) {
        return method(method);
    }

    /**
     * Overridden only to return ApiRequest, so chaining keeps the aliases; method calls
     * super.setMethod, which keeps it from looping back here.
     */
    @Override
    public ApiRequest<T> setMethod(HttpMethod method) {
        return method(method);
    }

    public ApiRequest<T> cache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    /**
     * No loading view belongs to these requests: callbacks show their own in onStart.
     */
    public ApiRequest<T> setShowLoading(boolean showLoading) {
        // The flag is ignored and this is returned, so calls to it still chain.
        return this;
    }

    public void execute() {
        load();
    }

    public void start() {
        load();
    }
}
