/*
 * Base view that hosts a native ad inside a FrameLayout inflated from a shared layout. Subclasses
 * choose the layout type string and may mark themselves as high-price. showAd makes the view
 * visible, asks AdManager whether that kind of ad can show, requests the ad into the container and
 * returns the answer.
 */
package com.common.ad.nativee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.common.ad.AdManager;
import com.soldaren.admodule.R;
import com.soldaren.admodule.ad.callback.AdListener;

/**
 * 基础的原生广告View
 */
public abstract class BaseNativeAdView extends RelativeLayout {
    public static final String TAG = "BaseNativeAdView";

    /**
     * Set by init; AdManager places native ads into it.
     */
    public FrameLayout adContainer;
    public boolean adAvailable;
    public AdListener adListener;

    public BaseNativeAdView(Context context) {
        this(context, null);
    }

    public BaseNativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other constructors chain here, so init runs however the view is created. The
     * four-argument View constructor needs API level 21 or later.
     */
    public BaseNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        // Inflated with this view as root and attached to it, so adContainer is found inside this
        // view.
        View layout = LayoutInflater.from(getContext()).inflate(com.prilaria.pdf.filereader.R.layout.layout_base_native_view, this);
        adContainer = layout.findViewById(R.id.ad_container);
    }

    public abstract String getLayoutType();

    /**
     * Picks which AdManager pair showAd uses; a subclass overrides it to switch to the high-price
     * pair.
     */
    public boolean isHighPriceNativeAd(){
        return false;
    }

    public BaseNativeAdView setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public boolean showAd(Context context, String position) {
        setVisibility(VISIBLE);
        if(isHighPriceNativeAd()){
            // Availability is read before the show call, and the show call is made whether or not
            // it is true; the caller decides what to do with the returned flag.
            adAvailable = AdManager.canNativePriceAdShow();
            AdManager.showNativePriceAd(context, position, adContainer, getLayoutType(), adListener);
        }else {
            adAvailable = AdManager.canNativeAdShow();
            AdManager.showNativeAd(context, position, adContainer, getLayoutType(), adListener);
        }
        return adAvailable;
    }
}
