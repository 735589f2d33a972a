/*
 * Binds the ad_native_big layout, whose top element is itself a NativeAdView. bind searches for no
 * children: it rejects a null root and casts it, so root and adNativeView refer to the same view.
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

/** A view binding for the layout file named R.layout.ad_native_big. */
public final class AdNativeBigBinding implements ViewBinding {
  /** Root view of this ViewBinding. */
  @NonNull public final NativeAdView root;

  /**
   * Same object as root, because bind casts the root view instead of searching by id.
   */
  @NonNull
  public final NativeAdView adNativeView;

  public AdNativeBigBinding(@NonNull NativeAdView root, @NonNull NativeAdView adNativeView) {
    this.root = root;
    this.adNativeView = adNativeView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  @NonNull
  public static AdNativeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the new root rather than the parent. A non-null parent is required
    // when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.ad_native_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBigBinding bind(@NonNull View rootView) {
    // The only error bind raises itself; a root of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast rather than looked up, so the layout's top element must be a NativeAdView.
    NativeAdView adNativeView = (NativeAdView) rootView;

    return new AdNativeBigBinding((NativeAdView) rootView, adNativeView);
  }
}
