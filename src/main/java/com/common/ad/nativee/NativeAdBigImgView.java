/*
 * Native ad view that passes "BIG_COMMON" as its layout type to AdManager. Everything else,
 * including the constructor chain and showAd, comes from BaseNativeAdView.
 */
package com.common.ad.nativee;

import android.content.Context;
import android.util.AttributeSet;

public class NativeAdBigImgView extends BaseNativeAdView {

    public NativeAdBigImgView(Context context) {
        super(context);
    }

    public NativeAdBigImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdBigImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdBigImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public String getLayoutType() {
        return "BIG_COMMON";
    }

}
