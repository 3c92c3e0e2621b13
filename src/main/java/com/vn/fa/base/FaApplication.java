/*
 * Abstract application base that runs ContextInstaller right after the base context is attached,
 * then in onCreate publishes itself as the static instance before initialising libraries.
 */
package com.vn.fa.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import install.ContextInstaller;
import startup.LibraryInitializer;

public abstract class FaApplication extends MultiDexApplication {

    /**
     * volatile makes the assignment done in onCreate visible to other threads that read instance.
     */
    public static volatile FaApplication instance;

    protected void initLibraries() {
        LibraryInitializer.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before initLibraries runs, so code reached during library setup can
        // already read it.
        instance = this;
        initLibraries();
    }
}
