/*
 * Static front door of the ad module; it routes each request to the shared BaseAd instance for one
 * ad type on one network. init chains SDK start-up so that AdMob initializes only after AppLovin
 * MAX reports complete. load and show drop an AdInfo that is null or invalid, resolve the handler
 * from the AdInfo's own channel and type through getAd, and delegate to it. The query overloads
 * that take only a type use the global AdChannel instead. pause, resume and destroy act on the
 * banner view held as the first child of a container.
 */
package com.soldaren.admodule.ad.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.soldaren.admodule.ad.admob.AdmobAd;
import com.soldaren.admodule.ad.admob.AdmobBannerAd;
import com.soldaren.admodule.ad.admob.AdmobInterstitialAd;
import com.soldaren.admodule.ad.admob.AdmobNativeAd;
import com.soldaren.admodule.ad.admob.AdmobOpenAd;
import com.soldaren.admodule.ad.admob.AdmobRewardAd;
import com.soldaren.admodule.ad.applovin.ApplovinAd;
import com.soldaren.admodule.ad.applovin.ApplovinBannerAd;
import com.soldaren.admodule.ad.applovin.ApplovinInterstitialAd;
import com.soldaren.admodule.ad.applovin.ApplovinNativeAd;
import com.soldaren.admodule.ad.applovin.ApplovinNativePriceAd;
import com.soldaren.admodule.ad.applovin.ApplovinOpenAd;
import com.soldaren.admodule.ad.applovin.ApplovinRewardAd;
import com.soldaren.admodule.ad.callback.AdListener;
import com.soldaren.admodule.ad.callback.OnSDKInitCompleteListener;
import com.soldaren.admodule.ad.utils.CommonUtils;

public class Ad {

    /**
     * The caller's listener may be null. Its OnMaxInitComplete fires before AdMob init starts, and
     * the AdMob step receives the caller's listener directly rather than this wrapper.
     */
    public static void init(Context context, OnSDKInitCompleteListener listener) {
        //先初始化applovin
        ApplovinAd.init(context, new OnSDKInitCompleteListener() {
            @Override
            public void OnMaxInitComplete() {
                if (listener != null) {
                    listener.OnMaxInitComplete();
                }
                //再初始init admob
                AdmobAd.init(context, listener);
            }

            @Override
            public void OnAdmobInitComplete() {
                if (listener != null) {
                    listener.OnAdmobInitComplete();
                }
            }
        });
    }

    public static void load(Context context, AdInfo adInfo) {
        load(context, adInfo, null);
    }

    /**
     * Does nothing when adInfo is null or lacks an id or type, or when getAd finds no handler for
     * the type.
     */
    public static void load(Context context, AdInfo adInfo, AdListener adListener) {
        if (adInfo == null || adInfo.isInvalid()) return;
        BaseAd ad = getAd(adInfo.getAdChannel(), adInfo.getAdType());
        if (ad != null) {
            ad.load(context, adInfo, adListener);
        }
    }


    /**
     * These single-argument overloads read the global channel, which can differ from the channel
     * stored in an AdInfo that load and show use.
     */
    public static boolean canAdShow(String adType) {
        return canAdShow(AdChannel.getChannel(), adType);
    }

    public static boolean isRetryLoad(String adType) {
        return isRetryLoad(AdChannel.getChannel(), adType);
    }

    public static boolean hasCacheAd(String adType) {
        return hasCacheAd(AdChannel.getChannel(), adType);
    }

    public static double getRevenue(String adType) {
        return getRevenue(AdChannel.getChannel(), adType);
    }

    public static boolean isShowing(String adType) {
        return isShowing(AdChannel.getChannel(), adType);
    }

    /**
     * Looks only at the container's first child. An AdMob AdView is paused, a MAX banner stops
     * auto-refresh, and any other view is left alone.
     */
    public static void pause(FrameLayout adContainer) {
        if (!checkState(adContainer)) return;
        View adView = adContainer.getChildAt(0);
        if (adView instanceof AdView) {
            ((AdView) adView).pause();
        } else if (adView instanceof MaxAdView) {
            ((MaxAdView) adView).stopAutoRefresh();
        }
    }

    public static void resume(FrameLayout adContainer) {
        if (!checkState(adContainer)) return;
        View adView = adContainer.getChildAt(0);
        if (adView instanceof AdView) {
            ((AdView) adView).resume();
        } else if (adView instanceof MaxAdView) {
            ((MaxAdView) adView).startAutoRefresh();
        }
    }

    public static void destroy(FrameLayout adContainer) {
        if (!checkState(adContainer)) return;
        View adView = adContainer.getChildAt(0);
        if (adView instanceof AdView) {
            ((AdView) adView).destroy();
        } else if (adView instanceof MaxAdView) {
            ((MaxAdView) adView).destroy();
        }
    }

