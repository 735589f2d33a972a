/*
 * Callbacks for one interstitial load request, reporting either the loaded ad or the load error.
 */
package com.common.ad.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface InterstitialLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailedToLoad(LoadAdError loadAdError);
}
