/*
 * Loads AdMob app-open ads and shows them when the app as a whole returns to the foreground. The
 * constructor registers the instance for two kinds of events. Activity callbacks track the current
 * activity and police the SDK's AdActivity. Process lifecycle events call showAdIfAvailable on
 * ON_RESUME. fetchAd loads one ad into appOpenAd; showAdIfAvailable shows it only after a chain of
 * restriction, config, screen, state, freshness and cooldown checks, and its full-screen callbacks
 * clear the ad and the showing flag. A click can tag the ad activity so that it is finished when
 * it next resumes.
 */
package com.common.ad.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.common.MainApp;
import com.common.ad.AdConstants;
import com.common.ad.RestrictHelper;
import com.common.ad.interstitial.IntAdHelper;
import com.common.bisns.splash.HotSplashActivity;
import com.common.bisns.splash.SplashActivity;
import com.common.kernel.push.pop.BasePopNotificationActivity;
import com.common.stats.StatsUtil;
import com.common.stats.ad.AdStatsUtils;
import com.common.stats.ad.adjust.AdjustUtils;
import com.common.stats.ad.cube.CubeAdStats;
import com.common.stats.ad.cube.CubeReportParams;
import com.common.stats.ad.cube.PaidParams;
import com.common.stats.ad.firebase.GoogleAdStats;
import com.common.utils.AppConfigHelper;
import com.common.utils.conf.RemoteConfigHelper;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 管理开放广告（open ads）的类。
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Weak reference to the last accepted AdActivity, so tagClickMaxAdActivity can mark it without
     * keeping the activity alive.
     */
    @Nullable
    public WeakReference<AdActivity> adActivityRef;
    /**
     * True while a fetch is pending. Paired with lastFetchTime and TIME_WAIT, a stalled fetch
     * blocks new ones for at most 8 seconds.
     */
    public boolean fetching;
    public static final long TIME_WAIT = 8 * 1000L;
    public long lastFetchTime;
    public String adId;
    @Nullable
    public AppOpenAd appOpenAd = null;
    /**
     * Set just before show and cleared by the dismiss or show-failure callback; while true it
     * blocks a second show.
     */
    public boolean showing = false;
    @Nullable
    public Activity currentActivity;
    public final MainApp app;
    /**
     * Zero until the first load; isAdAvailable also requires appOpenAd to be non-null, so the zero
     * alone never makes an ad look fresh.
     */
    public long lastLoadTime = 0;
    public long lastShowTime = 0;
    /**
     * Minimum gap between two shows in milliseconds, checked by canShow.
     */
    public final long cooldownMillis = 5000;
    public OpenAdsListener listener;
    /**
     * Each static flag, when true, makes the next showAdIfAvailable return without showing and
     * resets the flag, so it skips exactly one show.
     */
    public static boolean isOutForPmn;
    public static boolean isOutForSign;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * 构造函数。
     *
     * @param app 应用程序实例。
     */
    public AppOpenManager(MainApp app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        adId = RemoteConfigHelper.getInstance().getPmaOpenAdId();
        // ProcessLifecycleOwner sends ON_RESUME when the first activity of the process resumes,
        // not on each switch between activities; onResume uses that event to show the ad.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public boolean canShow() {
        // Example: with lastShowTime = 10,000 ms, a show is allowed only once the clock passes
        // 15,000 ms. At exactly 15,000 ms it is still blocked.
        return (lastShowTime + cooldownMillis < System.currentTimeMillis());
    }

    public void fetchAd() {
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            return;
        }
        if (!AppConfigHelper.getInstance().isEnableOpenAd()) {
            return;
        }
        // A loaded ad younger than four hours makes a fetch unnecessary.
        if (isAdAvailable()) {
            return;
        }
        if (fetching && System.currentTimeMillis() - lastFetchTime < TIME_WAIT) {
            return;
        }
        fetching = true;
        lastFetchTime = System.currentTimeMillis();

        refreshAdId();
        // 创建广告加载回调
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            // Stores the ad and stamps lastLoadTime, which starts the four-hour validity window
            // that isAdAvailable checks.
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                // 广告加载成功时的回调
                fetching = false;
                appOpenAd = ad;
                lastLoadTime = (new Date()).getTime();
                if (listener != null) {
                    listener.onLoaded();
                }
                AdStatsUtils.onOpenAdLoadSuccess();
                CubeAdStats.onAdLoaded(new CubeReportParams.Builder()
                        .withAdId(adId)
                        .build());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // 广告加载失败时的回调
                fetching = false;
                if (listener != null) {
                    listener.onError();
                    // On failure the listener is notified once and then dropped. On success it is
                    // kept, so the show callbacks can later report a close or an error to it.
                    listener = null;
                }
                AdStatsUtils.onOpenAdLoadFailed(loadAdError.getMessage());
                CubeAdStats.onAdFailedToLoad(new CubeReportParams.Builder()
                        .withAdId(adId)
                        .build());
            }
        };
        // 加载广告
        AdRequest request = buildAdRequest();
        // Requests a portrait app-open ad, with the application as the context.
        AppOpenAd.load(app, adId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        AdStatsUtils.onOpenAdLoad();
        CubeAdStats.startLoadAd(new CubeReportParams.Builder().withAdId(adId).build());

    }

    /**
     * 构建广告请求。
     *
     * @return 广告请求对象。
     */
    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        // isLoadedWithin(4) allows up to 4 × 3,600,000 = 14,400,000 ms since lastLoadTime.
        return appOpenAd != null && isLoadedWithin(4);
    }

    /**
     * 检查当前是否有正在显示的广告。
     *
     * @return 如果有正在显示的广告，则返回 true；否则返回 false。
     */
    public boolean isShowingAd() {
        // 返回当前是否有正在显示的广告
        return showing;
    }

    /**
     * 检查广告是否在指定小时内加载。
     *
     * @param numHours 以小时为单位的时间间隔。
     * @return 如果广告在指定小时内加载，则返回 true；否则返回 false。
     */
    public final boolean isLoadedWithin(long numHours) {
        long maxTimeInMilliseconds = numHours * 3600000L;
        long now = (new Date()).getTime();
        // Uses a strict less-than, so an ad exactly numHours old already counts as stale.
        return (now - lastLoadTime) < maxTimeInMilliseconds;
    }

    /**
     * 设置活动监听器，用于获取当前活动的生命周期事件。
     */

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) {
        // 当在前台时更新当前活动
        currentActivity = activity;
    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) {
        // Recorded for every resumed activity, so showAdIfAvailable judges the screen in front and
        // shows the ad over it.
        currentActivity = activity;
        // AdActivity is the ads SDK's full-screen ad screen. It is closed at once while ads are
        // restricted or when a click has tagged its decor view; otherwise it is remembered for
        // later tagging.
        if (activity instanceof AdActivity) {
            if (RestrictHelper.getInstance().isRestrictShowAd()) {
                StatsUtil.onAdPageClose();
                activity.finish();
            } else {
                Window window = activity.getWindow();
                // The tag is compared with ==, so only the very object that tagClickMaxAdActivity
                // sets will match.
                if (window != null && window.getDecorView().getTag() == AdConstants.TAG_AD_PAGE) {
                    StatsUtil.onAdPageClose();
                    activity.finish();
                } else {
                    adActivityRef = new WeakReference<>((AdActivity) activity);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // 清除当前活动引用。
        currentActivity = null;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() { }

    /**
     * 当应用程序进入前台时显示应用程序打开广告。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        showAdIfAvailable();
    }




    public void refreshAdId() {
        adId = RemoteConfigHelper.getInstance().getPmaOpenAdId();
    }

    public void showAdIfAvailable() {
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            return;
        }
        if (!AppConfigHelper.getInstance().isEnableOpenAd()) {
            return;
        }
        // Any failed check stops the show. The two one-shot flags are checked before the screen
        // checks, so a set flag is consumed even when a later check would have blocked the show
        // anyway.
        if (isOutForPmn) {
            isOutForPmn = false;
            return;
        }
        if (isOutForSign) {
            isOutForSign = false;
            return;
        }
        // No open ad is shown over splash screens, the SDK's own ad screen or a pop notification
        // screen, nor while an interstitial is showing.
        if (currentActivity instanceof HotSplashActivity) {
            return;
        }
        if (currentActivity instanceof SplashActivity) {
            return;
        }
        if (currentActivity instanceof AdActivity) {
            return;
        }
        if (currentActivity instanceof BasePopNotificationActivity) {
            return;
        }
        if (IntAdHelper.getInstance().isAdShowing()) {
            return;
        }
        if (showing) {
            return;
        }
        if (!isAdAvailable()) {
            return;
        }
        if (!canShow()) {
            return;
        }
        // The flag and timestamp are set before show, so an ON_RESUME that arrives during the ad
        // cannot start a second one.
        showing = true;
        lastShowTime = System.currentTimeMillis();
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    // Dismissal clears the ad, so isAdAvailable turns false and a new fetch is
                    // needed. The listener gets one onClosed call and is then dropped.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // 广告关闭后设置为null
                        appOpenAd = null;
                        showing = false;
                        if (listener != null) {
                            listener.onClosed();
                            listener = null;
                        }
                        CubeAdStats.onClose(new CubeReportParams.Builder()
                                .withAdId(adId)
                                .build());
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // 广告显示失败时的回调
                        appOpenAd = null;
                        showing = false;
                        if (listener != null) {
                            listener.onError();
                            listener = null;
                        }
                        AdStatsUtils.onOpenAdShowFailed(adError.getMessage());
                        CubeAdStats.onShowFailed(new CubeReportParams.Builder()
                                .withAdId(adId)
                                .build());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // 广告显示时的回调
                        AdStatsUtils.onOpenAdShowSuccess();
                        CubeAdStats.onShow(new CubeReportParams.Builder()
                                .withAdId(adId)
                                .build());
                    }

                    @Override
                    public void onAdImpression() {
                        // 广告展示的回调
                        super.onAdImpression();
                        CubeAdStats.onImpression(new CubeReportParams.Builder()
                                .withAdId(adId)
                                .build());
                    }

                    // When RestrictHelper.onAdClick returns true for this ad, the AdActivity is
                    // tagged, and onActivityResumed then finishes it the next time it resumes.
                    @Override
                    public void onAdClicked() {
                        // 广告点击时的回调
                        if (AppOpenManager.this.appOpenAd != null &&
                                RestrictHelper.getInstance().onAdClick(AppOpenManager.this.appOpenAd.toString())) {
                            MainApp.getAppOpenManager().tagClickMaxAdActivity();
                        }

                        AdStatsUtils.onOpenAdClick();
                        CubeAdStats.onClick(new CubeReportParams.Builder()
                                .withAdId(adId)
                                .build());
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Revenue events send micros, precision and currency to the three stats sinks, using adId
        // as it stands when each event fires.
        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                CubeAdStats.onPaidEvent(new PaidParams.Builder()
                        .withAdId(adId)
                        .withTop(adValue.getValueMicros() + "")
                        .withSourceType(adValue.getPrecisionType() + "")
                        .withChannelId(adValue.getCurrencyCode())
                        .build());
                AdjustUtils.trackAdRevenue(adValue);
                GoogleAdStats.logOpenAdRevenue(adId, adValue);
            }
        });
        // Shows the ad over the activity that the lifecycle callbacks last recorded.
        appOpenAd.show(currentActivity);
        AdStatsUtils.onOpenReadyToShow();
        CubeAdStats.startShowAd(new CubeReportParams.Builder().withAdId(adId).build());
    }

    /**
     * Tags the decor view of the remembered AdActivity. It returns without doing anything if the
     * reference was never set, the activity has been collected, or it has no window.
     */
    public void tagClickMaxAdActivity() {
        if (adActivityRef == null) {
            return;
        }
        AdActivity adActivity = adActivityRef.get();

        if (adActivity == null) {
            return;
        }

        if (adActivity.getWindow() == null) {
            return;
        }

        adActivity.getWindow().getDecorView().setTag(AdConstants.TAG_AD_PAGE);
    }


    /**
     * Callbacks for the single registered observer; an error or close delivery also clears the
     * observer.
     */
    public interface OpenAdsListener {
        void onLoaded();

        void onError();

        void onClosed();
    }
}
