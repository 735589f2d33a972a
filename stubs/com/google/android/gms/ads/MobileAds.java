// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK entry, not served): initialization
// completes at once (told on the main looper); the ad inspector is not available and says so through its listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static final int ERROR_CODE_INSPECTOR_UNAVAILABLE = 0;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        InitializationStatus status = new InitializationStatus() {
        };
        NoFill.post(() -> listener.onInitializationComplete(status));
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener == null) {
            return;
        }
        NoFill.post(() -> listener.onAdInspectorClosed(
                new AdInspectorError(ERROR_CODE_INSPECTOR_UNAVAILABLE, "Ad inspector is not available in this build.")));
    }
}
