/*
 * A Volley HurlStack that opens every connection through OkHttp's OkUrlFactory instead of the
 * platform's own HttpURLConnection. The no-argument constructor wraps a new OkHttpClient.
 */
package api3;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack {
    private final OkUrlFactory urlFactory;

    public OkHttpStack() {
        this(new OkUrlFactory(new OkHttpClient()));
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return this.urlFactory.open(url);
    }

    public OkHttpStack(OkUrlFactory urlFactory) {
        // A null factory is refused here, so createConnection can use it without a check.
        if(urlFactory == null) {
            throw new NullPointerException("Client must not be null.");
        } else {
            this.urlFactory = urlFactory;
        }
    }
}
