package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Starts the backend replacement for a test class and points every client layer at it. */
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
}
