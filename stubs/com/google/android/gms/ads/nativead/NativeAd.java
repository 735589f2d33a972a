// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads, not served). Loads never succeed in
// this build (see AdLoader), so no instance is ever handed to the app.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
