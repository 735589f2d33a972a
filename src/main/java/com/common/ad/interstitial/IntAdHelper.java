/*
 * Manages the general interstitial through one cached ad and its load and show state. loadAd
 * normally takes the ad unit id from remote config, and if a load with a non-normal id fails it
 * retries once with the resource id. showAd first hands over to GuideIntAdHelper when that helper
 * holds an ad, then applies restriction, config, app-open, availability, activity and optional
 * time-limit checks, and each rejection reports onAdClose(false). doShowAd attaches revenue and
 * lifecycle callbacks, shows the ad, records lastShowTime, clears the ad and queues a reload for
 * when the main thread is idle. A missing ad also triggers that idle reload, so the cache refills
 * without further calls from callers.
 */
package com.common.ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.MainApp;
import com.common.ad.AdParams;
import com.common.ad.RestrictHelper;
import com.common.stats.ad.AdStatsUtils;
import com.common.stats.ad.adjust.AdjustUtils;
import com.common.stats.ad.cube.CubeAdStats;
import com.common.stats.ad.cube.CubeReportParams;
import com.common.stats.ad.cube.PaidParams;
import com.common.stats.ad.firebase.GoogleAdStats;
import com.common.utils.AdDataHelper;
import com.common.utils.AppConfigHelper;
import com.common.utils.conf.RemoteConfigHelper;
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

public class IntAdHelper {
    public static final String TAG = "Ad@InterstitialAdHelper";
    private static IntAdHelper instance;

    /**
     * A request still flagged as loading after 8,000 ms no longer blocks loadAd, and a new request
     * may start.
     */
    public static final long TIME_WAIT = 8 * 1000;
    /**
     * When params.isTimeLimit() is set, shows must be at least 90,000 ms apart, measured from
     * lastShowTime.
     */
    public static final long TIME_RELOAD = 90 * 1000;

    private InterstitialAd ad;
    private long adLoadTime;
    /**
     * Set at the start of each request; the TIME_WAIT check measures the age of the pending load
     * from here.
     */
    private long lastLoadAttemptTime;

    private boolean loading;
    /**
     * True from doShowAd until the ad is dismissed or fails to show; read through isAdShowing.
     */
    private boolean adShowing;

    /**
     * Starting 30 s in the past means a time-limited show is refused for the first 60 s after
     * creation; created at t, the check compares t + 60 s with the current time, so a show at t +
     * 50 s is refused.
     */
    private long lastShowTime = System.currentTimeMillis() - 30 * 1000;

    /**
     * Starts as the resource id; refreshAdId overwrites it when a load begins, and doShowAd copies
     * it so that callbacks keep the id of the ad that was shown.
     */
    private String adId;

    public IntAdHelper() {
        adId = getNormalIntAdId();
    }

