/*
 * Keeps one process-wide interstitial ad for the scan-save unit. loadAd requests an ad from the
 * Google Mobile Ads SDK and stores it with the time it arrived. showAd displays that stored ad
 * once and tells the caller through onAdClose whether it was actually seen. The loading flag, the
 * stored ad and the timestamp are shared: loadAd skips while a load is running or a fresh ad is
 * held, and showAd discards the ad after showing it so a later loadAd can fetch a replacement.
 * Each step is logged to the scan-save stats helper with the caller's scenes.
 */
package com.common.ad.interstitial.scan;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.MainApp;
import com.common.ad.AdParams;
import com.common.ad.RestrictHelper;
import com.common.ad.interstitial.InterstitialAdListener;
import com.common.ad.interstitial.InterstitialLoadListener;
import com.common.stats.ad.adjust.AdjustUtils;
import com.common.stats.ad.firebase.GoogleAdStats;
import com.common.stats.scan.ScanSaveAdStatsUtils;
import com.common.utils.AppConfigHelper;
import com.prilaria.pdf.filereader.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvirio.core.app.AppModule;

public class ScanSaveIntAdHelper {

    public static final String TAG = "Ad@ScanSaveIntAdHelper";

    /**
     * Built on first use by getInstance. The repeated null test under the class lock stops a
     * second instance being created by a racing thread.
     */
    public static ScanSaveIntAdHelper instance;

    /**
     * The stored ad. It is null until a load succeeds and again after showAd hands it to the SDK.
     */
    public InterstitialAd interstitialAd;
    /**
     * Guards against parallel requests. It is true only between the start of a load and its
     * callback.
     */
    public boolean loading;
    /**
     * Time in milliseconds when the stored ad arrived, used for the expiry test.
     */
    public long loadTime;

    /**
     * Read from the app string resource when the single instance is constructed.
     */
    public final String adUnitId = AppModule.provideAppContext().getString(R.string.admob_int_scan_save);

    public static ScanSaveIntAdHelper getInstance() {
        if (instance == null) {
            synchronized (ScanSaveIntAdHelper.class) {
                if (instance == null) {
                    instance = new ScanSaveIntAdHelper();
                }
            }
        }
        return instance;
    }

    //A loaded ad is treated as valid for 58 minutes
    public boolean isAdAvailable() {
        if (interstitialAd == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // With a limit of 3,480,000 ms, an ad stored 3,000,000 ms ago is still usable, while one
        // stored 3,600,000 ms ago is rejected.
        return now - loadTime <= 1160 * 3 * 1000L;
    }


    public boolean isAdLoading() {
        return loading;
    }

    public void loadAd(Context context, @Nullable InterstitialLoadListener loadListener, @NonNull AdParams adParams) {
        if (context == null) {
            return;
        }

        // None of these early exits notify loadListener. It hears back only for a request actually
        // sent.
        if (loading) {
            return;
        }

        if (isAdAvailable()) {
            return;
        }

        if (!AppConfigHelper.getInstance().isEnableInterstitialAd()) {
            return;
        }

        // Raised before the asynchronous call so a repeated call made before the result arrives
        // returns early.
        loading = true;
        ScanSaveAdStatsUtils.onInterstitialAdLoad(adParams.getScenes());
        AdRequest request = new AdRequest.Builder().build();

        final long startTime = System.currentTimeMillis();
        InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // State is updated before the listener runs, so the listener may call showAd
                // immediately and find the ad ready.
                loading = false;
                loadTime = System.currentTimeMillis();
                interstitialAd = ad;

                if (loadListener != null) {
                    loadListener.onAdLoaded(ad);
                }

                long now = System.currentTimeMillis();

                // Elapsed load time from just before the request until now, including the
                // listener's work.
                long duration = now - startTime;
                ScanSaveAdStatsUtils.onInterstitialAdLoadSuccess(adParams.getScenes(), duration);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The stored ad field is left untouched on failure, so it stays null or expired.
                loading = false;

                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(loadAdError);
                }
                ScanSaveAdStatsUtils.onInterstitialAdLoadFailed(adParams.getScenes(), loadAdError.getMessage());
            }
        });
    }

    public void showAd(Activity activity, InterstitialAdListener adCloseListener, @NonNull AdParams adParams) {
        // Every refusal below ends in onAdClose(false), so the waiting screen is released even
        // when no ad appears.
        if (activity == null) {
            if (adCloseListener != null) {
                adCloseListener.onAdClose(false);
            }
            return;
        }


        if (!AppConfigHelper.getInstance().isEnableInterstitialAd()) {
            //开关关闭了，插屏广告，走关闭回调，Activity不用管这个广告了，直接结束掉。
            if (adCloseListener != null) {
                adCloseListener.onAdClose(false);
            }
            return;
        }

        // Declines while an app-open ad is already showing, so two full-screen ads are never
        // stacked.
        if (MainApp.getAppOpenManager().isShowingAd()) {
            if (adCloseListener != null) {
                adCloseListener.onAdClose(false);
            }
            return;
        }

        if (!isAdAvailable()) {
            //走广告关闭回调，Activity 不用管这个广告了，直接结束掉。
            if (adCloseListener != null) {
                adCloseListener.onAdClose(false);
            }

            return;
        }

        // The field is cleared after show(), so callbacks keep their own reference
        final InterstitialAd shownAd = interstitialAd;

        // Paid events for this ad are reported to both revenue trackers with this unit id.
        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                AdjustUtils.trackAdRevenue(adValue);
                GoogleAdStats.logInterstitialAdRevenue(adUnitId, adValue);
            }
        });

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (adCloseListener != null) {
                    // Passes true only after the ad was displayed and then dismissed.
                    adCloseListener.onAdClose(true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                ScanSaveAdStatsUtils.onInterstitialAdShowFailed(adParams.getScenes(), 103, adError.getMessage());
                if (adCloseListener != null) {
                    adCloseListener.onAdClose(false);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                ScanSaveAdStatsUtils.onInterstitialAdShowSuccess(adParams.getScenes());
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
                // The ad's string form is the key given to RestrictHelper. A true result makes the
                // app-open manager tag the click.
                if (RestrictHelper.getInstance().onAdClick(shownAd.toString())) {
                    MainApp.getAppOpenManager().tagClickMaxAdActivity();
                }
                ScanSaveAdStatsUtils.onInterstitialAdClick(adParams.getScenes());
            }
        });

        // Setting the field to null after show stops the same ad being shown again and lets the
        // next loadAd request a new one.
        interstitialAd.show(activity);
        ScanSaveAdStatsUtils.onInterstitialReadyToShow(adParams.getScenes());
        interstitialAd = null;
    }

}
