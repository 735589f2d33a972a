package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Account and cloud-drive settings. The main store holds the signed-in session and is wiped on
 * sign-out by clearPreferences; the backup store keeps the backup folder ids across sign-outs.
 * Missing strings read as "", missing booleans as false.
 */
public class PreferencesUtil {
    public static final String IS_LOGIN = "is_login";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String DOMAIN_ID = "domain_id";
    public static final String DRIVE_ID = "drive_id";
    public static final String CLOUD_ACCESS_TOKEN = "cloud_access_token";
    public static final String CLOUD_DOMAIN_ID = "cloud_domain_id";
    public static final String CLOUD_DRIVE_ID = "cloud_drive_id";
    /** Cloud drive capacity and used bytes, stored as decimal strings after the user info loads. */
    public static final String MEMORY_SIZE_TOTAL = "memory_size_total";
    public static final String MEMORY_SIZE_USED = "memory_size_used";

    private static final String PREFS_NAME = "mobi_driver_prefs";
    private static final String BACKUP_PREFS_NAME = "mobi_driver_backup_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences backupPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(BACKUP_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBackupString(Context context, String key, String value) {
        backupPrefs(context).edit().putString(key, value).apply();
    }

    public static String getBackupString(Context context, String key) {
        return backupPrefs(context).getString(key, "");
    }

    /**
     * Removes everything of the main store (sign-out). The backup store is left untouched.
     */
    public static void clearPreferences(Context context) {
        prefs(context).edit().clear().apply();
    }
}
