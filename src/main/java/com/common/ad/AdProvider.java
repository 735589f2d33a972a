/*
 * Builds AdInfo requests for each ad format by chaining setters for type, key (from AdIdProvider),
 * channel and scene, plus layout type for natives and offset for the second banner. Overloads
 * without a channel read AdChannel.getChannel() at call time. Native overloads without a layout
 * default to "small_common". It also assembles the lists of formats to preload.
 */
package com.common.ad;

import com.common.utils.AppConfigHelper;
import com.common.utils.channel.FlavorChannel;
import com.soldaren.admodule.ad.base.AdChannel;
import com.soldaren.admodule.ad.base.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class AdProvider {

    public static AdInfo getBannerAd(String scene) {
        return getBannerAd(AdChannel.getChannel(), scene);
    }

    /**
     * Takes an explicit channel and covers five formats in the order open, banner, interstitial,
     * native, reward. Unlike getPreloadAdList it includes banner and reward, leaves out native
     * price and never adds the AdMob interstitial.
     */
    public static List<AdInfo> getDebugPreloadAdList(String channel) {
        AdInfo openAd = getOpenAd(channel, AdScenes.Open.preload);
        AdInfo bannerAd = getBannerAd(channel, AdScenes.Banner.preload);
        AdInfo interAdd = getInterstitialAd(channel, AdScenes.Interstitial.preload);
        AdInfo nativeAd  = getNativeAd(channel, AdScenes.Native.preload, "small_common");
        AdInfo rewardAd = getRewardAd(channel, AdScenes.Reward.preload);

        List<AdInfo> adInfos = new ArrayList<>();
        adInfos.add(openAd);
        adInfos.add(bannerAd);
        adInfos.add(interAdd);
        adInfos.add(nativeAd);
        adInfos.add(rewardAd);
        return adInfos;
    }

    public static AdInfo getInterstitialAd(String scene) {
        return getInterstitialAd(AdChannel.getChannel(), scene);
    }

    public static AdInfo getNativeAd(String scene) {
        return getNativeAd(AdChannel.getChannel(), scene, "small_common");
    }

    public static AdInfo getNativePriceAd(String scene) {
        return getNativePriceAd(AdChannel.getChannel(), scene, "small_common");
    }

    public static AdInfo getOpenAd(String scene) {
        return getOpenAd(AdChannel.getChannel(), scene);
    }

    /**
     * Uses the current channel for open, interstitial, native and native price, which gives four
     * entries, or five when the AdMob interstitial is appended for palm store builds outside audit
     * mode.
     */
    public static List<AdInfo> getPreloadAdList() {
        AdInfo openAd = getOpenAd(AdScenes.Open.preload);
        AdInfo inter = getInterstitialAd(AdScenes.Interstitial.preload);
        AdInfo nativeAd = getNativeAd(AdScenes.Native.preload);
        // The scene comes from AdScenes.NativePrice; AdScenes.Native holds an equal string.
        AdInfo price = getNativePriceAd(AdScenes.NativePrice.price_preload);

        List<AdInfo> adInfos = new ArrayList<>();
        adInfos.add(openAd);
        adInfos.add(inter);
        adInfos.add(nativeAd);
        adInfos.add(price);

        if (FlavorChannel.isPalmStore() && !AppConfigHelper.getInstance().isAuditMode()) {
            // Built with the literal "admob" channel string rather than the current channel.
            adInfos.add(getInterstitialAd("admob", AdScenes.Interstitial.preload));
        }

        return adInfos;
    }

    public static AdInfo getRewardAd(String scene) {
        return getRewardAd(AdChannel.getChannel(), scene);
    }

    public static AdInfo getSecondBannerAd(String scene) {
        // The default offset is 0.
        return getSecondBannerAd(AdChannel.getChannel(), scene, 0);
    }

    /**
     * The same channel value is stored on the AdInfo and decides which key AdIdProvider returns,
     * so the two always agree.
     */
    public static AdInfo getBannerAd(String channel, String scene) {
        return new AdInfo()
                .setAdType("banner")
                .setAdId(AdIdProvider.getBanner_Common(channel))
                .setAdChannel(channel)
                .setAdScene(scene);
    }

    public static AdInfo getInterstitialAd(String channel, String scene) {
        return new AdInfo()
                .setAdType("interstitial")
                .setAdId(AdIdProvider.getInterstitial_Common(channel))
                .setAdChannel(channel)
                .setAdScene(scene);
    }

    public static AdInfo getNativeAd(String scene, String layoutType) {
        return getNativeAd(AdChannel.getChannel(), scene, layoutType);
    }

    public static AdInfo getNativePriceAd(String scene, String layoutType) {
        return getNativePriceAd(AdChannel.getChannel(), scene, layoutType);
    }

    public static AdInfo getOpenAd(String channel, String scene) {

        return new AdInfo()
                .setAdType("open")
                .setAdId(AdIdProvider.getOpen_Common(channel))
                .setAdChannel(channel)
                .setAdScene(scene);
    }

    public static AdInfo getRewardAd(String channel, String scene) {
        return new AdInfo()
                .setAdType("reward")
                .setAdId(AdIdProvider.getReward_Common(channel))
                .setAdChannel(channel)
                .setAdScene(scene);
    }

    public static AdInfo getSecondBannerAd(String scene, int offset) {
        return getSecondBannerAd(AdChannel.getChannel(), scene, offset);
    }

    public static AdInfo getNativeAd(String channel, String scene, String layoutType) {
        return new AdInfo()
                .setAdType("native")
                .setAdId(AdIdProvider.getNative_Common(channel))
                .setAdChannel(channel)
                .setAdScene(scene)
                .setAdLayoutType(layoutType);
    }

    public static AdInfo getNativePriceAd(String channel, String scene, String layoutType) {
        return new AdInfo()
                .setAdType("native_price")
                .setAdId(AdIdProvider.getNative_Price(channel))
                .setAdChannel(channel)
                .setAdScene(scene)
                .setAdLayoutType(layoutType);
    }

    /**
     * Typed "banner" like getBannerAd, so AdManager.isBanner treats it the same way; only the
     * MainCenter key group and the offset set it apart.
     */
    public static AdInfo getSecondBannerAd(String channel, String scene, int offset) {
        return new AdInfo()
                .setAdType("banner")
                .setAdId(AdIdProvider.getBanner_Second(channel))
                .setAdChannel(channel)
                .setAdScene(scene)
                .setOffset(offset);
    }

}
