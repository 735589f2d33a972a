/*
 * Keeps one shared rewarded ad from the Google Mobile Ads SDK, loading it only when the
 * restriction check and remote config allow it. showAd attaches callbacks that report each step of
 * the ad's life to several stats sinks, then shows the ad. Each show uses up the cached ad: the
 * field is cleared and a new load starts at once, so a later show usually finds an ad ready. The
 * loading flag keeps loads from overlapping, and loadTime marks when an ad counts as stale.
 * Callers learn only that an attempt ended, through onAdClose.
 */
package com.common.ad.reward;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.common.MainApp;
import com.common.ad.AdParams;
import com.common.ad.RestrictHelper;
import com.common.stats.ad.AdStatsUtils;
import com.common.stats.ad.adjust.AdjustUtils;
import com.common.stats.ad.cube.CubeAdStats;
import com.common.stats.ad.cube.CubeReportParams;
import com.common.stats.ad.cube.PaidParams;
import com.common.stats.ad.firebase.GoogleAdStats;
import com.common.utils.AppConfigHelper;
import com.prilaria.pdf.filereader.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velvirio.core.app.AppModule;

/**
 * Loads, caches and shows the rewarded ad.
 */
public class RewardHelper {

    public static final String TAG = "Ad@RewardHelper";

    /**
     * Double-checked singleton; volatile so another thread never sees a half-built object.
     */
    public volatile static RewardHelper instance;

    /**
     * Null until a load succeeds, and null again after each show.
     */
    public RewardedAd rewardedAd;
    public String adUnitId;
    /**
     * Wall-clock time of the last successful load, used by the staleness checks.
     */
    public long loadTime;

    public long loadStartTime;

    /**
     * True from the moment a request is sent until one of the load callbacks runs.
     */
    public boolean loading;

    public final static long TIME_WAIT = 8_000;

    public RewardHelper() {
        super();
        // Reads the unit id through the application context, so the helper can be built without an
        // activity.
        adUnitId = AppModule.provideAppContext().getResources().getString(R.string.admob_reward);
    }

