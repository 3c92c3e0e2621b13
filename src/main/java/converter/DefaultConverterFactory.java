package converter;

import client.RestClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson body parser. A body asked for as Object is kept as a JSON tree, so JsonConverter can
 * re-type it without losing number precision.
 */
public class DefaultConverterFactory extends RestClient.ConverterFactory {
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Type target = type == Object.class ? JsonElement.class : type;
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) {
                try {
                    return gson.fromJson(body.charStream(), target);
                } finally {
                    body.close();
                }
            }
        };
    }
}
