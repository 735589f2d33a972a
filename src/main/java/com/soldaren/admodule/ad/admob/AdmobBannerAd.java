/*
 * Shows an adaptive Google Mobile Ads banner through BaseAd, as a lazily created singleton.
 * Nothing is loaded ahead of time: doShow builds a new AdView, sizes it to the screen width,
 * routes the SDK's events to BaseAd's _on* methods, starts the request and places the view in the
 * caller's container. The container's visibility is set to false before the request and to true
 * only after a successful load. The cache, expiry and null checks return fixed answers because no
 * ad is kept between calls.
 */
package com.soldaren.admodule.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;
import com.soldaren.admodule.ad.utils.AppTools;

public class AdmobBannerAd extends BaseAd {
    public static AdmobBannerAd instance;

    /**
     * Uses double-checked locking. The outer null test skips the lock after the first call. The
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static AdmobBannerAd getInstance() {
        if (instance == null) {
            synchronized (AdmobBannerAd.class) {
                if (instance == null) {
                    instance = new AdmobBannerAd();
                }
            }
        }

        return instance;
    }

    /**
     * isAdNull, hasCacheAd and isAdExpired all return constants. Each show builds and loads its
     * own AdView, so this class holds no stored ad for them to inspect.
     */
    @Override
    public boolean isAdNull() {
        return false;
    }

    @Override
    public void doLoad(Context context, AdInfo adInfo, AdListener listener) {
        super.doLoad(context, adInfo, listener);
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
    public void doShow(Activity activity, AdInfo adInfo, FrameLayout container, AdListener listener) {
        // In landscape the method returns before any base load or show step runs, so that call
        // produces no banner and no callbacks.
        if (AppTools.isScreenOrientationLandscape(activity))
            return;

        // The base load and show steps both run here, in that order, because the banner has no
        // separate load phase before doShow.
        super.doLoad(activity, adInfo, listener);
        super.doShow(activity, adInfo, container, listener);

        AdView adView = new AdView(activity);
        adView.setAdSize(getAdSize(activity, false, adInfo.getOffset()));
        adView.setAdUnitId(adInfo.getAdId());
        // The visibility is passed false here and true only in onAdLoaded, so it changes back only
        // after a successful load; a failed request leaves it false.
        setContainerVisibility(container, false);

        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                _onAdRevenuePaid(activity, adInfo, listener);
            }
        });

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                _onAdClicked(activity, adInfo, listener);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                _onAdClosed(activity, adInfo, listener);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                _onAdFailedToLoad(activity, adInfo, getAdmobAdError(loadAdError), listener);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                _onAdLoaded(activity, adInfo, listener);
                setContainerVisibility(container, true);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                _onAdShow(activity, adInfo, listener);
            }
        });

        AdRequest attr = new AdRequest.Builder().build();
        adView.loadAd(attr);
        // The view goes into the container right after the request starts. Its content arrives
        // when onAdLoaded fires.
        fillAdContainer(container, adView);
    }

    /**
     * Returns true without checking anything, since the actual load happens inside doShow.
     */
    @Override
    public boolean checkAdLoad(Context context, AdInfo adInfo) {
        return true;
    }


    /**
     * The width in dp is the screen width minus offsetPx, divided by density and truncated to an
     * int. For example, 1080 px wide with an offset of 40 and a density of 2.75 gives 1040 / 2.75
     * = 378.18, so 378. bInlineBanner selects an inline adaptive size; otherwise an anchored
     * adaptive size for the current orientation is used.
     */
    public AdSize getAdSize(@NonNull final Activity activity, final boolean bInlineBanner, final int offsetPx) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int w = (int) (((float) outMetrics.widthPixels - offsetPx) / outMetrics.density);
        if (bInlineBanner) {
            return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, w);
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, w);
    }
}
