/*
 * Reports a fixed build channel: getFlavorChannel returns the constant "palmstore", isGooglePlay
 * is hard-wired false and isPalmStore true, so isGooglePlayExceptPAI is always false whatever
 * isPAI returns.
 */
package com.common.utils.channel;

import android.text.TextUtils;

import com.velvirio.core.storage.sp.SPManager;

public final class FlavorChannel {

    public static final String TAG = "FlavorChannel";

    private static final String FLAVOR_CHANNEL = "palmstore";

    public static String getFlavorChannel() {
        return FLAVOR_CHANNEL;
    }

    public static boolean isGooglePlay() {
        return false;
    }

    public static boolean isPalmStore() {
        return true;
    }

    public static boolean isGooglePlayExceptPAI() {
        return isGooglePlay() && !isPAI();
    }

    /**
     * The constant is non-empty, so the result comes from the report_install_referrer flag in the
     * attribution_common preferences, or false when unset.
     */
    public static boolean isPAI() {
        if (TextUtils.isEmpty(FLAVOR_CHANNEL)) {
            return false;
        }
        return SPManager.getBooleanValue("attribution_common", "report_install_referrer", false);
    }

}
