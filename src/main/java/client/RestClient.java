/*
 * Wraps a Retrofit instance built by the nested Builder. That instance has 30-second connect and
 * read timeouts, an RxJava 2 call adapter, the given converter factory and, when caching is
 * enabled and an application context exists, a 10 MiB disk cache. create hands back Retrofit's
 * proxy for any service interface, except that an ApiService proxy is wrapped in RoutedService.
 * RoutedService passes the three annotated calls straight through and turns the generic
 * request(...) into one of them by HTTP method. It then converts each emitted body to the
 * requested type.
 */
package client;

import android.content.Context;

import net.ixtemex.ApiService;
import net.ixtemex.HttpMethod;
import net.ixtemex.JsonConverter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import vn.com.mimenix.projectbase.ApplicationBase;

/**
 * Builds the generic Retrofit service behind net.rentarex.BaseRequest.
 */
public class RestClient {
    /**
     * Shared by every service created from this client, so all of them use the same HTTP client,
     * cache and converters.
     */
    private final Retrofit retrofit;

    private RestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Parses response bodies for the generic service.
     */
    public abstract static class ConverterFactory extends Converter.Factory {
    }

    /**
     * The ApiService built here answers request(...) through its annotated GET or POST method and
     * re-types the parsed body to the requested type.
     */
    @SuppressWarnings("unchecked")
    public <S> S create(Class<S> service) {
        S http = retrofit.create(service);
        // Compares the class object itself, so only ApiService is routed; a subinterface of it
        // gets the plain proxy.
        if (service == ApiService.class) {
            return (S) new RoutedService((ApiService) http);
        }
        return http;
    }

    public static class Builder {
        private String baseUrl;
        private ConverterFactory converterFactory;
        private boolean cacheEnabled;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder converterFactory(ConverterFactory converterFactory) {
            this.converterFactory = converterFactory;
            return this;
        }

        public Builder cacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        /**
         * Each build makes a new OkHttpClient and Retrofit from the values set so far, so the
         * setters may be called in any order.
         */
        public RestClient build() {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS);
            Context context = ApplicationBase.getInstance();
            // Responses are stored only when the server marks them cacheable.
            if (cacheEnabled && context != null) {
                // The cache sits in the rest_client folder of the app cache directory and holds at
                // most 10 × 1024 × 1024 bytes. Without an application instance, requests run
                // uncached even when caching was asked for.
                client.cache(new Cache(new File(context.getCacheDir(), "rest_client"), 10L * 1024 * 1024));
            }
            return new RestClient(new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client.build())
                    .build());
        }
    }

    private static final class RoutedService implements ApiService {
        private final ApiService http;

        RoutedService(ApiService http) {
            this.http = http;
        }

        @Override
        public Observable<Object> getRequest(String path, Map<String, String> queries, Map<String, String> headers, Type typeOfObj) {
            return http.getRequest(path, queries, headers, typeOfObj);
        }

        @Override
        public Observable<Object> postFormEncoded(String path, Map<String, String> formDatas, Map<String, String> headers, Type typeOfObj) {
            return http.postFormEncoded(path, formDatas, headers, typeOfObj);
        }

        @Override
        public Observable<Object> post(String path, Map<String, String> formDatas, Map<String, String> headers, Type typeOfObj) {
            return http.post(path, formDatas, headers, typeOfObj);
        }

        @Override
        public Observable<Object> request(HttpMethod httpMethod, String path, Map<String, String> params, Map<String, String> headers, final Type typeOfObj) {
            Observable<Object> call;
            // POST and POST_WITH_FORM_ENCODED both go to the form-encoded call. Any other method
            // value throws IllegalArgumentException as soon as request is called, before any
            // Observable exists.
            switch (httpMethod) {
                case GET:
                    call = getRequest(path, params, headers, typeOfObj);
                    break;
                case POST:
                case POST_WITH_FORM_ENCODED:
                    call = postFormEncoded(path, params, headers, typeOfObj);
                    break;
                case POST_WITHOUT_FORM_ENCODED:
                    call = post(path, params, headers, typeOfObj);
                    break;
                default:
                    throw new IllegalArgumentException("No route for " + httpMethod);
            }
            // The conversion runs on each emitted body, so the subscriber receives typeOfObj's
            // shape, while an error from the HTTP call passes through map untouched.
            return call.map(body -> JsonConverter.convert(body, typeOfObj));
        }
    }
}
