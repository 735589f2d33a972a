/*
 * Static holder for the Application, set by init, and a weak reference to the most recently set
 * Activity so that Activity can still be collected.
 */
package com.velvirio.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class AppModule {
    public static Application application;
    public static WeakReference<Activity> activityRef;

    public static void init(Application application){
        AppModule.application = application;
    }

    public static Application provideApplication(){
        return application;
    }

    @Deprecated
    public static Application proviceApplication(){
        return provideApplication();
    }

    public static Context provideAppContext(){
        // Dereferences application, so init must run first or this throws NullPointerException.
        return application.getApplicationContext();
    }

    public static void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Nullable
    public static Activity getActivity() {
        // Returns null both before any setActivity call and after the Activity has been garbage
        // collected.
        if (activityRef == null) {
            return null;
        } else {
            return activityRef.get();
        }
    }
}
