/*
 * Binds the ad_native_dialog_max layout, whose root is a FrameLayout that also serves as
 * adNativeContainer, so both fields name one view. Unlike the NativeAdView variants, this binding
 * exposes only a plain container and adds no children to it.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilaria.pdf.filereader.R;

public final class AdNativeDialogMaxBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adNativeContainer;
    @NonNull
    public final FrameLayout rootView;

    public AdNativeDialogMaxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adNativeContainer) {
        this.rootView = rootView;
        this.adNativeContainer = adNativeContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdNativeDialogMaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdNativeDialogMaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the parent, if any, only shapes layout params until the addView
        // below.
        View root = inflater.inflate(R.layout.ad_native_dialog_max, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdNativeDialogMaxBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException; a matching root is reused
        // for both fields.
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new AdNativeDialogMaxBinding(frameLayout, frameLayout);
    }
}
