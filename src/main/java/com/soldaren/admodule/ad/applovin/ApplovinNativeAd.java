package com.soldaren.admodule.ad.applovin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.soldaren.admodule.R;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;

/**
 * MAX native ad. It is fetched through a loader and later rendered into a container supplied by
 * the caller.
 */
public class ApplovinNativeAd extends BaseAd {
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;


    public static ApplovinNativeAd instance;

    public static ApplovinNativeAd getInstance() {
        if (instance == null) {
            synchronized (ApplovinNativeAd.class) {
                if (instance == null) {
                    instance = new ApplovinNativeAd();
                }
            }
        }
        return instance;
    }

    // Picks the native ad layout for the configured layout type
    public final int getLayoutId(AdInfo info) {
        String adLayoutType = info.getAdLayoutType();
        int type;
        // Matching is case-sensitive. "small_common" is lower case while the rest are upper case.
        // A null layout type throws a NullPointerException in this switch.
        switch (adLayoutType) {
            case "small_common":
                type = 0;
                break;
            case "BIG_COMMON":
                type = 2;
                break;
            case "BIG_DIALOG":
                type = 3;
                break;
            case "BANNER":
                type = 4;
                break;
            default:
                type = -1;
                break;
        }
        // 2 → big layout, 3 → dialog, 4 → banner. Everything else, including "small_common" (0)
        // and unknown values (-1), uses ad_native_max.
        return type != 2
                ? type != 3 ? type != 4 ? R.layout.ad_native_max : R.layout.ad_native_banner_max
                : R.layout.ad_native_dialog_max : R.layout.ad_native_big_max;
    }

    @Override
    public void clearAd() {
        super.clearAd();
        nativeAd = null;
        nativeAdLoader = null;
    }

    @Override
    public boolean hasCacheAd() {
        // Rendering needs both the loader and the ad, so both must be held.
        return nativeAdLoader != null && nativeAd != null;
    }

    @Override
    public boolean isAdNull() {
        return nativeAd == null;
    }

    @Override
    public void doLoad(Context context, AdInfo info, AdListener listener) {
        super.doLoad(context, info, listener);
        // MAX loads nothing before its SDK has initialized (loadAd fails inside it): reported as a failed load.
        if (!com.applovin.sdk.AppLovinSdk.getInstance(context).isInitialized()) { _onAdFailedToLoad(context, info, getMaxAdError(null), listener); return; }
        nativeAdLoader = new MaxNativeAdLoader(info.getAdId(), context);
        attachNativeListeners(context, info, listener);
        nativeAdLoader.loadAd();
    }

    private void attachNativeListeners(Context context, AdInfo info, AdListener listener) {
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                super.onNativeAdLoaded(maxNativeAdView, maxAd);
                // The loaded ad is kept for renderNativeAd. A later load overwrites it.
                nativeAd = maxAd;
                revenue = maxAd.getRevenue();
                _onAdLoaded(context, info, listener);
            }

            @Override
            public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                super.onNativeAdLoadFailed(s, maxError);
                _onAdFailedToLoad(context, info, getMaxAdError(maxError), listener);
            }

            @Override
            public void onNativeAdClicked(@NonNull MaxAd ad) {
                super.onNativeAdClicked(ad);
                _onAdClicked(context, info, listener);
            }

            // Expiry is not reported and nativeAd stays set, so hasCacheAd still returns true
            // after expiry.
            @Override
            public void onNativeAdExpired(@NonNull MaxAd ad) {
                super.onNativeAdExpired(ad);
            }

        });
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                _onAdRevenuePaid(context, info, listener);
            }
        });
    }

    @Override
    public void doShow(Context context, AdInfo info, FrameLayout container, AdListener listener) {
        super.doShow(context, info, container, listener);
        try {
            // Listeners are re-attached so that clicks and revenue after showing go to this call's
            // listener.
            attachNativeListeners(context, info, listener);
            // Any exception here is reported as a show failure instead of propagating. That
            // includes rendering with no loaded ad and anything thrown by onAdShow itself.
            renderNativeAd(context, info, container);
            _onAdShow(context, info, listener);
        } catch (Exception e) {
            _onAdFailedToShow(context, info, getNativeShowFailedAdError(), listener);
        }

    }

    private void renderNativeAd(Context context, AdInfo info, FrameLayout container) {
        // The chosen layout must contain views with these IDs for the binder to fill them.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(getLayoutId(info))
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setIconImageViewId(R.id.ad_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();
        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, context);
        nativeAdLoader.render(nativeAdView, nativeAd);
        // The container is made visible before the ad view is added to it.
        container.setVisibility(View.VISIBLE);
        fillAdContainer(container, nativeAdView);
    }

}
