/*
 * Loads and shows a Google Mobile Ads interstitial through BaseAd, as a lazily created singleton.
 * doLoad requests an ad and, on success, stores it in interstitialAd before reporting the load.
 * doShow attaches full-screen and paid-event callbacks to that stored ad, shows it, and maps the
 * SDK's events to BaseAd's _on* methods. hasCacheAd and isAdNull both read interstitialAd and
 * clearAd resets it, so each show needs a completed load first.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;

public class AdmobInterstitialAd extends BaseAd {
    public static AdmobInterstitialAd instance;
    /**
     * Set only by a successful load callback and reset to null by clearAd. Null means nothing is
     * ready to show.
     */
    public InterstitialAd interstitialAd;

    public static AdmobInterstitialAd getInstance() {
        if (instance == null) {
            synchronized (AdmobInterstitialAd.class) {
                if (instance == null) {
                    instance = new AdmobInterstitialAd();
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
    public void doLoad(Context context, AdInfo adInfo, AdListener listener) {
        super.doLoad(context, adInfo, listener);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The request is asynchronous: doLoad returns at once, and the result arrives later in one
        // of the two callbacks below.
        InterstitialAd.load(context, adInfo.getAdId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                _onAdFailedToLoad(context, adInfo, getAdmobAdError(loadAdError), listener);
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd newInterstitialAd) {
                // The ad is stored before _onAdLoaded runs, so a listener reacting to the load
                // already sees hasCacheAd return true.
                interstitialAd = newInterstitialAd;
                _onAdLoaded(context, adInfo, listener);
            }
        });
    }

    /**
     * Precondition: interstitialAd must already be set by a finished load, because it is used
     * directly here. hasCacheAd reports whether that is the case.
     */
    @Override
    public void doShow(Activity activity, AdInfo adInfo, AdListener listener) {
        super.doShow(activity, adInfo, listener);

        // Callbacks are attached before show is called. Dismissal maps to _onAdClosed and a
        // successful display maps to _onAdShow.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                _onAdClicked(activity, adInfo, listener);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                _onAdClosed(activity, adInfo, listener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                _onAdFailedToShow(activity, adInfo, getAdmobAdError(adError), listener);
            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdShowedFullScreenContent() {
                _onAdShow(activity, adInfo, listener);
            }
        });

        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                _onAdRevenuePaid(activity, adInfo, listener);
            }
        });

        interstitialAd.show(activity);
    }

    @Override
    public boolean hasCacheAd() {
        return interstitialAd != null;
    }

    @Override
    public boolean isAdNull() {
        return interstitialAd == null;
    }
}
