/*
 * Runs each client layer once against a stub backend that is started before the tests and checks
 * that a real round trip yields the expected envelope. The Retrofit tests block with blockingFirst
 * and need no looper. The api2 and Volley tests collect callbacks into a list and then poll with
 * waitFor until something arrives.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicGroup;
import com.jalrolix.manwa.model.ComicShelf;
import com.jalrolix.manwa.model.QuoteObj;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.home.HomePresenter;
import app.home.HomeView;
import app.request.ApiRequestManager;
import packagemodel.PackageCatalog;
import packagemodel.PackageItem;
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
        // Set before any test builds a client, so that the layers resolve their base URL to the
        // stub.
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
        // cachedService is static, which is why null is passed as the target object.
        java.lang.reflect.Field cached = net.rentarex.BaseRequest.class.getDeclaredField("cachedService");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /**
     * Polls for up to 15 seconds and idles the Robolectric main looper each time, so callbacks
     * posted to it get to run. On timeout it returns silently, leaving the list empty, and the
     * later get(0) then throws.
     */
    private static void waitFor(List<Object> got) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void retrofitLayerListsThePackages() {
        api.ApiResponse<PackageCatalog> r = ApiClient.Companion.getApiService()
                .getPackages(Endpoints.Companion.buildHeaders("getListPackage")).blockingFirst();
        assertEquals(0, r.getCode());
        List<String> names = new ArrayList<>();
        for (PackageItem p : r.getData().getPackages()) names.add(p.getName());
        // The names must match in this exact order.
        assertEquals(Arrays.asList("VIP ngày", "VIP tháng", "VIP năm"), names);
    }

    @Test
    public void badSignatureIsRefused() {
        Map<String, String> headers = Endpoints.Companion.buildHeaders("getListPackage");
        String sign = headers.get("sign");
        // Changes only the last character of the signature, to 1 if it was 0 and to 0 otherwise,
        // so the header always differs from the valid one: a signature ending in af comes out
        // ending in a0, and one ending in 30 comes out ending in 31.
        headers.put("sign", sign.substring(0, sign.length() - 1) + (sign.endsWith("0") ? "1" : "0"));
        api.ApiResponse<PackageCatalog> r = ApiClient.Companion.getApiService().getPackages(headers).blockingFirst();
        // The refusal comes back inside the envelope, as code 400 with no data, because
        // blockingFirst returns normally rather than throwing.
        assertEquals(400, r.getCode());
        assertNull(r.getData());
    }

    /** HomePresenter's api2 path call through BaseRequest hands the home groups to its view. */
    @Test
    public void pathEnumLayerReturnsTheHomeGroups() throws Exception {
        final List<Object> got = new ArrayList<>();
        HomePresenter presenter = new HomePresenter();
        // Only onDataLoaded, onError and showGroups record into got. waitFor stops at the first
        // entry, so the test needs showGroups to be the first of these to fire, or the cast on
        // got.get(0) fails.
        presenter.attachView(new HomeView() {
            public void onReloadRequested(VegaObject<?> v) { }
            public void onDataLoaded(api2.ApiClient.RequestType t) { got.add(t); }
            public void onError(String message) { got.add(message); }
            public void showBanners(List<? extends ComicGroup> b) { }
            public void showGroups(List<? extends ComicGroup> groups) { got.add(groups); }
            public void showGroupList(List<? extends ComicGroup> r) { }
            public void showRanking(List<? extends Comic> r) { }
            public void showComicShelf(ComicShelf r) { }
            public void showBanner(ComicGroup r) { }
            public void showQuote(QuoteObj q) { }
        });
        presenter.loadHomeManwa();
        waitFor(got);
        List<String> names = new ArrayList<>();
        for (Object g : (List<?>) got.get(0)) names.add(((ComicGroup) g).getName());
        assertEquals(Arrays.asList("Truyện hot", "Mới cập nhật"), names);
    }

    @Test
    public void volleyLayerParsesTheServersEnvelope() throws Exception {
        final List<Object> got = new ArrayList<>();
        api3.ApiRequest req = new api3.ApiRequest(Request.Method.GET, "files/network_testx.json", "data",
                new LinkedHashMap<String, String>(), false,
                new Response.Listener<api3.ApiResponse>() {
                    public void onResponse(api3.ApiResponse response) { got.add(response); }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) { got.add(error); }
                });
        // Before queueing, checks that the request URL is the stub's base URL with the relative
        // path appended unchanged.
        assertEquals(server.baseUrl() + "files/network_testx.json", req.getUrl());
        ApiRequestManager.getInstance().addToQueue(req, RuntimeEnvironment.getApplication(), "t", null);
        waitFor(got);
        // The failure message prints got, so a VolleyError sitting in its place shows up in the
        // report.
        assertTrue(String.valueOf(got), got.get(0) instanceof api3.ApiResponse);
        assertEquals(0, ((api3.ApiResponse) got.get(0)).status);
    }
}