    public static IntAdHelper getInstance() {
        if (instance == null) {
            synchronized (IntAdHelper.class) {
                if (instance == null) {
                    instance = new IntAdHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Besides reporting a failed close, a missing or expired ad queues an idle reload so the cache
     * refills before the next show attempt.
     */
    private boolean checkAdAvailable(InterstitialAdListener listener, @NonNull AdParams params) {
        if (!isAdAvailable()) {
            if (listener != null) {
                listener.onAdClose(false);
            }
            scheduleReload();
            return false;
        }
        return true;
    }

    private boolean checkActivity(Activity activity, InterstitialAdListener listener, @NonNull AdParams params) {
        if (activity == null) {
            if (listener != null) {
                listener.onAdClose(false);
            }
            return false;
        }
        return true;
    }

    public String getNormalIntAdId() {
        return AppModule.provideAppContext().getString(R.string.admob_int);
    }

    public boolean isNormalIntAdId(String adId) {
        // The comparison reads the resource value on each call and is null-safe through
        // TextUtils.equals.
        return TextUtils.equals(adId, getNormalIntAdId());
    }

    /**
     * Overwrites the field; a successful load then sets it to the id that load used.
     */
    private String refreshAdId() {
        adId = RemoteConfigHelper.getInstance().getPmaInterstitialAdId();
        return adId;
    }

    private final MessageQueue.IdleHandler reloadHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            loadAd(AppModule.provideAppContext());
            // Returning false removes the handler after one run, so each scheduleReload produces
            // at most one load.
            return false;
        }
    };

    // 在主线程空闲时重新加载广告
    private void scheduleReload() {
        // MessageQueue access through Looper.getQueue needs API 23; older devices load at once
        // instead of waiting for idle time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Removing the handler before adding it keeps a single registration, so several
            // scheduleReload calls before the main thread is idle still cause one load.
            Looper.getMainLooper().getQueue().removeIdleHandler(reloadHandler);
            Looper.getMainLooper().getQueue().addIdleHandler(reloadHandler);
        } else {
            loadAd(AppModule.provideAppContext());
        }
    }

    public void loadAd(Context context) {
        loadAd(context, false, null);
    }

    public void loadAd(Context context, boolean forceLoadNormal, @Nullable InterstitialLoadListener loadListener) {
        if (context == null) {
            return;
        }

        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            return;
        }

        if (!AppConfigHelper.getInstance().isEnableInterstitialAd()) {
            return;
        }

        // This is the same 58-minute freshness test as isAdAvailable, written inline: a fresh
        // cached ad stops any new request.
        if (ad != null && System.currentTimeMillis() - adLoadTime <= 58 * 60 * 1000) {
            return;
        }

        if (loading) {
            // Example: if a request started at t, a call at t + 5 s returns here, but a call at t
            // + 9 s starts a new request even if the first is still pending.
            if (System.currentTimeMillis() - lastLoadAttemptTime < TIME_WAIT) {
                return;
            }
        }

        loading = true;
        lastLoadAttemptTime = System.currentTimeMillis();

        // This local id shadows the field, and both callbacks use it; forceLoadNormal skips remote
        // config and leaves the field unchanged until the load succeeds.
        final String adId = forceLoadNormal ? getNormalIntAdId() : refreshAdId();
        AdStatsUtils.onInterstitialAdLoad();
        CubeAdStats.startLoadAd(new CubeReportParams.Builder().withAdId(adId).build());
        AdRequest request = new AdRequest.Builder().build();
        final long startTime = System.currentTimeMillis();

        InterstitialAd.load(context, adId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                loading = false;

                ad = interstitialAd;
                // Only a successful load writes its id back, so that id describes the ad now held
                // in the cache.
                IntAdHelper.this.adId = adId;
                adLoadTime = System.currentTimeMillis();

                if (loadListener != null) {
                    loadListener.onAdLoaded(interstitialAd);
                }

                AdStatsUtils.onInterstitialAdLoadSuccess(System.currentTimeMillis() - startTime);
                CubeAdStats.onAdLoaded(new CubeReportParams.Builder().withAdId(adId).build());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing loading before the fallback is what lets the nested loadAd get past the
                // loading check.
                loading = false;
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(loadAdError);
                }
                // 非普通广告位加载失败时，改用普通广告位重新加载
                if (!isNormalIntAdId(adId)) {
                    // The retry forces the normal id, so a second failure does not retry again; it
                    // passes no listener, so the original caller hears only about the first
                    // failure.
                    loadAd(AppModule.provideAppContext(), true, null);
                }
                AdStatsUtils.onInterstitialAdLoadFailed(loadAdError.getMessage());
                CubeAdStats.onAdFailedToLoad(new CubeReportParams.Builder().withAdId(adId).build());
            }
        });
    }

    public boolean isAdAvailable() {
        if (ad == null) {
            return false;
        }

        return System.currentTimeMillis() - adLoadTime <= 58 * 60 * 1000;
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    public void showAd(Activity activity,
                       final InterstitialAdListener listener,
                       @NonNull final AdParams params) {

        // The checks run in a fixed order, and every rejection before the hand-over to
        // GuideIntAdHelper reports onAdClose(false).
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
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

        if (MainApp.getAppOpenManager().isShowingAd()) {
            if (listener != null) {
                listener.onAdClose(false);
            }
            return;
        }

        // 固定广告优先展示
        if (GuideIntAdHelper.getInstance().isAdAvailable()) {
            // The guide helper takes over the listener and params, so this helper's cached ad, the
            // time limit and lastShowTime are left untouched.
            GuideIntAdHelper.getInstance().showAd(activity, listener, params);
            return;
        }

        // Availability is checked before the activity, so an empty cache queues a reload even when
        // the activity is null.
        if (!checkAdAvailable(listener, params)) {
            return;
        }

        if (!checkActivity(activity, listener, params)) {
            return;
        }

        if (params.isTimeLimit()) {
            // Example: with the last show at t, a time-limited call at t + 80 s is refused, and
            // one at t + 91 s proceeds.
            if (lastShowTime + TIME_RELOAD > System.currentTimeMillis()) {
                if (listener != null) {
                    listener.onAdClose(false);
                }
                return;
            }
        }

        doShowAd(activity, listener, params);
    }

    private void doShowAd(Activity activity, final InterstitialAdListener listener, @NonNull final AdParams params) {
        // Set before showing and cleared only by the dismiss or failed-show callbacks.
        adShowing = true;
        final String adId = this.adId; // 回调时字段可能已被修改为其他值
        // 展示后字段会被清空，点击回调里使用此引用
        final InterstitialAd shownAd = ad;

        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // The micros value, the precision type and the currency code of the paid event are
                // passed to CubeAdStats, the first two as strings.
                CubeAdStats.onPaidEvent(new PaidParams.Builder()
                        .withAdId(adId)
                        .withTop("" + adValue.getValueMicros())
                        .withSourceType("" + adValue.getPrecisionType())
                        .withChannelId(adValue.getCurrencyCode())
                        .build());
                AdjustUtils.trackAdRevenue(adValue);
                GoogleAdStats.logInterstitialAdRevenue(adId, adValue);
            }
        });

        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                adShowing = false;
                if (listener != null) {
                    listener.onAdClose(true);
                }
                CubeAdStats.onClose(new CubeReportParams.Builder().withAdId(adId).build());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                adShowing = false;
                if (listener != null) {
                    listener.onAdClose(false);
                }
                AdStatsUtils.onInterstitialAdShowFailed(params.getScenes(), 103,
                        adError.getMessage());
                CubeAdStats.onShowFailed(new CubeReportParams.Builder().withAdId(adId).build());
            }

            @Override
            public void onAdImpression() {
                CubeAdStats.onImpression(new CubeReportParams.Builder().withAdId(adId).build());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // This is set again on the showed callback, which keeps the flag true even if it
                // was changed after doShowAd began.
                adShowing = true;
                AdDataHelper.appEnterIntAdShowCount.incrementAndGet();

                AdStatsUtils.onInterstitialAdShowSuccess(params.getScenes());
                CubeAdStats.onShow(new CubeReportParams.Builder().withAdId(adId).build());
            }

            @Override
            public void onAdClicked() {
                if (RestrictHelper.getInstance().onAdClick(shownAd.toString())) {
                    MainApp.getAppOpenManager().tagClickMaxAdActivity();
                }
                CubeAdStats.onClick(new CubeReportParams.Builder().withAdId(adId).build());
                AdStatsUtils.onInterstitialAdClick(params.getScenes());
            }
        });

        ad.show(activity);
        AdStatsUtils.onInterstitialReadyToShow(params.getScenes());
        CubeAdStats.startShowAd(new CubeReportParams.Builder().withAdId(adId).build());

        // The 90-second window counts from the show request, not from dismissal.
        lastShowTime = System.currentTimeMillis();
        // Clearing the cached ad makes the freshness check in loadAd pass, so the scheduled reload
        // can fetch a replacement.
        ad = null;
        scheduleReload();
    }
}
