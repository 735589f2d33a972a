/*
 * Loads and shows a Google Mobile Ads app-open ad through BaseAd, as a lazily created singleton.
 * doLoad requests an ad and keeps it in appOpenAd only on success, then reports the load. doShow
 * attaches full-screen and paid-event callbacks to the stored ad and shows it, mapping the SDK's
 * events to BaseAd's _on* methods. hasCacheAd and isAdNull read appOpenAd and clearAd resets it,
 * so each show depends on a completed load.
 */
package com.soldaren.admodule.ad.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;

public class AdmobOpenAd extends BaseAd {
    public static AdmobOpenAd instance;
    /**
     * Set only in the successful load callback and set to null by clearAd. Null means no ad is
     * ready.
     */
    public AppOpenAd appOpenAd;

    public static AdmobOpenAd getInstance() {
        if (instance == null) {
            synchronized (AdmobOpenAd.class) {
                if (instance == null) {
                    instance = new AdmobOpenAd();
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
    public void doLoad(Context context, AdInfo adInfo, AdListener listener) {
        super.doLoad(context, adInfo, listener);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous: doLoad returns immediately, and the outcome arrives later in
        // one of the callbacks below.
        AppOpenAd.load(context, adInfo.getAdId(), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                _onAdFailedToLoad(context, adInfo, getAdmobAdError(loadAdError), listener);
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd newAppOpenAd) {
                // The ad is stored before _onAdLoaded, so a listener that checks hasCacheAd during
                // that callback sees true.
                appOpenAd = newAppOpenAd;
                _onAdLoaded(context, adInfo, listener);
            }
        });
    }

    /**
     * Precondition: appOpenAd must come from a finished load, because it is used here without a
     * check. hasCacheAd tells the caller whether it is set.
     */
    @Override
    public void doShow(Activity activity, AdInfo adInfo, AdListener listener) {
        super.doShow(activity, adInfo, listener);

        // Callbacks are attached before show. Dismissal maps to _onAdClosed and a successful
        // display maps to _onAdShow.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                _onAdClicked(activity, adInfo, listener);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                _onAdClosed(activity, adInfo, listener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                _onAdFailedToShow(activity, adInfo, getAdmobAdError(adError), listener);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                _onAdShow(activity, adInfo, listener);
            }
        });

        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                _onAdRevenuePaid(activity, adInfo, listener);
            }
        });

        appOpenAd.show(activity);
    }

    @Override
    public boolean hasCacheAd() {
        return appOpenAd != null;
    }

    @Override
    public boolean isAdNull() {
        return appOpenAd == null;
    }
}
