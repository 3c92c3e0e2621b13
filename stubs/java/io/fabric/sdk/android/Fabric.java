// Stand-in for Fabric (io.fabric.sdk.android, not served here): Fabric.with starts the given
// kits once and keeps them; no data leaves the device.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    public static final String TAG = "Fabric";
    private static volatile Fabric singleton;

    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric(Context context) {
        this.context = context;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    Fabric fabric = new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                    // Only onPreExecute runs here, on this thread; the library also runs each
                    // kit's background work.
                    for (Kit kit : kits) {
                        kit.initialize(fabric.context);
                        fabric.kits.put(kit.getClass(), kit);
                        Log.d(TAG, "Initialized kit " + kit.getIdentifier() + " " + kit.getVersion());
                    }
                    singleton = fabric;
                }
            }
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    /**
     * Null before Fabric.with; the library throws IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Kit> T getKit(Class<T> cls) {
        return singleton == null ? null : (T) singleton.kits.get(cls);
    }
}
