package com.velvirio.core.debug;

import android.content.Context;

import com.facebook.stetho.Stetho;
import com.velvirio.core.log.Logger;

/**
 * Starts Stetho (Chrome DevTools inspection) only in debuggable builds; release builds skip it.
 */
public class StethoInterface {

    public static void initializeWithDefaults(Context context) {
        if (context == null || !Logger.isDebug()) {
            return;
        }
        try {
            Stetho.initializeWithDefaults(context);
        } catch (Throwable t) {
            Logger.e("StethoInterface", "Stetho init failed: " + t.getMessage());
        }
    }
}
