/*
 * Base class for one ad format on one network, with shared loading, showing and retry bookkeeping.
 * load checks whether a fetch is needed, marks the ad as loading, records the AdInfo in the
 * loading pool and calls the subclass's doLoad. show either calls doShow or clears and reloads
 * when the ad is stale or not cached. Subclasses report SDK events through the _on* hooks, which
 * update state, notify the AdListener and then pass on to BaseAdTrace. Ad.getAd returns one
 * instance per format and network, so this state is shared by every placement of that format.
 */
package com.soldaren.admodule.ad.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxError;
import com.soldaren.admodule.ad.callback.AdListener;
import com.soldaren.admodule.ad.conf.AdError;
import com.soldaren.admodule.ad.utils.AppTools;

import java.util.concurrent.TimeUnit;

public abstract class BaseAd extends BaseAdTrace {

    /**
     * Holds the AdInfo entries whose load is in flight; checkAdLoad uses it to avoid starting a
     * second request for the same placement.
     */
    public final LoadingAdPool loadingPool = new LoadingAdPool();
    public boolean isLoading;
    public long lastLoadedTime;
    public long lastStartLoadTime;
    public int retryAttempt;
    public boolean isAdShowing;
    /**
     * 58 minutes is 58 × 60,000 = 3,480,000 ms. Before any successful load, lastLoadedTime is 0,
     * so isAdExpired returns true.
     */
    public static final long AD_EXPIRED_TIME = 3_480_000L; // 58 分钟 unit:ms
    public static final long TIME_WAIT = 8_000L;
    public double revenue;

    public boolean retrying = false;



    /**
     * The base version reports "no ad", so a subclass that keeps an ad object must override this
     * for show to ever succeed.
     */
    public boolean isAdNull() {
        //判断广告是否为null
        return true;
    }

    public boolean isAdExpired() {
        return System.currentTimeMillis() - lastLoadedTime > AD_EXPIRED_TIME;
    }

    public boolean checkAdConfig() {
        return true;
    }

