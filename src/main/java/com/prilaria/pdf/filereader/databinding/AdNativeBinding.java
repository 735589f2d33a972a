/*
 * Wraps the ad_native layout, whose root view is itself a NativeAdView, so rootView and
 * adNativeView always point to the same object. Both inflate overloads end in bind, and bind is
 * also the entry point for a view inflated elsewhere.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilaria.pdf.filereader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdNativeBinding implements ViewBinding {
    @NonNull
    public final NativeAdView adNativeView;
    @NonNull
    public final NativeAdView rootView;

    public AdNativeBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adNativeView) {
        this.rootView = rootView;
        this.adNativeView = adNativeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated view rather than the parent, while
        // the parent still supplies layout params. Attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ad_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdNativeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException.
        NativeAdView adNativeView = (NativeAdView) rootView;
        return new AdNativeBinding(adNativeView, adNativeView);
    }
}
