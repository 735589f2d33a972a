/*
 * Keeps one cached AdMob native ad for the app, loads it on demand and hands it out once. Callers
 * reach the shared instance through getInstance. getNativeAd either returns the cached ad and
 * clears it, or starts loadAd and returns null when no fresh ad is held. loadAd does nothing when
 * ads are restricted, native ads are disabled by config, a fresh ad is cached, or another request
 * began under eight seconds ago; otherwise it refreshes the unit id from remote config and sends
 * an AdLoader request. The load, failure, click and paid callbacks update the shared fields and
 * pass events to the stats reporters and to an optional AdLoadListener.
 */
package com.common.ad.nativee;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.ad.RestrictHelper;
import com.common.stats.ad.AdStatsUtils;
import com.common.stats.ad.adjust.AdjustUtils;
import com.common.stats.ad.cube.CubeAdStats;
import com.common.stats.ad.cube.CubeReportParams;
import com.common.stats.ad.cube.PaidParams;
import com.common.stats.ad.firebase.GoogleAdStats;
import com.common.utils.AppConfigHelper;
import com.common.utils.conf.RemoteConfigHelper;
import com.prilaria.pdf.filereader.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.velvirio.core.app.AppModule;

/**
 * 管理NativeAds的单例类。
 */
public class NativeAdHelper {
    public static final String TAG = "Ad@NativeAdHelper";
    /**
     * Window in milliseconds (8 seconds) during which a pending load blocks a new one. Once it
     * passes, loadAd starts another request even if loading is still true, so a callback that
     * never arrives cannot block loading for good.
     */
    public static final long TIME_WAIT = 8 * 1000L;

    public String adId;
    /**
     * True from the start of a request until its loaded or failed callback runs; loadAd reads it
     * together with lastLoadAttemptTime.
     */
    public boolean loading;
    public long lastLoadAttemptTime;
    /**
     * The cached ad. It is null before any load succeeds and again once getNativeAd has handed it
     * out.
     */
    @Nullable
    public NativeAd nativeAd;
    /**
     * Wall-clock time of the last successful load, used to judge the age of the cached ad.
     */
    public long adLoadTime;

    public static NativeAdHelper instance;

    /**
     * Lazy creation with a second null check inside the class lock, so concurrent first callers
     * end up sharing one instance.
     */
    public static NativeAdHelper getInstance() {
        if (instance == null) {
            synchronized (NativeAdHelper.class) {
                if (instance == null) {
                    instance = new NativeAdHelper();
                }
            }
        }
        return instance;
    }

    public NativeAdHelper() {
        // Starts with the unit id from string resources; refreshAdId replaces it with the
        // remote-config value before each request.
        this.adId = AppModule.provideAppContext().getString(R.string.admob_native);
    }

    public final void refreshAdId() {
        adId = RemoteConfigHelper.getInstance().getPmaNativeAdId();
    }

    public String getAdId() {
        return adId;
    }

