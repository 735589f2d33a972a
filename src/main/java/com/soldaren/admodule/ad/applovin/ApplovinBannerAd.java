package com.soldaren.admodule.ad.applovin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;
import com.soldaren.admodule.ad.utils.AppTools;

/**
 * MAX banner. The view is created, loaded and auto-refreshed inside doShow, so the cache checks
 * below report a usable ad unconditionally.
 */
public class ApplovinBannerAd extends BaseAd {
    public static ApplovinBannerAd instance;

    public static ApplovinBannerAd getInstance() {
        if (instance == null) {
            synchronized (ApplovinBannerAd.class) {
                if (instance == null) {
                    instance = new ApplovinBannerAd();
                }
            }
        }
        return instance;
    }

    /**
     * Always true: the banner has no separate preload step to wait for.
     */
    @Override
    public boolean checkAdLoad(Context context, AdInfo info) {
        return true;
    }

    @Override
    public boolean hasCacheAd() {
        return true;
    }

    @Override
    public boolean isAdExpired() {
        return false;
    }

    @Override
    public boolean isAdNull() {
        return false;
    }

    /**
     * Only the base bookkeeping runs here. The real fetch happens in doShow.
     */
    @Override
    public void doLoad(Context context, AdInfo info, AdListener listener) {
        super.doLoad(context, info, listener);

    }

    @Override
    public void doShow(Activity activity, AdInfo info, FrameLayout container, AdListener listener) {
        // In landscape nothing is shown and no listener callback fires.
        if (AppTools.isScreenOrientationLandscape(activity)){
            return;
        }
        // MAX loads nothing before its SDK has initialized (loadAd fails inside it): reported as a failed load.
        if (!com.applovin.sdk.AppLovinSdk.getInstance(activity).isInitialized()) { _onAdFailedToLoad(activity, info, getMaxAdError(null), listener); return; }
        // Base load bookkeeping runs here because doLoad fetched nothing.
        super.doLoad(activity,info,listener);
        super.doShow(activity, info, container, listener);
        MaxAdView adView = new MaxAdView(info.getAdId(), activity);
        int width;
        int height;
        // With offset 0 the banner is a full-width adaptive banner. Otherwise the width is the
        // screen width minus the offset, for example 1080 − 40 = 1040. The height is 6 dp under
        // the adaptive height, for example 50 → 44.
        if (info.getOffset() == 0) {
            adView.setExtraParameter("adaptive_banner", "true");
            height = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
            width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            width = AppTools.getWidth(activity) - info.getOffset();
            adView.setLocalExtraParameter("adaptive_banner_width", width);
            height = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight() - 6;
        }
        // The height stays in dp up to this point and becomes pixels only here.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        adView.setBackgroundColor(Color.parseColor("#f3f3f3"));

        // The container stays hidden until the first successful load, so a failed load leaves no
        // empty strip.
        setContainerVisibility(container, false);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                _onAdLoaded(activity, info, listener);
                setContainerVisibility(container, true);
            }

            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                _onAdFailedToLoad(activity, info, getMaxAdError(maxError), listener);
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {

                _onAdShow(activity, info, listener);

            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                _onAdClosed(activity, info, listener);
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {

                _onAdClicked(activity, info, listener);
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {

                _onAdFailedToShow(activity, info, getMaxAdError(maxError), listener);

            }
        });
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                _onAdRevenuePaid(activity, info, listener);

            }
        });

        // With auto-refresh on, onAdLoaded and the revenue callback can fire again on every
        // refresh.
        adView.loadAd();
        adView.startAutoRefresh();

        // The view goes into the hidden container before loading finishes.
        fillAdContainer(container, adView);
    }


}
