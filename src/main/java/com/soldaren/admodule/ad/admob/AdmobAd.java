/*
 * Starts the Google Mobile Ads SDK. When the SDK reports that it is done, it tells an optional
 * listener through OnAdmobInitComplete and then passes the returned status on to handleInitStatus.
 */
package com.soldaren.admodule.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.soldaren.admodule.ad.callback.OnSDKInitCompleteListener;

public class AdmobAd {

    public static void init(Context context, OnSDKInitCompleteListener listener) {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
            context,
            initializationStatus -> notifyInitComplete(listener, initializationStatus)
        );

    }

    /**
     * Runs from the SDK's completion callback. A null listener is skipped, but the status still
     * reaches handleInitStatus.
     */
    public static void notifyInitComplete(OnSDKInitCompleteListener listener, InitializationStatus initializationStatus) {
        if (listener != null) {
            listener.OnAdmobInitComplete();

        }
        handleInitStatus(initializationStatus);
    }

    public static void handleInitStatus(InitializationStatus initializationStatus) {
    }

}
