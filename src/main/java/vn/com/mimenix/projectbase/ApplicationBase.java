/*
 * Application subclass that enables multidex and publishes itself, the package name and the app
 * label through static fields. onCreate registers the network receiver, loads API config and keys,
 * and reads the device memory class. It then sorts the device into low-end or not by year class
 * and configures Universal Image Loader. The order matters: memoryClass and lowEndDevice must be
 * set before initImageLoader reads them to scale its cache sizes.
 */
package vn.com.mimenix.projectbase;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.device.yearclass.YearClass;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import api3.ApiConfig;
import api3.ApiRequest;
import app.request.VolleyErrorHelper;

import java.io.File;
import java.util.Map;

import androidx.multidex.MultiDex;

import vn.com.mimenix.projectbase.receiver.NetworkStatusReceiver;

import app.base.StringIds;

import app.request2.BaseApiRequest;

public class ApplicationBase extends MultiDexApplication {
    /**
     * Default of 32 until onCreate replaces it with the ActivityManager memory class in megabytes;
     * it is the divisor for the image cache scale.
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

    private void checkDeviceYearClass() {
        int year = YearClass.get(getApplicationContext());

        // Years 2013 and later are not low-end and 2011 to 2012 are; any other year leaves the
        // field unchanged, so it stays false unless set earlier.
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

        // Installs the secondary dex files as the base context is attached, before onCreate runs.
        MultiDex.install(this);

    }

    protected int getMemoryCacheScale() {
        return 64;

    }

    protected void initImageLoader() {
        // Integer division with a floor of 1: memory class 32 gives scale 2 and a 25 MB disk
        // cache, while memory class 128 gives 0, raised to 1, and the full 50 MB.
        int scale = getMemoryCacheScale() / memoryClass;
        if (scale < 1) {
            scale = 1;
        }

        File cacheDir = StorageUtils.getCacheDirectory(this);

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this)
                .imageDecoder(new BaseImageDecoder(false))
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .imageDownloader(new BaseImageDownloader(this))
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(1024 * 1024 * 2))
                .memoryCacheSize(1024 * 1024 * 2)
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(1024 * 1024 * 50 / scale)
                .diskCacheFileCount(100)
        ;

        if (lowEndDevice) {
            // On low-end devices decoded images are capped at 480x800 divided by the scale, for
            // example 240x400 when the scale is 2.
            builder.memoryCacheExtraOptions(480 / scale, 800 / scale).diskCacheExtraOptions(
                    480 / scale,
                    800 / scale,
                    null);
        }

        // Configures the shared ImageLoader singleton, which is set up from this one place.
        ImageLoader.getInstance().init(builder.build());

        L.writeDebugLogs(false);
        L.writeLogs(false);
    }

    /**
     * Sets up the Fresco pipeline; subclasses may route it through their own image-loader set-up.
     */
    protected void initFresco() {
        Fresco.initialize(this);
    }

    /**
     * Hook for subclasses; the base never overrides any request.
     */
    public boolean shouldOverrideRequest(String endPoint, Map<String, String> headers) {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so code run by the later steps can reach the application through getInstance.
        ApplicationBase.instance = this;

        NetworkStatusReceiver.register(this);

        ApiConfig.loadConfig(this);
        BaseApiRequest.loadKeys(this);
        ApiRequest.loadKeys(this);

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Read here so that initImageLoader, called at the end of onCreate, scales its caches by
        // the real memory class.
        memoryClass = activityManager.getMemoryClass();

        ApplicationBase.packageName = getApplicationContext().getPackageName();
        ApplicationBase.appLabel = getString(StringIds.appName);

        VolleyErrorHelper.loadExcludedWords(this);
        // Must run before initImageLoader, which reads lowEndDevice to decide on image size caps.
        checkDeviceYearClass();

        initImageLoader();
    }
}
