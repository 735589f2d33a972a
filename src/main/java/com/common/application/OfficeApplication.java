/*
 * Application entry point. onCreate stores the instance in a static field and then builds every
 * startup task through TaskManager; the foreground and activity queries delegate to LifecycleTask.
 * As a Configuration.Provider, it also supplies the WorkManager configuration.
 */
package com.common.application;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

public class OfficeApplication extends MultiDexApplication implements Configuration.Provider {
    public static final String TAG = "MainApp";
    /**
     * Set in onCreate after super.onCreate; getApplication and getContext return null before that
     * point.
     */
    public static OfficeApplication instance;

    public static OfficeApplication getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // WorkManager reads this provider's configuration, which fixes the default process name
        // and sets logging at INFO and above.
        return new androidx.work.Configuration.Builder()
                .setDefaultProcessName("com.prilaria.pdf.filereader")
                .setMinimumLoggingLevel(android.util.Log.INFO).build();
    }

    public boolean isAppInForeground() {
        return LifecycleTask.getInstance().isAppInForeground;
    }

    public boolean isMainExist() {
        return LifecycleTask.getInstance().isMainExist();
    }

    public boolean isPopExist() {
        return LifecycleTask.getInstance().isPopExist();
    }


    @Override
    public void onCreate() {
        long startTime = System.currentTimeMillis();
        super.onCreate();
        // The instance must be set before TaskManager.build, because LifecycleTask.build reads it
        // through getApplication.
        instance = this;

        TaskManager.getInstance().build();
        long durationTime = System.currentTimeMillis() - startTime;
        new StringBuilder().append("task耗时 : ").append(durationTime).append("ms");

    }
}
