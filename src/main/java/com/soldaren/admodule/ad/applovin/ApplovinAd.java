/*
 * Starts the AppLovin SDK with the MAX mediation provider and tells an optional listener when
 * initialisation finishes.
 */
package com.soldaren.admodule.ad.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.soldaren.admodule.ad.callback.OnSDKInitCompleteListener;

public class ApplovinAd {

    private static void notifyInitComplete(OnSDKInitCompleteListener listener, AppLovinSdkConfiguration appLovinSdkConfiguration) {
        if (listener != null) {
            listener.OnMaxInitComplete();
        }
    }

    public static void init(Context context, OnSDKInitCompleteListener listener) {
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", context)
                .setMediationProvider("max")
                .build();
        // The completion lambda passes the SDK configuration on, but notifyInitComplete ignores it
        // and calls OnMaxInitComplete only when a listener was given.
        AppLovinSdk.getInstance(context).initialize(initConfig, appLovinSdkConfiguration -> notifyInitComplete(listener, appLovinSdkConfiguration));
    }

}
