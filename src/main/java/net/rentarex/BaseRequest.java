/*
 * Builds an HTTP request against an ApiService and reports the result to registered callbacks.
 * Subclasses supply the base URL, the cache flag and the default params. Setters override the
 * path, headers, method, response type, tag and url for one request, and each null field falls
 * back to a getDefault hook. load gets an Observable from createObservable and passes it to
 * subscribe, which hands it to RequestSubscriber and forwards onStart, onSuccess and onError to
 * every non-null callback. Because cachedService is static, the first request that builds it fixes
 * the base URL, converter and cache setting for all later requests that use the shared service.
 */
package net.rentarex;

import net.ixtemex.ApiService;
import net.ixtemex.HttpMethod;

import cache.CachePolicy;

import client.RestClient;

import com.google.gson.reflect.TypeToken;

import converter.DefaultConverterFactory;

import interceptor.RequestInterceptor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import subscriber.RequestSubscriber;

abstract public class BaseRequest<T> {
    protected String path;
    protected Map<String, String> headers;
    protected String baseUrl;
    protected Object tag;
    protected RestClient.ConverterFactory converter;
    protected Type responseType;
    protected HttpMethod listenerBuilder;
    protected List<Callback> callbacks = new ArrayList<>();
    protected String url;
    protected boolean useCache = true;
    protected boolean forceDirect = false;
    protected boolean retry = false;
    protected CachePolicy cachePolicy = CachePolicy.NONE;
    protected Map<String, String> extraParams;
    protected Observable<T> observable;

    /**
     * Shared by every instance and subclass; volatile so that the double-checked read in
     * buildService sees a fully built service.
     */
    protected static volatile ApiService cachedService;

    /**
     * Double-checked locking: the field is read into a local, then read again under the
     * ApiService.class lock, so concurrent first calls build only one service.
     */
    private ApiService buildService() {
        ApiService service = cachedService;
        if (service == null) {
            synchronized (ApiService.class) {
                service = cachedService;
                if (service == null) {
                    // The instance's own baseUrl and converter win over the hooks; the cache flag
                    // is shouldUseCache() when useCache is true and false otherwise, so with
                    // useCache=false the subclass is never asked.
                    service = new RestClient.Builder()
                            .baseUrl(baseUrl == null ? getBaseUrl() : baseUrl)
                            .converterFactory(converter == null ? getConverter() : converter)
                            .cacheEnabled(useCache ? shouldUseCache() : useCache)
                            .build()
                            .create(ApiService.class);
                    cachedService = service;
                }
            }
        }
        return service;
    }

    /**
     * Duplicates are kept, so a callback added twice gets each event twice; null entries are
     * accepted and skipped when events are forwarded.
     */
    public BaseRequest addCallback(Callback callback) {
        callbacks.add(callback);
        return this;
    }

    public BaseRequest setRetry(boolean retry) {
        this.retry = retry;
        return this;
    }

    /**
     * Behaves the same as addCallback.
     */
    public BaseRequest appendCallback(Callback callback) {
        callbacks.add(callback);
        return this;
    }

    public BaseRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest setResponseType(Type responseType) {
        this.responseType = responseType;
        return this;
    }

    /**
     * With no preset observable, createObservable runs once for the null check and, if that result
     * is not null, again to produce the observable that is subscribed; a null result means nothing
     * is subscribed.
     */
    public void load() {
        if (this.observable == null) {
            if (createObservable() != null) {
                subscribe(this.observable == null ? createObservable() : this.observable);
            }
        } else {
            subscribe(this.observable == null ? createObservable() : this.observable);
        }
    }

    public Observable createObservable() {
        RequestInterceptor interceptor = getInterceptor();
        Transformer transformer = getTransformer();

        ApiService service = getApiService();
        // Each request part uses the value set through a setter if there is one, otherwise the
        // matching default hook, e.g. no setMethod call gives GET.
        HttpMethod method = this.listenerBuilder == null ? getDefaultMethod() : this.listenerBuilder;
        String netPath = this.path == null ? getDefaultPath() : this.path;
        Map<String, String> requestHeaders = this.headers == null ? getDefaultHeaders() : this.headers;
        Map<String, String> params = this.extraParams == null ? getDefaultParams() : this.extraParams;
        // Without setResponseType, getDefaultType supplies the Object type.
        Type typeOfT = this.responseType == null ? getDefaultType() : this.responseType;

        return service.request(method, netPath, requestHeaders, params, typeOfT);
    }

