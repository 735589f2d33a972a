/*
 * Static facade that turns a scene name into an AdInfo through AdProvider and hands it to OfficeAd
 * to load or show. It also asks the Ad base class about availability, cache and revenue by type
 * string, using the same strings AdProvider stamps on AdInfo ("interstitial", "native",
 * "native_price", "open", "reward"). When FlavorChannel.isPalmStore() is true and the app is not
 * in audit mode, interstitial loading and showing also drive a second interstitial built for the
 * "admob" channel.
 */
package com.common.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.common.bisns.router.Router;
import com.common.utils.AppConfigHelper;
import com.common.utils.channel.FlavorChannel;
import com.soldaren.admodule.ad.base.Ad;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.callback.AdListener;

public class AdManager {

    public static boolean canInterstitialAdShow() {
        return Ad.canAdShow("interstitial");
    }

    public static boolean canNativeAdShow() {
        return Ad.canAdShow("native");
    }

    public static boolean canNativePriceAdShow() {
        return Ad.canAdShow("native_price");
    }

    public static boolean canOpenAdShow() {
        return Ad.canAdShow("open");
    }

    public static boolean canRewardAdShow() {
        return Ad.canAdShow("reward");
    }

    public static void destroy(FrameLayout fl) {
        Ad.destroy(fl);
    }

    public static boolean isBanner(AdInfo adInfo) {
        return adInfo != null && "banner".equalsIgnoreCase(adInfo.getAdType());
    }

    /**
     * adInfo must be non-null; the check is keyed on its channel and type, and OfficeAd's listener
     * uses it to tag retry loads.
     */
    public static boolean isRetryLoad(AdInfo adInfo) {
        return Ad.isRetryLoad(adInfo.getAdChannel(), adInfo.getAdType());
    }

    public static void loadBannerAd(Context context, String scene) {
        OfficeAd.toLoad(context, AdProvider.getBannerAd(scene));
    }

    public static void loadInterstitial(Context context, String scene) {
        // The AdInfo is built for the literal "max" channel string instead of the current
        // AdChannel.getChannel() value.
        OfficeAd.toLoad(context, AdProvider.getInterstitialAd("max", scene));

        // The extra AdMob interstitial is requested only for the palm store flavor outside audit
        // mode; in every other case only one interstitial is requested.
        if (FlavorChannel.isPalmStore() && !AppConfigHelper.getInstance().isAuditMode()) {
            OfficeAd.toLoad(context, AdProvider.getInterstitialAd("admob", scene));
        }
    }

    public static void loadNativeAd(Context context, String scene) {
        OfficeAd.toLoad(context, AdProvider.getNativeAd(scene));
    }

    public static void loadNativePriceAd(Context context, String scene) {
        OfficeAd.toLoad(context, AdProvider.getNativePriceAd(scene));
    }

    public static void loadOpenAd(Context context, String scene) {
        OfficeAd.toLoad(context, AdProvider.getOpenAd(scene));
    }

    public static void loadRewardAd(Context context, String scene) {
        OfficeAd.toLoad(context, AdProvider.getRewardAd(scene));
    }

    public static void loadSecondBannerAd(Context context, String scene) {
        OfficeAd.toLoad(context, AdProvider.getSecondBannerAd(scene));
    }

    public static void pause(FrameLayout fl) {
        Ad.pause(fl);
    }

    public static void resume(FrameLayout fl) {
        Ad.resume(fl);
    }

    public static void showBannerAd(Activity activity, String scene, FrameLayout fl) {
        OfficeAd.toShow(activity, AdProvider.getBannerAd(scene), fl);
    }

    public static void showInterstitialAd(Activity activity, String scene) {
        // Uses the current channel from AdChannel.getChannel(), not the fixed "max" string used by
        // loadInterstitial.
        OfficeAd.toShow(activity, AdProvider.getInterstitialAd(scene));

        if (FlavorChannel.isPalmStore() && !AppConfigHelper.getInstance().isAuditMode()) {
            OfficeAd.toShow(activity, AdProvider.getInterstitialAd("admob", scene));
        }
    }

    public static void showNativeAd(Context context, String scene, FrameLayout fl, String layoutType) {
        OfficeAd.toShow(context, AdProvider.getNativeAd(scene, layoutType), fl);
    }

    public static void showNativePriceAd(Context context, String scene, FrameLayout fl, String layoutType) {
        OfficeAd.toShow(context, AdProvider.getNativePriceAd(scene, layoutType), fl);
    }

    public static void showOpenAd(Activity activity, String scene) {
        // a cached interstitial takes precedence over the open ad
        if (Ad.hasCacheAd("interstitial")) {
            OfficeAd.toShow(activity, AdProvider.getInterstitialAd(scene));
        } else {
            // When neither type is cached nothing is shown, and no load is started here.
            if (Ad.hasCacheAd("open")) {
                OfficeAd.toShow(activity, AdProvider.getOpenAd(scene));
            }
        }
    }

    public static void showRewardAd(Activity activity, String scene) {
        OfficeAd.toShow(activity, AdProvider.getRewardAd(scene));
    }

    public static void showSecondBannerAd(Activity activity, String scene, int offset, FrameLayout fl) {
        // offset is passed through to the AdInfo unchanged; the second banner takes its key from
        // the MainCenter group.
        OfficeAd.toShow(activity, AdProvider.getSecondBannerAd(scene, offset), fl);
    }

    public static void showBannerAd(Activity activity, String scene, FrameLayout fl, AdListener listener) {
        OfficeAd.toShow(activity, AdProvider.getBannerAd(scene), fl, listener);
    }

    public static void showNativeAd(Context context, String scene, FrameLayout fl, String layoutType, AdListener listener) {
        OfficeAd.toShow(context, AdProvider.getNativeAd(scene, layoutType), fl, listener);
    }

    public static void showNativePriceAd(Context context, String scene, FrameLayout fl, String layoutType, AdListener listener) {
        OfficeAd.toShow(context, AdProvider.getNativePriceAd(scene, layoutType), fl, listener);
    }

    public static void showRewardAd(Activity activity, String scene, AdListener listener) {
        OfficeAd.toShow(activity, AdProvider.getRewardAd(scene), listener);
    }

    public static void loadInterstitial(Context context, String scene, AdListener listener) {
        OfficeAd.toLoad(context, AdProvider.getInterstitialAd("max", scene), listener);

        if (FlavorChannel.isPalmStore() && !AppConfigHelper.getInstance().isAuditMode()) {
            OfficeAd.toLoad(context, AdProvider.getInterstitialAd("admob", scene), listener);
        }
    }

    public static void showInterstitialAd(Activity activity, String scene, AdListener listener) {
        double nativePriceAdProfit = Ad.getRevenue("native_price");
        double interAdProfit = Ad.getRevenue("interstitial");

        // Picks whichever format reports more revenue. Example: native_price 0.03 against
        // interstitial 0.02 opens the price native dialog with scene "native_price_" + scene,
        // while equal values show the interstitial. The listener is attached only on the
        // interstitial branch.
        if (nativePriceAdProfit > interAdProfit) {
            Router.goToPriceNativeDialog(activity, "native_price_" + scene);
        } else {
            OfficeAd.toShow(activity, AdProvider.getInterstitialAd(scene), listener);
        }

        // Runs after either branch, so in palm store builds outside audit mode the AdMob
        // interstitial is shown even after the price native dialog was opened, and it gets no
        // caller listener.
        if (FlavorChannel.isPalmStore() && !AppConfigHelper.getInstance().isAuditMode()) {
            OfficeAd.toShow(activity, AdProvider.getInterstitialAd("admob", scene));
        }
    }

}
