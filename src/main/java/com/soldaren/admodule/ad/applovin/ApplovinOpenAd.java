/*
 * Loads and shows an AppLovin MAX app-open ad held in the shared singleton's appOpenAd field.
 * doLoad builds a new ad object, wires its callbacks and starts loading. doShow rewires the
 * callbacks to the show-time activity and listener, then calls showAd. hasCacheAd needs the SDK to
 * report the ad ready, while isAdNull only tests for the object.
 */
package com.soldaren.admodule.ad.applovin;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;

public class ApplovinOpenAd extends BaseAd {
    public MaxAppOpenAd appOpenAd;

    public static ApplovinOpenAd instance;

    public static ApplovinOpenAd getInstance() {
        if (instance == null) {
            synchronized (ApplovinOpenAd.class) {
                if (instance == null) {
                    instance = new ApplovinOpenAd();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearAd() {
        super.clearAd();
        appOpenAd = null;
    }

    @Override
    public boolean hasCacheAd() {
        // An ad object that exists but is not yet ready is not counted as cached.
        return appOpenAd != null && appOpenAd.isReady();
    }

    @Override
    public boolean isAdNull() {
        return appOpenAd == null;
    }

    @Override
    public void doLoad(Context context, AdInfo info, AdListener listener) {
        super.doLoad(context, info, listener);
        // No initialisation check runs before loading here, and each call replaces any earlier ad
        // object.
        appOpenAd = new MaxAppOpenAd(info.getAdId(), context);
        attachListeners(context, info, listener);
        appOpenAd.loadAd();

    }

    @Override
    public void doShow(Activity activity, AdInfo info, AdListener listener) {
        super.doShow(activity, info, listener);
        // If the SDK is not initialised, the method returns after the base show step with no
        // callback, so the listener hears neither a show nor a failure.
        if (!AppLovinSdk.getInstance(activity).isInitialized()){
            return;
        }
        // Rebinding replaces the load-time listener, so display, close, click and revenue events
        // report the show-time activity and listener. appOpenAd must already exist from doLoad.
        attachListeners(activity, info, listener);
        appOpenAd.showAd();
    }

    private void attachListeners(Context context, AdInfo info, AdListener listener) {
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                _onAdLoaded(context, info, listener);
            }

            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                _onAdFailedToLoad(context, info, getMaxAdError(maxError), listener);
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                _onAdShow(context, info, listener);
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                _onAdClosed(context, info, listener);
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                _onAdClicked(context, info, listener);
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {
                _onAdFailedToShow(context, info, getMaxAdError(maxError), listener);
            }
        });

        appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                _onAdRevenuePaid(context, info, listener);
            }
        });
    }
}
