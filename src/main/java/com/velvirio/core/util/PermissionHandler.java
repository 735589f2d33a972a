/*
 * Routes a permission-request result to an annotated method on the requesting object by
 * reflection, and offers thin wrappers that start the request on an Activity or Fragment.
 * onRequestPermissionsResult reduces the grant results and rationale flags to one outcome of 1, 0
 * or -1. It then scans the instance's declared methods for a HandlePermission annotation with the
 * same requestCode and the matching type, and invokes that method with no arguments. The
 * requestCode given to requestPermissions is what links a request to its handlers.
 */
package com.velvirio.core.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public class PermissionHandler {

    /**
     * handle collect method with permission callback
     *
     * @param instance this must contains replacement method with permission
     * @param requestCode requestPermission request code
     * @param permissions request permissions
     * @param grantResults request result
     */
    public static void onRequestPermissionsResult(Object instance,
            int requestCode, String[] permissions, int[] grantResults) {

        // All permissions count as granted when the count equals permissions.length, so empty
        // arrays on both sides also give outcome 1.
        int granted = 0;
        for (int grantedCode : grantResults) {
            granted += (grantedCode == PackageManager.PERMISSION_GRANTED ? 1 : 0);
        }

        int denied = 0;
        // Outcome 1 means all granted, 0 means every permission still wants a rationale, and -1
        // means only some do; below M a partial grant keeps the initial 0.
        if (granted == permissions.length) {
            //全部授权通过
            denied = 1;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //单个权限被拒
            int never = 0;
            // Example: three permissions with two granted, and rationale true for two, gives never
            // 2, so the outcome is -1; rationale true for all three gives 0.
            for (String permission : permissions) {
                boolean state = false;
                if (instance instanceof Activity) {
                    state = ((Activity) instance).shouldShowRequestPermissionRationale(permission);
                } else if (instance instanceof Fragment) {
                    state = ((Fragment) instance).shouldShowRequestPermissionRationale(permission);
                } else {
                    //unsupported type is counted as well
                    state = true;
                }
                never += (state ? 1 : 0);
            }
            denied = (never != permissions.length) ? -1 : 0; // 全部需要说明理由时为0，否则为-1
        }

        Method always = null;
        Method never = null;
        Method temporary = null;
        // Only methods declared on the instance's own class are scanned, not inherited ones; if
        // several share the code and type, the last one seen wins, and getDeclaredMethods gives no
        // fixed order.
        for (Method method : instance.getClass().getDeclaredMethods()) {
            HandlePermission annotation = method.getAnnotation(HandlePermission.class);
            if (annotation == null) {
                continue;
            }
            // Every annotated method is made accessible, including those with another requestCode,
            // so private handlers can be invoked.
            method.setAccessible(true);
            if (annotation.requestCode() != requestCode) {
                continue;
            }
            // type 1: 授权, 0: 拒绝, 其他: 其余情况
            if (annotation.type() == 1) {
                always = method;
            } else if (annotation.type() == 0) {
                never = method;
            } else {
                temporary = method;
            }
        }

        try {
            // Handlers are invoked with no arguments, so they must declare no parameters; an
            // outcome with no matching handler does nothing, and a reflection failure is printed
            // and swallowed.
            if (denied == 1 && always != null) {
                always.invoke(instance);
            } else if (denied == 0 && never != null) {
                never.invoke(instance);
            } else if (denied == -1 && temporary != null) {
                temporary.invoke(instance);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public static void requestPermissions(
        @NonNull Activity activity,
        @IntRange(from = 0) int requestCode,
        @NonNull String... permissions) {

        // The result comes back through the activity's own permission callback, carrying this
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(
        @NonNull Fragment fragment,
        @IntRange(from = 0) int requestCode,
        @NonNull String... permissions) {
        // Uses the fragment's own request, so the result is delivered to the fragment's callback
        // rather than its activity's.
        fragment.requestPermissions(permissions, requestCode);
    }
}
