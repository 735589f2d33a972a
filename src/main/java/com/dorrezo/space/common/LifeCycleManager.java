/*
 * Static facade over one shared lifecycle tracker instance. It registers that tracker with the
 * Application and exposes the tracker's foreground flag, its softly held current activity, its
 * activity hash and its two listener collections. Listeners use the interfaces declared at the end
 * of the file.
 */
package com.dorrezo.space.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.dorrezo.space.code.u2bbu2bcu2be;

import java.lang.ref.SoftReference;

@Keep
public class LifeCycleManager {

    private LifeCycleManager() {
    }

    public static String hash(Activity activity) {
        return u2bbu2bcu2be.u2bb.ʻ.ʻ(activity);
    }

    public static boolean isAppForeground() {
        return u2bbu2bcu2be.u2bb.ʻ.ʻʼ;
    }

    public static Activity getActivity() {
        SoftReference<Activity> reference = u2bbu2bcu2be.u2bb.ʻ.ʻ;
        // The soft reference can be cleared by the garbage collector, so this can return null even
        // after an activity was stored.
        return reference == null ? null : reference.get();
    }

    public static void registerLifecycleCallback(Application application) {
        u2bbu2bcu2be lifecycleTracker = u2bbu2bcu2be.u2bb.ʻ;
        // Unregister first so the callbacks are never registered twice
        application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
        // The registered object is the shared instance, so every Application passed here reports
        // to the same tracker.
        application.registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    public static void addOnAppStatusChangedListener(OnAppStatusChangedListener listener) {
        u2bbu2bcu2be.u2bb.ʻ.ʻʽ.add(listener);
    }

    public static void removeOnAppStatusChangedListener(OnAppStatusChangedListener listener) {
        u2bbu2bcu2be.u2bb.ʻ.ʻʽ.remove(listener);
    }

    public static void addOnActivityLifecycleCallback(OnActivityLifecycleCallbacks listener) {
        u2bbu2bcu2be.u2bb.ʻ.ʼʽ.add(listener);
    }

    public static void removeOnActivityLifecycleCallback(OnActivityLifecycleCallbacks listener) {
        u2bbu2bcu2be.u2bb.ʻ.ʼʽ.remove(listener);
    }

    @Keep
    public interface OnAppStatusChangedListener {

        void onForeground(Activity activity, boolean isFirst);

        void onBackground(Activity activity, boolean isLast);

    }

    @Keep
    public interface OnActivityLifecycleCallbacks {

        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
