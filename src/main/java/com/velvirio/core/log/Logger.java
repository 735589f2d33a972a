package com.velvirio.core.log;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.velvirio.core.app.AppModule;

/**
 * App-wide log facade over android.util.Log. Debug, info and warning lines are written only in a
 * debuggable build; errors are always written.
 */
public class Logger {

    /**
     * True when the running app is debuggable. Before AppModule.init has run the answer is false,
     * so early lines are dropped rather than throwing.
     */
    public static boolean isDebug() {
        Application application = AppModule.provideApplication();
        if (application == null) {
            return false;
        }
        ApplicationInfo info = application.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, Object msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
