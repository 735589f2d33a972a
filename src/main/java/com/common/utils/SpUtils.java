/*
 * Reads and writes float values in a named private SharedPreferences file obtained from the
 * application context, so callers need no Context of their own.
 */
package com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velvirio.core.app.AppModule;

public class SpUtils {
    public static float getFloatValue(String name, String key, float defaultValue) {
        Context context = AppModule.provideAppContext();
        SharedPreferences sp = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    public static void setFloatValue(String name, String key, float value) {
        Context context = AppModule.provideAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Activity.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following getFloatValue already sees the new value.
        editor.apply();
    }
}
