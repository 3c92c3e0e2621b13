package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Starts the backend replacement for a test class and points every client layer at it; also the
 * looper and view helpers that the screen tests share.
 */
public final class Backend {
    private Backend() { }

    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0, Paths.get("stubs/server/backend-data.json"));
        System.setProperty("manwa.backend", server.baseUrl());
        forgetSharedService();
        return server;
    }

    public static void stop(BackendServer server) throws Exception {
        server.stop();
        System.clearProperty("manwa.backend");
        forgetSharedService();
    }

    /** BaseRequest builds its shared service once, with the base URL of that moment. */
    private static void forgetSharedService() throws Exception {
        java.lang.reflect.Field cached = net.rentarex.BaseRequest.class.getDeclaredField("cachedService");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** Runs the main looper until the condition holds or 15 s pass; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Runs the main looper, with the app's clock along, until done holds; fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView under v, a line each. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
