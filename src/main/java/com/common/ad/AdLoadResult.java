/*
 * Holds an interstitial ad and a load error as two public mutable fields.
 */
package com.common.ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdLoadResult {
    public InterstitialAd interstitialAd;
    public LoadAdError loadAdError;
}
