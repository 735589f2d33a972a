/*
 * Native ad view that passes "BANNER" as its layout type to AdManager. Everything else, including
 * the constructor chain and showAd, comes from BaseNativeAdView.
 */
package com.common.ad.nativee;

import android.content.Context;
import android.util.AttributeSet;

public class NativeAdBannerView extends BaseNativeAdView {

    public NativeAdBannerView(Context context) {
        super(context);
    }

    public NativeAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public String getLayoutType() {
        return "BANNER";
    }

}
