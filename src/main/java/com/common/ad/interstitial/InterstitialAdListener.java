/*
 * Receives a single result telling whether an interstitial was actually displayed.
 */
package com.common.ad.interstitial;

public interface InterstitialAdListener {

    void onAdClose(boolean isShowSuccess);
}
