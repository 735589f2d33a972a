package com.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velvirio.core.app.AppModule;

/**
 * Storage and camera permission checks. On Android 11 and later "storage" means all-files access
 * (MANAGE_EXTERNAL_STORAGE, granted on a settings screen); before that it means the runtime
 * READ/WRITE_EXTERNAL_STORAGE permissions.
 */
public class PermissionUtils {

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Same code as MainActivity.PERMISSION_EXTERNAL, whose result handler refreshes the file lists.
     */
    private static final int STORAGE_REQUEST_CODE = 1118481;

    /**
     * Called once storage access is available: at once when it was already granted, otherwise by
     * the caller after the permission screen returns.
     */
    public interface IPermissionCallback {
        void requestPermission();
    }

    public static boolean isHaveReadWritePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHaveCameraPermission() {
        return ContextCompat.checkSelfPermission(AppModule.provideAppContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when storage access is granted. Otherwise, if request is set, the access is asked for
     * under requestCode: the all-files settings screen (result in onActivityResult) on Android 11+,
     * the runtime permission dialog (result in onRequestPermissionsResult) before.
     */
    public static boolean isPermission(int requestCode, Activity activity, boolean request) {
        if (activity == null) {
            return false;
        }
        if (isHaveReadWritePermission(activity)) {
            return true;
        }
        if (request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    activity.startActivityForResult(allFilesAccessIntent(activity), requestCode);
                } catch (ActivityNotFoundException e) {
                    activity.startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode);
                }
            } else {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode);
            }
        }
        return false;
    }

    public static void requestAllFilesAccessPermission(Activity activity, ActivityResultLauncher<Intent> launcher,
                                                       IPermissionCallback callback) {
        requestAllFilesAccessPermission(activity, null, launcher, callback);
    }

    /**
     * Runs callback at once when storage access is granted. Otherwise on Android 11+ the all-files
     * settings screen is opened through launcher (whose result handler continues the flow); before
     * Android 11 the runtime permissions are requested from fragment, or activity when it is null.
     */
    public static void requestAllFilesAccessPermission(Activity activity, Fragment fragment,
                                                       ActivityResultLauncher<Intent> launcher,
                                                       IPermissionCallback callback) {
        if (activity == null) {
            return;
        }
        if (isHaveReadWritePermission(activity)) {
            if (callback != null) {
                callback.requestPermission();
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (launcher == null) {
                return;
            }
            try {
                launcher.launch(allFilesAccessIntent(activity));
            } catch (ActivityNotFoundException e) {
                launcher.launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
        } else if (fragment != null) {
            fragment.requestPermissions(STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    private static Intent allFilesAccessIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }
}
