/*
 * Works out from an install referrer string whether Adjust tracking is enabled and which marked
 * referrer it matches. The results are held in static fields and saved in the "attribution_common"
 * preferences. A new referrer goes through setReferrer, which evaluates it and saves both the
 * referrer and the enable flag. init restores the saved values on a background thread and
 * re-derives only the matched key from the saved referrer.
 */
package com.obvelia.attribution.adjust;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.obvelia.attribution.AttributionConfiguration;

import java.util.List;

public class AdjustUtil {
    public static final String TAG = "AdjustUtil";
    public static String gReferrer;
    public static String gMarkedReferrerKey;
    public static boolean gEnableAdjust;

    public static void logAttribution() {
        // NO-OP
    }

    public static void onPause() {
        if (AttributionConfiguration.isLoggable()) {
            new StringBuilder().append("onPause(), gEnableAdjust: ").append(gEnableAdjust);
        }
    }

    public static void onResume() {
        if (AttributionConfiguration.isLoggable()) {
            new StringBuilder().append("onResume(), gEnableAdjust: ").append(gEnableAdjust);
        }
    }

    public static void setPushToken(String pushToken) {
        if (AttributionConfiguration.isLoggable()) {
            new StringBuilder().append("setPushToken: ").append(pushToken);
        }
    }

    public static void setReferrer(String referrerValue) {
        if (AttributionConfiguration.isLoggable()) {
            new StringBuilder().append("setReferrer: ").append(referrerValue);
        }
        parseReferrer(referrerValue, false);
    }

    /**
     * Passing true takes the lookup-only branch of parseReferrer: it sets the matched key and
     * neither changes the enable flag nor writes preferences.
     */
    public static void parseSavedReferrer(String savedReferrer, boolean markedReferrerOnly) {
        parseReferrer(savedReferrer, markedReferrerOnly);
    }

    /**
     * Marked referrers are tried in list order and the first whose value is a substring of the
     * referrer wins. Example: given ("k1","utm_source=x",false), the referrer "utm_source=x&y"
     * sets the key to k1 and the flag to false. A referrer that matches no entry leaves the key
     * unchanged and sets the flag to true. Null or empty input returns before changing anything.
     */
    public static void parseReferrer(String referrerValue, boolean markedReferrerOnly) {
        if (AttributionConfiguration.isLoggable()) {
            new StringBuilder().append("parseReferrer: ").append(referrerValue).append(" fromSp: ").append(markedReferrerOnly);
        }
        if (TextUtils.isEmpty(referrerValue)) {
            return;
        }

        List<MarkedReferrer> list = AttributionConfiguration.getMarkedReferrers();
        if (markedReferrerOnly) {
            if (Check.isNotEmpty(list)) {
                for (MarkedReferrer markedReferrer : list) {
                    if (referrerValue.contains(markedReferrer.value)) {
                        gMarkedReferrerKey = markedReferrer.key;
                        return;
                    }
                }
            }
        } else {
            // Any referrer that reaches this line is non-empty, so the default here is true until
            // a matching marked referrer overrides it.
            gEnableAdjust = !TextUtils.isEmpty(referrerValue);
            if (Check.isNotEmpty(list)) {
                for (MarkedReferrer markedReferrer : list) {
                    if (referrerValue.contains(markedReferrer.value)) {
                        gMarkedReferrerKey = markedReferrer.key;
                        gEnableAdjust = markedReferrer.enableAdjust;
                        break;
                    }
                }
            }
            // Saved so that init can restore both values on the next launch.
            SPManager.setStringValue("attribution_common", "referrer_value", referrerValue);
            SPManager.setBooleanValue("attribution_common", "enable_adjust", gEnableAdjust);
        }
    }

    @Nullable
    public static String getMarkedReferrerKey() {
        return gMarkedReferrerKey;
    }

    /**
     * The restore runs on a new thread, so the static fields may still hold their old values for a
     * moment after init returns.
     */
    public static void init(Context context, String fbAppId, String fbClientToken) {
        AttributionConfiguration.isLoggable();
        new Thread() {
            @Override
            public void run() {
                // Nothing saved yet yields false and "", and parseReferrer then returns at once
                // for the empty string.
                gEnableAdjust = SPManager.getBooleanValue("attribution_common", "enable_adjust", false);

                gReferrer = SPManager.getStringValue("attribution_common", "referrer_value", "");

                parseSavedReferrer(gReferrer, true);
            }
        }.start();
    }
}