    public static RewardHelper getInstance() {
        if (instance == null) {
            synchronized (RewardHelper.class) {
                if (instance == null) {
                    instance = new RewardHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A non-null ad counts only within the time limit; for example, an ad loaded at 1,000 ms and
     * checked at 3,481,001 ms differs by 3,480,001, which is over the limit, so the result is
     * false.
     */
    public boolean isAdAvailable() {
        if (rewardedAd == null) {
            return false;
        }
        long current = System.currentTimeMillis();
        // a loaded ad expires after 58 minutes
        if (current - loadTime > 3480000L) {
            return false;
        }
        return true;
    }

    /**
     * Runs the same gates as loadAd in the same order, then the freshness check.
     */
    public boolean isAdCanShow() {
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            return false;
        }
        if (!AppConfigHelper.getInstance().isEnableRewardAd()) {
            return false;
        }
        return isAdAvailable();
    }

    /**
     * Returns without a request when ads are restricted or disabled, the context is null, a fresh
     * ad is cached, or a load is already running; a stale cached ad gets replaced.
     */
    public void loadAd(Context context) {
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            return;
        }
        if (!AppConfigHelper.getInstance().isEnableRewardAd()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (rewardedAd != null) {
            long current = System.currentTimeMillis();
            if (current - loadTime <= 3480000L) {
                return;
            }
        }
        if (loading) {
            long current = System.currentTimeMillis();
            return;
        }
        // Set before the asynchronous request, so a second call made before a callback runs
        // returns early.
        loading = true;
        loadStartTime = System.currentTimeMillis();
        AdStatsUtils.onRewardAdLoad();
        CubeAdStats.startLoadAd(new CubeReportParams.Builder().withAdId(adUnitId).build());
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd.load(context, adUnitId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loading = false;
                AdStatsUtils.onRewardAdLoadFailed(loadAdError.getMessage());
                CubeAdStats.onAdFailedToLoad(new CubeReportParams.Builder().withAdId(adUnitId).build());
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                // The SDK delivers the ad here; assigning it before clearing loading makes it
                // visible to any check that sees loading as false.
                rewardedAd = ad;
                loading = false;
                AdStatsUtils.onRewardAdLoadSuccess();
                loadTime = System.currentTimeMillis();
                CubeAdStats.onAdLoaded(new CubeReportParams.Builder().withAdId(adUnitId).build());
            }
        });
    }

    /**
     * Every early exit calls onAdClose, so the caller is never left waiting; only the no-ad exit
     * also starts a load.
     */
    public void showAd(Activity activity, RewardedAdListener rewardedAdListener, @NonNull AdParams adParams) {
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            if (rewardedAdListener != null) {
                rewardedAdListener.onAdClose();
            }
            return;
        }
        if (!AppConfigHelper.getInstance().isEnableRewardAd()) {
            if (rewardedAdListener != null) {
                rewardedAdListener.onAdClose();
            }
            return;
        }
        if (rewardedAd == null) {
            if (rewardedAdListener != null) {
                rewardedAdListener.onAdClose();
            }
            // Uses the application context because the activity may be null.
            loadAd(AppModule.provideAppContext());
            return;
        }
        if (activity == null) {
            if (rewardedAdListener != null) {
                rewardedAdListener.onAdClose();
            }
            return;
        }
        // the field is cleared right after show, so keep the shown ad for the callbacks
        final RewardedAd shownAd = rewardedAd;
        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // Revenue is sent as the micros value and the precision type, both as strings,
                // with the currency code.
                CubeAdStats.onPaidEvent(new PaidParams.Builder().withAdId(adUnitId)
                    .withTop("" + adValue.getValueMicros()).withSourceType("" + adValue.getPrecisionType())
                    .withChannelId(adValue.getCurrencyCode()).build());

                // Track Ad Revenue
                AdjustUtils.trackAdRevenue(adValue);
                // Log ad Revenue
                GoogleAdStats.logRewardedAdRevenue(adUnitId, adValue);
            }
        });
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // show success.
                AdStatsUtils.onRewardAdShowSuccess(adParams.getScenes());
                // show
                CubeAdStats.onShow(new CubeReportParams.Builder().withAdId(adUnitId).build());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // show failed
                AdStatsUtils.onRewardAdShowFailed(adParams.getScenes(), 103,
                    adError.getMessage());
                // A failed show still closes the listener, so the caller can go on as if the ad
                // were dismissed.
                if (rewardedAdListener != null) {
                    rewardedAdListener.onAdClose();
                }
                // show failed
                CubeAdStats.onShowFailed(new CubeReportParams.Builder().withAdId(adUnitId).build());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onAdClose();
                }
                // close
                CubeAdStats.onClose(new CubeReportParams.Builder().withAdId(adUnitId).build());
            }

            @Override
            public void onAdImpression() {
                // impression
                CubeAdStats.onImpression(new CubeReportParams.Builder().withAdId(adUnitId).build());
            }

            @Override
            public void onAdClicked() {
                // RestrictHelper decides from the shown ad's string form whether the click counts;
                // if it does, the app-open manager is tagged.
                if (RestrictHelper.getInstance().onAdClick(shownAd.toString())) {
                    MainApp.getAppOpenManager().tagClickMaxAdActivity();
                }
                // show click
                CubeAdStats.onClick(new CubeReportParams.Builder().withAdId(adUnitId).build());
                // show click
                AdStatsUtils.onRewardAdClick(adParams.getScenes());
            }
        });
        // The reward is only logged; the listener gets onAdClose whether or not a reward was
        // earned.
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                AdStatsUtils.onUserEarnedReward(adParams.getScenes());
            }
        });
        AdStatsUtils.onRewardAdReadyToShow(adParams.getScenes());
        CubeAdStats.startShowAd(new CubeReportParams.Builder().withAdId(adUnitId).build());

        // Must be cleared before the reload, or loadAd would still see a fresh cached ad and
        // return without loading.
        rewardedAd = null;
        loadAd(AppModule.provideAppContext());
    }

    /**
     * One callback for every ending: restricted, disabled, no ad, no activity, failed show or
     * dismissal.
     */
    public interface RewardedAdListener {
        void onAdClose();
    }

}
