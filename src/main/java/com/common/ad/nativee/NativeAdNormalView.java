/*
 * Native ad view that passes "small_common" as its layout type to AdManager. Everything else,
 * including the constructor chain and showAd, comes from BaseNativeAdView.
 */
package com.common.ad.nativee;

import android.content.Context;
import android.util.AttributeSet;

public class NativeAdNormalView extends BaseNativeAdView {

    public NativeAdNormalView(Context context) {
        super(context);
    }

    public NativeAdNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdNormalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public String getLayoutType() {
        return "small_common";
    }

}