    /**
     * Returns true only for a non-null container with at least one child, so the callers'
     * getChildAt(0) has a view to return.
     */
    public static boolean checkState(ViewGroup container) {
        if (container == null) return false;
        return container.getChildCount() > 0;

    }

    public static boolean canAdShow(String adChannel, String adType) {
        if (CommonUtils.isEmpty(adType)) return false;
        BaseAd ad = getAd(adChannel, adType);
        // An unknown type or channel gives no handler, and the answer is false.
        return ad != null ? ad.canAdShow() : false;
    }

    public static boolean isRetryLoad(String adChannel, String adType) {
        if (CommonUtils.isEmpty(adType)) return false;
        BaseAd ad = getAd(adChannel, adType);
        return ad != null ? ad.isRetryLoad() : false;
    }

    public static boolean hasCacheAd(String adChannel, String adType) {
        if (CommonUtils.isEmpty(adType)) return false;
        BaseAd ad = getAd(adChannel, adType);
        return ad != null ? ad.hasCacheAd() : false;
    }

    public static double getRevenue(String adChannel, String adType) {
        if (CommonUtils.isEmpty(adType)) return 0;
        BaseAd ad = getAd(adChannel, adType);
        return ad != null ? ad.getRevenue() : 0;
    }

    public static boolean isShowing(String adChannel, String adType) {
        if (CommonUtils.isEmpty(adType)) return false;
        BaseAd ad = getAd(adChannel, adType);
        return ad != null ? ad.isAdShowing : false;
    }

    public static void show(Activity activity, AdInfo adInfo) {
        show(activity, adInfo, null, null);
    }

    public static void show(Activity activity, AdInfo adInfo, AdListener adListener) {
        show(activity, adInfo, null, adListener);
    }

    public static void show(Activity activity, AdInfo adInfo, FrameLayout adContainer) {
        show(activity, adInfo, adContainer, null);
    }


    public static void show(Context context, AdInfo adInfo, FrameLayout adContainer) {
        show(context, adInfo, adContainer, null);
    }


    /**
     * Dispatch depends on the type string. A banner needs an Activity and a container. Open,
     * reward and interstitial need an Activity and ignore the container. Native types accept any
     * Context. For example, show(applicationContext, reward info, null) does nothing, because that
     * context is not an Activity.
     */
    public static void show(Context context, AdInfo adInfo, FrameLayout adContainer, AdListener adListener) {
        if (adInfo == null || adInfo.isInvalid()) return;
        BaseAd ad = getAd(adInfo.getAdChannel(), adInfo.getAdType());
        if (ad != null) {
            switch (adInfo.getAdType()) {
                case "banner":
                    if (context instanceof Activity) {
                        ad.show((Activity) context, adInfo, adContainer, adListener);
                    }
                    break;
                case "open":
                case "reward":
                case "interstitial":
                    if (context instanceof Activity) {
                        ad.show((Activity) context, adInfo, adListener);
                    }
                    break;
                case "native":
                case "native_price":
                    ad.show(context, adInfo, adContainer, adListener);
                    break;

            }

        }
    }

    /**
     * Type strings must match exactly, case included. The channel is compared with "max" ignoring
     * case, and any other value, including null, selects AdMob. On AdMob, "native_price" maps to
     * the same AdmobNativeAd instance as "native", so those two types share loading state there.
     */
    public static BaseAd getAd(String adChannel, String adType) {
        if (CommonUtils.isEmpty(adType)) return null;
        BaseAd ad = null;
        switch (adType) {
            case "open":
                ad = AdChannel.isMax(adChannel) ? ApplovinOpenAd.getInstance() : AdmobOpenAd.getInstance();
                break;
            case "banner":
                ad = AdChannel.isMax(adChannel) ? ApplovinBannerAd.getInstance() : AdmobBannerAd.getInstance();
                break;
            case "interstitial":
                ad = AdChannel.isMax(adChannel) ? ApplovinInterstitialAd.getInstance() : AdmobInterstitialAd.getInstance();
                break;
            case "native":
                ad = AdChannel.isMax(adChannel) ? ApplovinNativeAd.getInstance() : AdmobNativeAd.getInstance();
                break;
            case "native_price":
                ad = AdChannel.isMax(adChannel) ? ApplovinNativePriceAd.getInstance() : AdmobNativeAd.getInstance();
                break;
            case "reward":
                ad = AdChannel.isMax(adChannel) ? ApplovinRewardAd.getInstance() : AdmobRewardAd.getInstance();
                break;
        }
        return ad;
    }

}
