package com.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

/**
 * Navigation bar facts read from the framework resources.
 */
public class NavigationBarUtil {

    /**
     * True when the device shows an on-screen navigation bar (not gesture navigation and not
     * hardware keys).
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id <= 0 || !res.getBoolean(id)) {
            return false;
        }
        // 2 = fully gestural navigation (Android 10+), which draws no button bar.
        int mode = 0;
        int modeId = res.getIdentifier("config_navBarInteractionMode", "integer", "android");
        if (modeId > 0) {
            mode = res.getInteger(modeId);
        }
        try {
            mode = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", mode);
        } catch (RuntimeException ignored) {
            // keep the resource value
        }
        return mode != 2;
    }

    /**
     * Height of the navigation bar in pixels, 0 when unknown.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
