package com.soldaren.admodule.ad.applovin;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;

/**
 * MAX interstitial. One shared instance holds the current ad object.
 */
public class ApplovinInterstitialAd extends BaseAd {
    public MaxInterstitialAd interstitialAd;

    public static ApplovinInterstitialAd instance;

    public static ApplovinInterstitialAd getInstance() {
        if (instance == null) {
            synchronized (ApplovinInterstitialAd.class) {
                if (instance == null) {
                    instance = new ApplovinInterstitialAd();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearAd() {
        super.clearAd();
        interstitialAd = null;
    }

    @Override
    public boolean hasCacheAd() {
        // The object must exist and the SDK must report it ready. An ad that is still loading does
        // not count.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public boolean isAdNull() {
        return interstitialAd == null;
    }

    @Override
    public void doLoad(Context context, AdInfo info, AdListener listener) {
        super.doLoad(context, info, listener);
        // MAX loads nothing before its SDK has initialized (loadAd fails inside it): reported as a failed load.
        if (!com.applovin.sdk.AppLovinSdk.getInstance(context).isInitialized()) { _onAdFailedToLoad(context, info, getMaxAdError(null), listener); return; }
        // Each load builds a new ad object and replaces the previous reference.
        interstitialAd = new MaxInterstitialAd(info.getAdId(), context);
        attachListeners(context, info, listener);
        interstitialAd.loadAd();
    }

    @Override
    public void doShow(Activity activity, AdInfo info, AdListener listener) {
        super.doShow(activity, info, listener);
        // Listeners are re-attached so that show-time events report with this activity and
        // listener rather than the ones from load.
        attachListeners(activity, info, listener);
        // Precondition: doLoad has run, so interstitialAd is non-null.
        interstitialAd.showAd(activity);
    }

    private void attachListeners(Context context, AdInfo info, AdListener listener) {
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                // The revenue estimate is taken at load time, before any show.
                revenue = ad.getRevenue();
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
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                _onAdRevenuePaid(context, info, listener);
            }
        });
    }


}