    /**
     * Returns true only when a fetch should start: the config check passes, the context is
     * non-null, there is no usable ad (null or expired), and this same AdInfo is not already
     * loading. For example, an ad loaded 10 minutes ago gives false, while one loaded 59 minutes
     * ago gives true unless a load for it is pending.
     */
    public boolean checkAdLoad(Context context, AdInfo adInfo) {
        if (!checkAdConfig()) {
            return false;
        }
        if (context == null) { return false; }
        if (isAdNull() || isAdExpired()) {
            if (isLoading && loadingPool.isInLoadingPool(adInfo)) {
                System.currentTimeMillis();
                //等待上次加载返回
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Requires a present, unexpired ad; readiness in the SDK is checked separately through
     * hasCacheAd.
     */
    public boolean checkAdShow() {
        if (!checkAdConfig()) {
            return false;
        }
        return !isAdNull() && !isAdExpired();
    }


    public void doLoad(Context context, AdInfo adInfo, AdListener adListener) {
        // 下面的是给子类用的
    }

    public void clearAd() {
    }

    public void doShow(Activity activity, AdInfo adInfo, FrameLayout adContainer, AdListener adListener) {
    }

    public void doShow(Activity activity, AdInfo adInfo, AdListener adListener) {
    }

    public void doShow(Context context, AdInfo adInfo, FrameLayout adContainer, AdListener adListener) {
    }

    public boolean hasCacheAd() {
        return false;
    }

    public void setContainerVisibility(FrameLayout adContainer, boolean visible) {
        if (adContainer != null) {
            adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removing the existing views first keeps exactly one ad view in the container, which
     * Ad.pause, resume and destroy read as child 0.
     */
    public void fillAdContainer(FrameLayout adContainer, View adView) {
        if (adContainer != null && adView != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    /**
     * Retrying after a failed load is off unless a subclass turns it on.
     */
    public boolean isNeedRetry() {
        return false;
    }

    public boolean isRetryLoad() {
        return retrying;
    }

    public boolean canAdShow() {
        return checkAdShow() && hasCacheAd();
    }

    public double getRevenue() {
        return revenue;
    }

    /**
     * A null error becomes code -1 with a fixed message.
     */
    public AdError getMaxAdError(MaxError error) {
        return new AdError().setErrorCode(error == null ? -1 : error.getCode())
                .setMessage(error == null ? "AdError is null!" : error.getMessage());
    }

    public AdError getAdmobAdError(com.google.android.gms.ads.AdError error) {
        return new AdError().setErrorCode(error == null ? -1 : error.getCode())
                .setMessage(error == null ? "AdError is null!" : error.getMessage());
    }

    /**
     * Code -2 sets a missing native layout apart from errors reported by the SDK.
     */
    public AdError getNativeShowFailedAdError() {
        return new AdError().setErrorCode(-2)
                .setMessage("Admob nativeAd view layout cannot be null");
    }

    /**
     * State and the pool entry are set before doLoad, so a failure callback that fires during
     * doLoad still finds and clears them. The start event is sent after the request has been
     * issued.
     */
    public void load(Context context, AdInfo adInfo, AdListener adListener) {
        if (!checkAdLoad(context, adInfo)) {
            return;
        }
        isLoading = true;
        lastStartLoadTime = System.currentTimeMillis();
        loadingPool.add(adInfo);
        doLoad(context, adInfo, adListener);
        _onAdStartToLoad(context, adInfo, adListener);
    }

    /**
     * The prepare event always fires first. If the ad is unusable, removing the pool entry before
     * load makes checkAdLoad's "already loading" test false, so a fresh request can start instead
     * of the call being dropped.
     */
    public void show(Activity activity, AdInfo adInfo, FrameLayout adContainer, AdListener adListener) {
        _onAdPrepareToShow(activity, adInfo, adListener);
        if (!checkAdShow()) {
            // 广告不能用了
            loadingPool.remove(adInfo);
            clearAd();
            load(activity, adInfo, adListener);
            return;
        }
        if (hasCacheAd()) {
            _onAdReadyToShow(activity, adInfo, adListener);
            doShow(activity, adInfo, adContainer, adListener);
        } else {
            clearAd();
            load(activity, adInfo, adListener);
        }
    }

    /**
     * In this full-screen overload the ready event fires after doShow, not before it as in the
     * other two overloads.
     */
    public void show(Activity activity, AdInfo adInfo, AdListener adListener) {
        _onAdPrepareToShow(activity, adInfo, adListener);
        if (!checkAdShow()) {
            // 广告不能用了
            loadingPool.remove(adInfo);
            clearAd();
            load(activity, adInfo, adListener);
            return;
        }
        if (hasCacheAd()) {
            doShow(activity, adInfo, adListener);
            _onAdReadyToShow(activity, adInfo, adListener);
        } else {
            clearAd();
            load(activity, adInfo, adListener);
        }
    }

    /**
     * Used for native formats, which can render into a container without an Activity.
     */
    public void show(Context context, AdInfo adInfo, FrameLayout adContainer, AdListener adListener) {
        _onAdPrepareToShow(context, adInfo, adListener);
        if (!checkAdShow()) {
            // 广告不能用了
            loadingPool.remove(adInfo);
            clearAd();
            load(context, adInfo, adListener);
            return;
        }
        if (hasCacheAd()) {
            _onAdReadyToShow(context, adInfo, adListener);
            doShow(context, adInfo, adContainer, adListener);
        } else {
            clearAd();
            load(context, adInfo, adListener);
        }
    }

    @Override
    public void _onAdStartToLoad(Context context, AdInfo adInfo, AdListener adListener) {
        if (adListener != null) {
            adListener.onAdStartToLoad(adInfo);
        }
        super._onAdStartToLoad(context, adInfo, adListener);
    }

    @Override
    public void _onAdLoaded(Context context, AdInfo adInfo, AdListener adListener) {
        // Resetting retryAttempt means the next failure's backoff starts again at 2 seconds.
        isLoading = false;
        lastLoadedTime = System.currentTimeMillis();
        retryAttempt = 0;
        loadingPool.remove(adInfo);
        if (adListener != null) {
            adListener.onAdLoaded(adInfo);
        }
        super._onAdLoaded(context, adInfo, adListener);
        retrying = false;
    }


    @Override
    public void _onAdFailedToLoad(Context context, AdInfo adInfo, AdError error, AdListener adListener) {
        isLoading = false;
        // Retries only while the app is in the foreground and the subclass opts in. The delay is
        // 2^min(6, attempt) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 or
        // later is capped at 64 s.
        if (AppTools.isAppForeground(context) && isNeedRetry()) {
            retryAttempt++;
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            retrying = true;
            // A Handler made with no arguments posts to the Looper of the thread that delivered
            // the failure.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _onAdRetryToLoad(context, adInfo, adListener);
                    // clearAd makes isAdNull true so that checkAdLoad allows the new request.
                    clearAd();
                    BaseAd.this.load(context, adInfo, adListener);
                }
            }, delayMillis);
        }

        // The pool entry is removed even when a retry is scheduled, so the delayed load is not
        // blocked as a duplicate.
        loadingPool.remove(adInfo);

        if (adListener != null) {
            adListener.onAdFailedToLoad(adInfo, error);
        }
        super._onAdFailedToLoad(context, adInfo, error, adListener);
        retrying = false;
    }

    @Override
    public void _onAdRetryToLoad(Context context, AdInfo adInfo, AdListener adListener) {
        if (adListener != null) {
            adListener.onAdRetryToLoad(adInfo);
        }
        super._onAdRetryToLoad(context, adInfo, adListener);
    }

    @Override
    public void _onAdPrepareToShow(Context context, AdInfo adInfo, AdListener adListener) {
        if (adListener != null) {
            adListener.onAdPrepareToShow(adInfo);
        }
        super._onAdPrepareToShow(context, adInfo, adListener);
    }

    @Override
    public void _onAdReadyToShow(Context context, AdInfo adInfo, AdListener adListener) {
        if (adListener != null) {
            adListener.onAdReadyToShow(adInfo);
        }
        super._onAdReadyToShow(context, adInfo, adListener);
    }

    @Override
    public void _onAdShow(Context context, AdInfo adInfo, AdListener adListener) {
        isAdShowing = true;
        if (adListener != null) {
            adListener.onAdShow(adInfo);
        }
        super._onAdShow(context, adInfo, adListener);
        // Uses the global channel, not the AdInfo's. Every other format preloads its next ad as
        // soon as the current one is displayed, while a MAX rewarded ad waits for _onAdClosed.
        if (!AdChannel.isMax() || !"reward".equalsIgnoreCase(adInfo.getAdType())) {
            clearAd(); //max reward 需要在close后clear
            load(context, adInfo, adListener);
        }
    }

    @Override
    public void _onAdClosed(Context context, AdInfo adInfo, AdListener adListener) {
        if (adListener != null) {
            adListener.onAdClosed(adInfo);
        }
        super._onAdClosed(context, adInfo, adListener);
        if (AdChannel.isMax() && "reward".equalsIgnoreCase(adInfo.getAdType())) {
            //max reward 需要在close后clear
            clearAd();
            load(context, adInfo, adListener);
        }
    }

    @Override
    public void _onAdFailedToShow(Context context, AdInfo adInfo, AdError error, AdListener adListener) {
        if (adListener != null) {
            adListener.onAdFailedToShow(adInfo, error);
        }
        super._onAdFailedToShow(context, adInfo, error, adListener);
        // A failed show discards the ad and starts a fresh load, so the same ad object is not
        // offered again.
        clearAd();
        load(context, adInfo, adListener);
    }

    @Override
    public void _onAdClicked(Context context, AdInfo adInfo, AdListener adListener) {
        if (adListener != null) {
            adListener.onAdClicked(adInfo);
        }
        super._onAdClicked(context, adInfo, adListener);
    }

    @Override
    public void _onAdRevenuePaid(Context context, AdInfo adInfo, AdListener adListener) {
        if (adListener != null) {
            adListener.onAdRevenuePaid(adInfo);
        }
        super._onAdRevenuePaid(context, adInfo, adListener);
    }
}