    public @Nullable NativeAd getNativeAd() {
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            return null;
        }
        // Ownership passes to the caller: the field is cleared so the same ad is not returned
        // twice, and the next call finds nothing and triggers a load.
        if (isAdAvailable()) {
            NativeAd tempAd = nativeAd;
            nativeAd = null;
            return tempAd;
        } else {
            // Loads with the application context and no listener, so this caller gets null now and
            // must ask again later.
            loadAd(AppModule.provideAppContext());
            return null;
        }
    }

    public boolean isAdAvailable() {
        if (nativeAd == null) {
            return false;
        }
        // 3,600,000 − 120,000 = 3,480,000 ms, so an ad older than 58 minutes counts as expired.
        // The test uses <=, so an ad exactly 58 minutes old still passes.
        long expireTimeMillis = 3600 * 1000L - 120 * 1000L;
        return System.currentTimeMillis() - adLoadTime <= expireTimeMillis;
    }

    public boolean isAdAvailableWithRestrict() {
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            return false;
        }
        if (isAdAvailable()) {
            return true;
        }
        return false;
    }

    public void loadAd(Context context) {
        loadAd(context, null);
    }


    public String refreshAndGetAdId() {
        refreshAdId();
        return adId;
    }

    public void loadAd(Context context, @Nullable final AdLoadListener listener) {
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            return;
        }
        if (!AppConfigHelper.getInstance().isEnableNativeAd()) {
            return;
        }
        if (context == null) {
            return;
        }
        // Same 58-minute freshness test as isAdAvailable, written inline; a fresh cached ad makes
        // a new request unnecessary.
        if (nativeAd != null && System.currentTimeMillis() - adLoadTime <= 3600 * 1000L - 120 * 1000L) {
            return;
        }

        // Example: a request starts at t=0 and no callback has arrived yet. A call at t=5 s
        // returns here, while a call at t=9 s goes on and starts a second request.
        if (loading && System.currentTimeMillis() - lastLoadAttemptTime < TIME_WAIT) {
            return;
        }
        loading = true;
        lastLoadAttemptTime = System.currentTimeMillis();

        refreshAdId();

        // 创建AdLoader构建器
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adId);
        // The ad delivered by this request, kept for its click callback.
        final NativeAd[] loadedAd = new NativeAd[1];

        // 设置监听器
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            // Replaces any cached ad with this one and restarts the freshness clock in adLoadTime
            // before it notifies the listener and the stats reporters.
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                // 在此处处理本机广告资源加载完成事件
                loading = false;
                nativeAd = ad;
                // The ad is held in a one-element array because anonymous classes can capture only
                // effectively final locals. Each loadAd call has its own array, so a click maps to
                // the ad of its own request.
                loadedAd[0] = ad;
                nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        // Revenue is reported in micros, with precision and currency passed as
                        // strings. getAdId() is read when the event fires, so it reflects any
                        // refresh made since the load.
                        CubeAdStats.onPaidEvent(new PaidParams.Builder()
                                .withAdId(getAdId())
                                .withTop(adValue.getValueMicros() + "")
                                .withSourceType(adValue.getPrecisionType() + "")
                                .withChannelId(adValue.getCurrencyCode())
                                .build());
                        AdjustUtils.trackAdRevenue(adValue);
                        GoogleAdStats.logNativeAdRevenue(getAdId(), adValue);
                    }
                });
                adLoadTime = System.currentTimeMillis();
                // 调用监听器的方法
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }

                AdStatsUtils.onNativeAdLoadSuccess();
                CubeAdStats.onAdLoaded(new CubeReportParams.Builder()
                        .withAdId(getAdId()).build());
            }
        });

        // 配置广告加载选项
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                .build();

        adLoaderBuilder.withNativeAdOptions(adOptions);

        // 设置广告加载监听器
        AdListener adListener = new AdListener() {
            // Clears loading so the next loadAd call can retry at once rather than waiting out
            // TIME_WAIT.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // 广告加载失败时调用
                loading = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(loadAdError);
                }

                AdStatsUtils.onNativeAdLoadFailed(loadAdError.getMessage());
                CubeAdStats.onAdFailedToLoad(new CubeReportParams.Builder()
                        .withAdId(getAdId()).build());
            }

            @Override
            public void onAdClicked() {
                // 广告被点击时调用
                if (loadedAd[0] != null) {
                    // Uses the ad delivered by this request, whether or not getNativeAd has
                    // already handed it out.
                    RestrictHelper.getInstance().onAdClick(loadedAd[0].toString());
                }

                AdStatsUtils.onNativeAdClick();
                CubeAdStats.onClick(new CubeReportParams.Builder()
                        .withAdId(getAdId()).build());
            }

            @Override
            public void onAdImpression() {
                // 广告展示时调用
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                // 广告加载成功时调用
                super.onAdLoaded();
            }
        };
        adLoaderBuilder.withAdListener(adListener);

        // 构建AdLoader并加载广告
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Load-start stats fire right after the request is sent, before any callback can run.
        AdStatsUtils.onNativeAdLoad();
        CubeAdStats.startLoadAd(new CubeReportParams.Builder().withAdId(adId).build());

    }


    // 定义广告加载监听器接口
    public interface AdLoadListener {
        /**
         * Receives the newly loaded ad. That object also stays cached in nativeAd, so getNativeAd
         * may later hand out the same ad.
         */
        void onAdLoaded(NativeAd nativeAd);
        void onAdFailedToLoad(LoadAdError error);
    }

}
