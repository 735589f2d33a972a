/*
 * Native ad view for NativeAdDialog that passes "BIG_DIALOG" as its layout type. It lets its owner
 * choose the high-price AdManager path through a flag.
 */
package com.common.ad.nativee;

import android.content.Context;
import android.util.AttributeSet;

public class NativeAdDialogView extends BaseNativeAdView {

    /**
     * Read by BaseNativeAdView.showAd through isHighPriceNativeAd, so it must be set before
     * showAd. NativeAdDialog keeps it in step with its own flag.
     */
    public boolean highPriceAd = false;

    public NativeAdDialogView(Context context) {
        super(context);
    }

    public NativeAdDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public String getLayoutType() {
        return "BIG_DIALOG";
    }

    @Override
    public boolean isHighPriceNativeAd() {
        return highPriceAd;
    }

    public NativeAdDialogView setIsHighPriceNativeAd(boolean highPriceAd){
        this.highPriceAd = highPriceAd;
        return this;
    }

}
