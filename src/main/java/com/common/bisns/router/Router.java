/*
 * Static entry points that each build a new NativeAdDialog on the given context and show it for
 * the given scene; the price variant sets its high-price flag first.
 */
package com.common.bisns.router;

import android.content.Context;

import com.common.ad.nativee.NativeAdDialog;

public class Router {

    public static void goToNativeDialog(Context activity, String scene) {
        new NativeAdDialog(activity).showAd(scene);
    }

    public static void goToPriceNativeDialog(Context activity, String scene) {
        new NativeAdDialog(activity).setIsHighPriceNativeAd(true).showAd(scene);
    }

}
