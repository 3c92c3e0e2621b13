package com.jalrolix.manwa

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import app.common.DebugConfig
import app.common.ErrorReporter
import app.util.AppPreferences
import app.util.FileUtils

import com.crashlytics.android.Crashlytics
import com.facebook.stetho.Stetho
import com.jalrolix.manwa.database.MigrationDatabase
import com.jalrolix.manwa.`object`.LifecycleEvent

import io.fabric.sdk.android.Fabric

import k4.d_2
import k4.e_2

import qd.c_2

import r2.g_2
import r2.h_2

import s9.i_2
import s9.m_2

import vn.com.mimenix.projectbase.ApplicationBase

/**
 * Counts started activities so other components can tell whether the app is in the foreground or
 * the background.
 */
class MangaApplication : ApplicationBase(), Application.ActivityLifecycleCallbacks {
    private var dataManager: AppPreferences? = null
    private var position = 0
    fun getDataManager(): AppPreferences? {
        return dataManager
    }

    fun getListDirs(): Array<String> {
        return FileUtils.getListDir()
    }

    var isTablet = false
        private set
    private var loaded = false

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // First started activity: the app comes to the foreground
        if (startedActivityCount == 0) {
            c_2.c().i(LifecycleEvent())
        }
        // The count is raised only after the check, so the foreground event fires only when the
        // count goes from 0 to 1.
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // The count reaches 0 when the last started activity stops, and the messaging service
        // reads that as the app being in the background.
        startedActivityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun initFresco() {
        a3.a_2.a(this)
    }

    override fun onCreate() {
        super.onCreate()
        Stetho.initializeWithDefaults(this)

        d_2.g().h(e_2.b_2(this).t())

        g_2.d(
            this,
            h_2.f()
                .b(true).a()
        )

        // getInstance() and get() return null until this line has run.
        instance = this

        initFresco()

        a3.a_2.a = a3.a_2.a_3.FRESCO
        a3.a_2.a(this)

        i_2.i(this)

        val realmConfiguration = m_2.a_2()
            .d("default.realm")
            .e(2)
            .c(MigrationDatabase())
            .a()
        i_2.u(realmConfiguration)

        DebugConfig.setEnabled(true)

        // The value comes from a resource boolean and is read once here, and only this line sets
        // it.
        isTablet = applicationContext.resources.getBoolean(R.bool.isTablet)

        Fabric.with(this, Crashlytics())

        dataManager = AppPreferences(this)

        ErrorReporter.getInstance().init("https://SENTRY_KEY@sentry.example/SENTRY_PROJECT_ID", applicationContext)
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    val isLoaded: Boolean
        get() = loaded

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    companion object {
        private val TAG = MangaApplication::class.java.name
        private var defaultLimit = 10
        private var instance: MangaApplication? = null
        /**
         * This is kept in the companion so it can be read through getActivityCount() without
         * holding an instance.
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

        fun getActivityCount(): Int {
            return startedActivityCount
        }
    }

    /**
     * This runs before onCreate, so nothing here can use fields that onCreate sets.
     */
    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        r0.a_2.l(this)
    }
}
