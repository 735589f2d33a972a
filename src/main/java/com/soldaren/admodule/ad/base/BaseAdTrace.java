/*
 * Per-event hooks for an ad's lifecycle: load start, loaded, load failure, retry, ready, prepare,
 * show, show failure, close, revenue and click. Each hook builds an ad name with getAdName and a
 * message made of buildSceneHeader plus the event name. buildSceneHeader pads the ad's scene to a
 * fixed width with padStringIfNeeded, so messages for different scenes line up. All three helpers
 * read the AdInfo directly, so a null AdInfo throws a NullPointerException in every hook.
 */
package com.soldaren.admodule.ad.base;

import android.content.Context;

import com.soldaren.admodule.ad.callback.AdListener;
import com.soldaren.admodule.ad.conf.AdError;

/**
 * 广告跟踪基类，对应广告生命周期事件
 */
public abstract class BaseAdTrace {

    /**
     * Prefix that getAdName puts before the ad's channel and type.
     */
    public static final String AD_TAG = "@Ad";

    /**
     * 广告开始加载时的回调
     */
    public void _onAdStartToLoad(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        // The event name follows the header's state label, giving for example "场景:  " + padded
        // scene + ",  当前状态: _onAdStartLoad".
        String message = buildSceneHeader(mAdInfo) + "_onAdStartLoad";
    }

    /**
     * 广告加载成功时的回调
     */
    public void _onAdLoaded(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdLoaded";
    }

    /**
     * 广告加载失败时的回调
     */
    public void _onAdFailedToLoad(final Context context, final AdInfo mAdInfo, final AdError error, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdFailedToLoad";
    }

    /**
     * 广告开始重新加载时的回调
     */
    public void _onAdRetryToLoad(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdRetryToLoad";
    }

    /**
     * 广告准备就绪时的回调
     */
    public void _onAdReadyToShow(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdReadyToShow";
    }

    /**
     * 广告准备展示时的回调
     */
    public void _onAdPrepareToShow(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdPrepareToShow";
    }

    /**
     * 广告开始展示时的回调
     */
    public void _onAdShow(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdShow";
    }

    /**
     * 广告展示失败时的回调
     */
    public void _onAdFailedToShow(final Context context, final AdInfo mAdInfo, final AdError error, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdFailedToShow";
    }

    /**
     * 广告关闭时的回调
     */
    public void _onAdClosed(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdClosed";
    }

    /**
     * 广告收益产生时的回调
     */
    public void _onAdRevenuePaid(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdRevenuePaid";
    }

    /**
     * 广告点击时的回调
     */
    public void _onAdClicked(final Context context, final AdInfo mAdInfo, final AdListener mAdCallback) {
        String adName = getAdName(mAdInfo);
        String message = buildSceneHeader(mAdInfo) + "_onAdClicked";
    }

    /**
     * Final, so subclasses keep one header layout: a scene label, the scene padded to 23
     * characters, then a state label for the caller to complete. A scene of "home" becomes "home"
     * followed by 19 spaces before ",  当前状态: ".
     */
    public final String buildSceneHeader(AdInfo adInfo) {
        StringBuilder sb = new StringBuilder("场景:  ");
        sb.append(padStringIfNeeded(adInfo.getAdScene()))
                .append(",  当前状态: ");
        return sb.toString();
    }

    /**
     * Right-pads with spaces to exactly 23 characters. Longer input is returned unchanged, not
     * cut. A 23-character input passes the check but needs no spaces. A null input throws on
     * length().
     */
    public static String padStringIfNeeded(String input) {
        if (input.length() <= 23) {
            StringBuilder sb = new StringBuilder(input);
            while (sb.length() < 23) {
                sb.append(" ");
            }
            return sb.toString();
        }
        return input;
    }

    public String getAdName(AdInfo mAdInfo) {
        return AD_TAG
                + "_" + mAdInfo.getAdChannel()
                + "_" + mAdInfo.getAdType();
    }
}
