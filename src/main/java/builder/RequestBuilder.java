package builder;

import api.Endpoints;
import api2.ApiClient;
import request.ApiRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The concrete api2 request: the path of an ApiClient endpoint on the api2 host, signed with the
 * api.Endpoints headers for that path.
 */
public class RequestBuilder extends ApiRequest<Object> {

    public RequestBuilder path(String path) {
        setPath(path);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return ApiClient.getOrCreate().getBaseUrl();
    }

    @Override
    public boolean shouldUseCache() {
        return true;
    }

    /**
     * Without params the request goes with none.
     */
    @Override
    public Map<String, String> getDefaultHeaders() {
        return new LinkedHashMap<>();
    }

    /**
     * BaseRequest hands these to the service as the HTTP headers.
     */
    @Override
    public Map<String, String> getDefaultParams() {
        return Endpoints.Companion.buildHeaders(path);
    }
}
