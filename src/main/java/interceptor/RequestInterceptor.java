package interceptor;

import okhttp3.Interceptor;

/**
 * An OkHttp interceptor a request can supply through BaseRequest.getInterceptor().
 */
public interface RequestInterceptor extends Interceptor {
}
