/*
 * Sets up the app's shared services when the process starts and keeps the one application instance
 * that the rest of the code reaches through static accessors. onCreate initializes the debugging
 * bridge, both image loaders, the downloader with its database, Realm, crash and error reporting,
 * the tablet flag and the preferences. The application registers itself for activity lifecycle
 * callbacks and counts started activities in a companion field. It posts a LifecycleEvent on the
 * default EventBus when that count rises from zero, and the messaging service reads the same count
 * to tell background from foreground.
 */
package com.jalrolix.manwa

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.multidex.MultiDex

import app.common.DebugConfig
import app.common.ErrorReporter
import app.util.AppPreferences
import app.util.FileUtils

import com.crashlytics.android.Crashlytics
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.facebook.stetho.Stetho
import com.jalrolix.manwa.database.MigrationDatabase
import com.jalrolix.manwa.`object`.LifecycleEvent

import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration

import org.greenrobot.eventbus.EventBus

import vn.com.mimenix.projectbase.ApplicationBase

class MangaApplication : ApplicationBase(), Application.ActivityLifecycleCallbacks {
    /**
     * Null until onCreate builds it near its end, so callers reaching it through an accessor
     * during early startup get null; helper returns this same object.
     */
    var dataManager: AppPreferences? = null
        private set
    var position = 0
    val helper: AppPreferences?
        get() = dataManager
    /**
     * Alias over position: reading or writing counter reads or writes position.
     */
    var counter: Int
        get() = position
        set(value) { position = value }

    fun getListDirs(): Array<String> {
        return FileUtils.getListDir()
    }

    /**
     * False until onCreate reads R.bool.isTablet, so the value follows whichever resource
     * qualifier matched the device.
     */
    var isTablet = false
        private set
    /**
     * One field backs flag, isLoaded and setLoaded, so a write through any of them is seen by the
     * other two.
     */
    private var loaded = false
    var flag: Boolean
        get() = loaded
        set(value) { loaded = value }

    fun isTabletDevice(): Boolean = isTablet

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * The counter is a companion field shared by all activities. Example: A starts (0 to 1, event
     * posted), B starts (1 to 2, no event), both stop (back to 0), and the next start posts again.
     */
    override fun onActivityStarted(activity: Activity) {
        // First started activity: the app comes to the foreground
        if (startedActivityCount == 0) {
            EventBus.getDefault().post(LifecycleEvent())
        }
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // When every started activity has stopped the count is back to 0, which getActivityCount
        // reports as the app being in the background.
        startedActivityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    /**
     * onCreate calls this before setting loaderType to FRESCO and then calls init again, so the
     * wrapper is initialized once before and once after the type is chosen.
     */
    override fun initFresco() {
        imageloader.ImageLoader.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        Stetho.initializeWithDefaults(this)

        ImageLoader.getInstance().init(ImageLoaderConfiguration.Builder(this).build())

        PRDownloader.initialize(
            this,
            PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true).build()
        )

        // Assigned only after the image loader and downloader are set up. Until this runs, every
        // accessor returns null and getInstanceOrThrow throws.
        instance = this

        initFresco()

        imageloader.ImageLoader.loaderType = imageloader.ImageLoader.Type.FRESCO
        imageloader.ImageLoader.init(this)

        // Realm.init has to run before a RealmConfiguration is built or set as the default.
        Realm.init(this)

        // Schema version 2 with MigrationDatabase, so an existing default.realm at a lower version
        // is migrated when it is opened instead of being rejected.
        val realmConfiguration = RealmConfiguration.Builder()
            .name("default.realm")
            .schemaVersion(2)
            .migration(MigrationDatabase())
            .build()
        Realm.setDefaultConfiguration(realmConfiguration)

        DebugConfig.setEnabled(true)

        isTablet = applicationContext.resources.getBoolean(R.bool.isTablet)

        Fabric.with(this, Crashlytics())

        dataManager = AppPreferences(this)

        ErrorReporter.getInstance().init("https://SENTRY_KEY@sentry.example/SENTRY_PROJECT_ID", applicationContext)
    }

    val isLoaded: Boolean
        get() = loaded

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    companion object {
        private val TAG = MangaApplication::class.java.name
        private var defaultLimit = 10
        @JvmField
        var instance: MangaApplication? = null
        /**
         * Static, so it is shared by the lifecycle callbacks and by getActivityCount callers
         * outside any activity.
         */
        private var startedActivityCount = 0

        @JvmStatic
        fun get(): MangaApplication? {
            return getInstance()
        }

        @JvmStatic
        fun getInstance(): MangaApplication? {
            return instance
        }

        @JvmStatic
        fun getApp(): MangaApplication? = instance

        @JvmStatic
        fun getAppInstance(): MangaApplication? = instance

        @JvmStatic
        fun getInstanceSafe(): MangaApplication? = instance

        /**
         * The only accessor that does not return null. It throws IllegalStateException if onCreate
         * has not yet assigned instance.
         */
        @JvmStatic
        fun getInstanceOrThrow(): MangaApplication =
            instance ?: throw IllegalStateException("MangaApplication is not created yet")

        @JvmStatic
        fun getAppContext(): Context? = instance

        @JvmStatic
        fun getActivityCount(): Int {
            return startedActivityCount
        }
    }

    /**
     * Gives a second way to reach the same instance field, and it returns null at the same times
     * the companion accessors do.
     */
    object accessor {
        val app: MangaApplication?
            get() = instance

        fun get(): MangaApplication? = instance

        fun getContext(): Context? = instance
    }

    /**
     * attachBaseContext runs before onCreate, so MultiDex is installed before any class from a
     * secondary dex is needed during initialization.
     */
    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
