/*
 * Gives a second native-ad singleton with its own loader and cached ad, separate from
 * ApplovinNativeAd's instance, while reusing all of its loading and rendering.
 */
package com.soldaren.admodule.ad.applovin;

public class ApplovinNativePriceAd extends ApplovinNativeAd {
    public static ApplovinNativePriceAd priceInstance;

    public static ApplovinNativePriceAd getInstance() {
        if (priceInstance == null) {
            synchronized (ApplovinNativePriceAd.class) {
                if (priceInstance == null) {
                    priceInstance = new ApplovinNativePriceAd();
                }
            }
        }
        return priceInstance;
    }
}
