package com.velvirio.core.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvirio.core.app.AppModule;

/**
 * Static access to named SharedPreferences files of the application context. A missing key gives
 * the default value; writes are applied asynchronously.
 */
public class SPManager {

    private static SharedPreferences sp(String name) {
        return AppModule.provideAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(String name, String key, boolean defaultValue) {
        return sp(name).getBoolean(key, defaultValue);
    }

    public static void setBooleanValue(String name, String key, boolean value) {
        sp(name).edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(String name, String key, int defaultValue) {
        return sp(name).getInt(key, defaultValue);
    }

    public static void setIntValue(String name, String key, int value) {
        sp(name).edit().putInt(key, value).apply();
    }

    public static long getLongValue(String name, String key, long defaultValue) {
        return sp(name).getLong(key, defaultValue);
    }

    public static void setLongValue(String name, String key, long value) {
        sp(name).edit().putLong(key, value).apply();
    }

    public static String getStringValue(String name, String key, String defaultValue) {
        return sp(name).getString(key, defaultValue);
    }

    public static void setStringValue(String name, String key, String value) {
        sp(name).edit().putString(key, value).apply();
    }
}
