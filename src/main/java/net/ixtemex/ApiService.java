/*
 * Retrofit declaration of generic requests where the endpoint path, query or form fields, and
 * headers are all supplied per call. Each returns an RxJava Observable of an untyped body.
 */
package net.ixtemex;

import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public  interface ApiService {
    /**
     * The whole relative path fills {path}, and the Type argument is sent as the value of the
     * type-ignore header.
     */
    @GET("{path}")
    Observable<Object> getRequest(@Path(value = "path") String path, @QueryMap() Map<String, String> queries, @HeaderMap() Map<String, String> headers,
                                                             @Header(value = "type-ignore") Type typeOfObj);
    @FormUrlEncoded
    @POST("{path}")
    Observable<Object> postFormEncoded(@Path(value = "path") String path, @FieldMap() Map<String, String> formDatas, @HeaderMap() Map<String, String> headers,
                                                           @Header(value = "type-ignore") Type typeOfObj);
    @FormUrlEncoded
    @POST("{path}")
    Observable<Object> post(@Path(value = "path") String path, @FieldMap() Map<String, String> formDatas, @HeaderMap() Map<String, String> headers,
                                                    @Header(value = "type-ignore") Type typeOfObj);

    /**
     * Single entry point that takes the verb as an HttpMethod along with path, parameters, headers
     * and target type.
     */
    Observable<Object> request(HttpMethod httpMethod, String path, Map<String, String> params, Map<String, String> headers, Type typeOfObj);
}
