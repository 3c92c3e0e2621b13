package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.vn.fa.base.model.VegaObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.ShowRequirement;
import app.request.ApiRequestManager;
import request.ApiRequest;
import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The three client layers (api/ Retrofit, api2/ path enum over BaseRequest, api3/ Volley) pointed at the backend
 * replacement through the manwa.backend setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalrolix.manwa.MangaApplication.class)
public class NetworkLayersTest {
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0, Paths.get("stubs/server/backend-data.json"));
        System.setProperty("manwa.backend", server.baseUrl());
    }

    /**
     * BaseRequest builds its shared service once per class loader with the base URL of that moment, and
     * Robolectric keeps class loaders across test classes: forget it with the server.
     */
    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        System.clearProperty("manwa.backend");
        java.lang.reflect.Field cached = net.rentarex.BaseRequest.class.getDeclaredField("cachedService");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private static void waitFor(List<Object> got) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void retrofitLayerIsSignedAndAnswered() {
        api.ApiResponse<ShowRequirement> r = ApiClient.Companion.getApiService()
                .checkInfoVersion(Endpoints.Companion.buildHeaders("checkInfoVersion")).blockingFirst();
        assertEquals(0, r.getCode());
    }

    @Test
    public void pathEnumLayerIsAnswered() throws Exception {
        final List<Object> got = new ArrayList<>();
        api2.ApiClient.getOrCreate().buildPath(api2.ApiClient.RequestType.GET_BANNER)
                .type(new TypeToken<VegaObject<Object>>() { }.getType())
                .callback(new ApiRequest.ResultCallback<VegaObject<Object>>() {
                    public void onStart() { }
                    public void onSuccess(VegaObject<Object> response) { got.add(response); }
                    public void onError(Throwable t) { got.add(t); }
                }).execute();
        waitFor(got);
        assertTrue(got.get(0) instanceof VegaObject);
        VegaObject<?> v = (VegaObject<?>) got.get(0);
        assertNotNull(v.getData());
        assertEquals(0, v.getCode());
    }

    @Test
    public void volleyLayerReachesTheServer() throws Exception {
        final List<Object> got = new ArrayList<>();
        api3.ApiRequest req = new api3.ApiRequest(Request.Method.GET, "files/network_testx.json", "data",
                new LinkedHashMap<String, String>(), false,
                new Response.Listener<api3.ApiResponse>() {
                    public void onResponse(api3.ApiResponse response) { got.add(response); }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) { got.add(error); }
                });
        assertEquals(server.baseUrl() + "files/network_testx.json", req.getUrl());
        ApiRequestManager.getInstance().addToQueue(req, RuntimeEnvironment.getApplication(), "t", null);
        waitFor(got);
        // The server answered: a response, or an error that is no connection failure or timeout.
        assertFalse(got.isEmpty());
        assertFalse(got.get(0) instanceof NetworkError);
        assertFalse(got.get(0) instanceof TimeoutError);
    }
}