    public Transformer getTransformer() {
        return null;
    }

    public RequestInterceptor getInterceptor() {
        return null;
    }

    /**
     * To get the root URL
     */
    protected abstract String getBaseUrl();

    /**
     * To set is BaseRequest can cache data or not
     */
    public abstract boolean shouldUseCache();

    protected Type getDefaultType() {
        return new TypeToken<Object>() {
        }.getType();
    }

    /**
     * forceDirect is checked before isNetworkOnly; either one builds a new service on each call
     * from this instance's settings and leaves cachedService untouched, otherwise the shared
     * service is returned.
     */
    protected ApiService getApiService() {
        // don't cache for network only or forceDirect mode
        return forceDirect ? new RestClient.Builder()
                .baseUrl(baseUrl == null ? getBaseUrl() : baseUrl)
                .converterFactory(converter == null ? getConverter() : converter)
                .cacheEnabled(useCache ? shouldUseCache() : useCache)
                .build()
                .create(ApiService.class) : isNetworkOnly() ? new RestClient.Builder()
                .baseUrl(baseUrl == null ? getBaseUrl() : baseUrl)
                .converterFactory(converter == null ? getConverter() : converter)
                .cacheEnabled(useCache ? shouldUseCache() : useCache)
                .build()
                .create(ApiService.class) : buildService();
    }

    /**
     * To add particular Header to the BaseRequest
     */
    public Map<String, String> getDefaultHeaders() {
        return null;
    }

    /**
     * set Service path
     */
    protected String getDefaultPath() {
        return null;
    }

    /**
     * Create a converter factory to parse the response body
     */
    public RestClient.ConverterFactory getConverter() {
        // A new DefaultConverterFactory is made on each call unless a converter was set.
        return new DefaultConverterFactory();
    }

    public abstract Map<String, String> getDefaultParams();

    public boolean isNetworkOnly() {
        return false;
    }

    /**
     * A preset tag names the container, otherwise "default_container" is used; url is passed on as
     * set, even when null.
     */
    public void subscribe(Observable<T> observable) {
        new RequestSubscriber.Builder()
                .observable(observable)
                .listener(new RequestSubscriber.Listener<T>() {
                    @Override
                    public void onSuccess(T response) {
                        // A null response notifies no callback and leaves the list intact.
                        if (response != null) {
                            if (BaseRequest.this.callbacks != null && BaseRequest.this.callbacks.size() > 0) {
                                for (Callback callback : BaseRequest.this.callbacks) {
                                    if (callback != null) {
                                        callback.onSuccess(response);
                                    }
                                }
                                // The list is cleared only after a non-null success, so one load
                                // delivers success to each callback once and a later load starts
                                // with no callbacks unless new ones are added.
                                BaseRequest.this.callbacks.clear();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors do not clear the list, so the same callbacks remain registered
                        // for a later load.
                        if (BaseRequest.this.callbacks != null && BaseRequest.this.callbacks.size() > 0) {
                            for (Callback callback : BaseRequest.this.callbacks) {
                                if (callback != null) {
                                    callback.onError(e);
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        if (BaseRequest.this.callbacks != null && BaseRequest.this.callbacks.size() > 0) {
                            for (Callback callback : BaseRequest.this.callbacks) {
                                if (callback != null) {
                                    callback.onStart();
                                }
                            }
                        }
                    }
                })
                .container(tag == null ? "default_container" : tag)
                .url(url)
                .start();
    }

    /**
     * Generic, but the callbacks list holds it raw, so the response type is not checked when
     * onSuccess is called.
     */
    public interface Callback<T> {
        void onSuccess(T response);

        void onError(Throwable t);

        void onStart();
    }

    /**
     * Redeclares all three Callback methods as abstract, so subclasses must implement each one.
     */
    public abstract static class Callback2<T> implements Callback<T> {
        public abstract void onSuccess(T response);

        public abstract void onError(Throwable t);

        public abstract void onStart();
    }

    public BaseRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public BaseRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public BaseRequest setMethod(HttpMethod method) {
        // The method is stored in listenerBuilder, which createObservable reads before falling
        // back to getDefaultMethod.
        this.listenerBuilder = method;
        return this;
    }

    public HttpMethod getDefaultMethod() {
        return HttpMethod.GET;
    }

    /**
     * An ObservableTransformer under this class's own name; getTransformer returns null unless
     * overridden.
     */
    public interface Transformer<T, R> extends ObservableTransformer<T, R> {
    }
}
