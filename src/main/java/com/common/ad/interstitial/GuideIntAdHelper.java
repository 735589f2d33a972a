/*
 * Holds at most one preloaded interstitial for the guide ad unit: loadAd fetches and stores it,
 * and showAd displays it and then clears it. loadAd does nothing while a request is pending, while
 * a fresh ad is held, or when interstitials are disabled in AppConfigHelper. showAd rejects the
 * call when there is no activity, interstitials are disabled, an app-open ad is on screen, or no
 * fresh ad is held, and each rejection calls onAdClose(false). IntAdHelper.showAd hands over to
 * this class whenever isAdAvailable here is true.
 */
package com.common.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.MainApp;
import com.common.ad.AdParams;
import com.common.ad.RestrictHelper;
import com.common.stats.ad.adjust.AdjustUtils;
import com.common.stats.ad.firebase.GoogleAdStats;
import com.common.stats.guide.GuideIntAdStatsUtils;
import com.common.utils.AdDataHelper;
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

public class GuideIntAdHelper {
    public static final String TAG = "Ad@GuideIntAdHelper";

    /**
     * Created lazily by getInstance and shared by all callers, so ad, adLoadTime and loading are
     * shared across every load and show.
     */
    private static GuideIntAdHelper instance;
    /**
     * The loaded ad waiting to be shown; null before the first successful load and again after
     * each showAd.
     */
    private InterstitialAd ad;
    /**
     * Wall-clock milliseconds at which the current ad arrived; isAdAvailable measures the ad's age
     * from this value.
     */
    private long adLoadTime;
    /**
     * True from the moment a request is issued until either load callback runs; there is no
     * timeout, so while it stays true every loadAd call returns early.
     */
    private boolean loading;

    private final String adId;

    public GuideIntAdHelper() {
        // The ad unit id is read once from string resources, so the AppModule context must already
        // be available when getInstance is first called.
        adId = AppModule.provideAppContext().getString(R.string.admob_int_guide);
    }

    public static GuideIntAdHelper getInstance() {
        if (instance == null) {
            synchronized (GuideIntAdHelper.class) {
                if (instance == null) {
                    instance = new GuideIntAdHelper();
                }
            }
        }

        return instance;
    }

    public boolean isAdAvailable() {
        if (ad == null) {
            return false;
        }

        // An ad counts as usable for 58 * 60 * 1000 = 3,480,000 ms (58 minutes) after loading; if
        // it loaded at t, it is available at t + 57 min and rejected at t + 59 min, even though
        // the field is still non-null, which also lets loadAd replace it.
        return System.currentTimeMillis() - adLoadTime <= 58 * 60 * 1000;
    }

    public boolean isAdLoading() {
        return loading;
    }

    public void loadAd(Context context,
                       @Nullable InterstitialLoadListener loadListener,
                       @NonNull final AdParams params) {
        if (context == null) {
            return;
        }

        if (loading) {
            return;
        }

        if (isAdAvailable()) {
            return;
        }

        if (!AppConfigHelper.getInstance().isEnableInterstitialAd()) {
            return;
        }

        // Set before the asynchronous request so that a second call made during the request
        // returns at the loading check.
        loading = true;

        GuideIntAdStatsUtils.onInterstitialAdLoad(params.getScenes());
        AdRequest request = new AdRequest.Builder().build();

        final long startTime = System.currentTimeMillis();
        InterstitialAd.load(context, adId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                loading = false;
                // The timestamp is taken when the ad arrives, not when the request starts, so the
                // 58-minute window begins at delivery.
                adLoadTime = System.currentTimeMillis();

                GuideIntAdHelper.this.ad = ad;

                if (loadListener != null) {
                    loadListener.onAdLoaded(ad);
                }

                // Load time is measured from the request start; for example, startTime 1,000 and
                // completion at 3,500 gives a cost of 2,500 ms.
                long cost = System.currentTimeMillis() - startTime;
                GuideIntAdStatsUtils.onInterstitialAdLoadSuccess(params.getScenes(), cost);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing the flag lets a later loadAd call try again; this class never retries
                // on its own.
                loading = false;
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(loadAdError);
                }

                GuideIntAdStatsUtils.onInterstitialAdLoadFailed(params.getScenes(), loadAdError.getMessage());
            }
        });
    }

    public void showAd(Activity activity,
                       final InterstitialAdListener listener,
                       @NonNull final AdParams params) {
        // Each early return calls onAdClose(false), so a caller waiting on the listener can
        // continue; a null listener is allowed.
        if (activity == null) {
            if (listener != null) {
                listener.onAdClose(false);
            }
            return;
        }

        if (!AppConfigHelper.getInstance().isEnableInterstitialAd()) {
            if (listener != null) {
                listener.onAdClose(false);
            }
            return;
        }

        // The ad is not shown while the app-open manager reports that its own ad is on screen.
        if (MainApp.getAppOpenManager().isShowingAd()) {
            if (listener != null) {
                listener.onAdClose(false);
            }
            return;
        }

        if (!isAdAvailable()) {
            if (listener != null) {
                listener.onAdClose(false);
            }
            return;
        }

        // 展示后字段会被清空，点击回调里使用此引用
        final InterstitialAd shownAd = ad;

        // Revenue for this impression goes to Adjust and to Firebase, tagged with this helper's
        // guide ad unit id.
        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                AdjustUtils.trackAdRevenue(adValue);
                GoogleAdStats.logInterstitialAdRevenue(adId, adValue);
            }
        });

        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // A dismissal reports true and a failed show reports false, so the caller can tell
                // whether the ad was actually seen.
                if (listener != null) {
                    listener.onAdClose(true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                GuideIntAdStatsUtils.onInterstitialAdShowFailed(params.getScenes(), 103,
                        adError.getMessage());
                if (listener != null) {
                    listener.onAdClose(false);
                }
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // This is the same counter that IntAdHelper increments, so it counts shows from
                // both helpers.
                AdDataHelper.appEnterIntAdShowCount.incrementAndGet();

                GuideIntAdStatsUtils.onInterstitialAdShowSuccess(params.getScenes());
            }

            @Override
            public void onAdClicked() {
                // RestrictHelper is keyed by the ad object's string form; when it returns true,
                // the app-open manager is tagged.
                if (RestrictHelper.getInstance().onAdClick(shownAd.toString())) {
                    MainApp.getAppOpenManager().tagClickMaxAdActivity();
                }
                GuideIntAdStatsUtils.onInterstitialAdClick(params.getScenes());
            }
        });

        // The reference is cleared only after show() has been called, which makes isAdAvailable
        // false and allows a new loadAd; unlike IntAdHelper, no reload is scheduled here.
        ad.show(activity);
        GuideIntAdStatsUtils.onInterstitialReadyToShow(params.getScenes());
        ad = null;
    }

}
