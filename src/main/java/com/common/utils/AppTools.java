/*
 * Static environment checks for UI code: API level, orientation, locale, build-flag constants,
 * overlay permission and storage size. The overlay flow runs from showPopPmnDialog to
 * toPopPermissionGranted on the positive button, which opens the system overlay settings for this
 * package. The calling Activity receives the result under request code 100001, and canDrawOverlays
 * can then re-check the permission. The low-RAM answer is cached in this class's own static
 * fields, separate from AppHelper's.
 */
package com.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import androidx.core.app.ActivityManagerCompat;

import com.common.stats.ClickStats;
import com.common.view.dialog.ConfirmDialog;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DeviceUtil;

/**
 * apk 环境变量
 */
public class AppTools {

    public static boolean lowRamChecked = false;
    public static boolean lowRamDevice = false;

    public static boolean isGreaterThanN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isScreenOrientationLandscape(Activity activity) {
        // A null activity is treated as portrait.
        if (activity == null) return false;
        Configuration mConfiguration = activity.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String getInnerTag() {
        // The tag includes AppHelper.getAppPackageName, so it differs per package.
        return "INNER_TAG_" + AppHelper.getAppPackageName();
    }

    /**
     * 是否处在测试环境
     */
    public static boolean isTestEnv() {
        return false;
    }

    public static boolean isPsChannel() {
        return true;
    }

    public static boolean isBlackViewChannel() {
        return false;
    }

    public static boolean isCI() {
        // Compares the system country code case-insensitively, so "ci" and "CI" both match.
        return "CI".equalsIgnoreCase(DeviceUtil.getSystemCountry());
    }

    public static boolean isTh() {
        return "th".equalsIgnoreCase(DeviceUtil.getSystemLanguage());
    }


    public static void showPopPmnDialog(final Activity activity) {
        if (activity == null) return;
        new ConfirmDialog(activity).setTitle("File management warnings").setMessage("Notifies you when a large number of junk files have been " +
                "detected.").setNegativeText("CANCEL").setPositiveText("GOT IT").setOnClickListener(new ConfirmDialog.onBtnClickListener() {
            @Override
            public void onNegativeClick(ConfirmDialog dialog) {
                dialog.dismiss();
                // Each button reports its own click event after dismissing.
                ClickStats.onClickEventReport("click_menu_file_management_cancel");
            }

            @Override
            public void onPositiveClick(ConfirmDialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed before the settings screen opens, so it is not left
                // showing when the user returns.
                toPopPermissionGranted(activity);
                ClickStats.onClickEventReport("click_menu_file_management_ok");

            }
        }).show();
    }

    public static void toPopPermissionGranted(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + AppModule.provideApplication().getPackageName()));
        // onActivityResult must check for 100001 to recognise the return from this settings
        // screen.
        activity.startActivityForResult(intent, 100001);
    }

    public static boolean canDrawOverlays() {
        boolean canDrawOverlays = true;
        // Below API 23 the permission is granted at install, so the method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDrawOverlays = Settings.canDrawOverlays(AppModule.provideApplication());
        }
        return canDrawOverlays;
    }

    public static long totalMemory() {
        long totalTwo = 0;
        try {
            // Measures the volume holding the external storage directory, not RAM.
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            long blockSize = sf.getBlockSizeLong();
            long totalBlocks = sf.getBlockCountLong();
            // For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes. Any exception
            // leaves the result at 0.
            totalTwo = totalBlocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return totalTwo;
    }

    public static long freeMemory() {
        // Unlike totalMemory, this has no try/catch, so StatFs failures reach the caller.
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long available = fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        return available;
    }


    public static boolean isLowRamDevice() {
        if (lowRamChecked) {
            return lowRamDevice;
        }

        ActivityManager activityManager =
                (ActivityManager) AppModule.provideApplication().getSystemService(Context.ACTIVITY_SERVICE);

        // Caching follows AppHelper.isLowRamDevice: a null service returns false and is retried on
        // the next call.
        if (activityManager != null) {
            lowRamDevice = ActivityManagerCompat.isLowRamDevice(activityManager);

            lowRamChecked = true;
            return lowRamDevice;
        }
        return lowRamDevice;
    }
}
