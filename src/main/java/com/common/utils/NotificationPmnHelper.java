package com.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Notification permission helpers for devices below API 33, where POST_NOTIFICATIONS cannot be
 * requested at runtime and the user has to turn notifications on in the system settings.
 */
public class NotificationPmnHelper {

    /**
     * Opens this app's notification settings (API 26+), or its app details page on older
     * versions and when the settings screen is missing.
     */
    public static void jumpNotificationSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        String packageName = activity.getPackageName();
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", packageName, null));
            try {
                activity.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }
}
