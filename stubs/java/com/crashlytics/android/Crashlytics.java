// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics, not served here):
// the kit the app starts with Fabric.with; logged exceptions and messages go to the log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static final String TAG = "CrashlyticsCore";

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public String getVersion() {
        return "2.10.1";
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }
}
