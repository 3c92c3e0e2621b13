package vn.com.mimenix.projectbase;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.device.yearclass.YearClass;

import cache.b_2;

import api3.ApiConfig;
import api3.ApiRequest;
import app.request.VolleyErrorHelper;

import i4.d_2;

import j4.g_2;

import java.io.File;
import java.util.Map;

import n0.a_2;

import r4.c_2;
import r4.e_2;

import vn.com.mimenix.projectbase.receiver.NetworkStatusReceiver;
import vn.com.mimenix.projectbase.util.ImageCacheHelper;
import vn.com.mimenix.projectbase.util.ImageDownloader;

import app.base.StringIds;

import app.request2.BaseApiRequest;

public class ApplicationBase extends MultiDexApplication {
    /**
     * Default used until onCreate reads the device's memory class.
     */
    public static int memoryClass = 32;
    /**
     * Application package name
     */
    public static String packageName;
    /**
     * Application label
     */
    public static String appLabel;
    /**
     * Static instance of application
     */
    public static ApplicationBase instance;
    /**
     * Indicate device is lower than minimum level
     */
    public static boolean lowEndDevice;

    public static ApplicationBase getInstance() {
        return instance;
    }

    /**
     * A year of 2013 or later clears lowEndDevice, and 2011–2012 sets it. Older or unknown years
     * leave the current value, false by default.
     */
    private void checkDeviceYearClass() {
        int year = YearClass.get(getApplicationContext());

        if (year >= 2013) {
            lowEndDevice = false;
        } else if (year > 2010) {
            // Class after 2010, but before 2013
            lowEndDevice = true;
        } // Else class is unknown or before 2011
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        a_2.l(this);

    }

    protected int getMemoryCacheScale() {
        return 64;

    }

    protected void initImageLoader() {
        // Integer scale of at least 1. With memoryClass 32 the scale is 2, so y gets 26214400 and
        // low-end bounds become 240x400. With 64 or more it stays 1.
        int scale = getMemoryCacheScale() / memoryClass;
        if (scale < 1) {
            scale = 1;
        }

        File cacheDir = e_2.a(this);

        i4.e_2.b_2 builder = new i4.e_2.b_2(this)
                .z(new ImageCacheHelper(false))
                .H(3)
                .I(4)
                .G(g_2.FIFO)
                .A(new ImageDownloader(this))
                .u()
                .C(new h4.b_2(1024 * 1024 * 2))
                .E(1024 * 1024 * 2)
                .F(13)
                .v(new b_2(cacheDir))
                .y(1024 * 1024 * 50 / scale)
                .x(100)
        ;

        if (lowEndDevice) {
            builder.D(480 / scale, 800 / scale).w(
                    480 / scale,
                    800 / scale,
                    null);
        }

        d_2.g().h(builder.t());

        c_2.g(false);
        c_2.h(false);
    }

    public boolean shouldOverrideRequest(String endPoint, Map<String, String> headers) {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the loaders below run, so getInstance() is usable during initialization.
        ApplicationBase.instance = this;

        NetworkStatusReceiver.a(this);

        ApiConfig.loadConfig(this);
        BaseApiRequest.loadKeys(this);
        ApiRequest.loadKeys(this);

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Must be read before initImageLoader, which divides by it.
        memoryClass = activityManager.getMemoryClass();

        ApplicationBase.packageName = getApplicationContext().getPackageName();
        ApplicationBase.appLabel = getString(StringIds.appName);

        VolleyErrorHelper.loadExcludedWords(this);
        // Must run before initImageLoader, since lowEndDevice decides whether reduced size bounds
        // are applied.
        checkDeviceYearClass();

        initImageLoader();
    }
}
