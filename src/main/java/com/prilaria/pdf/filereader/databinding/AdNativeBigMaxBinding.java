/*
 * Binds the ad_native_big_max layout, whose top element is a FrameLayout. bind does no id lookups:
 * it rejects a null root and casts it, so root and adNativeContainer are the same view.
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

/** A view binding for the layout file named R.layout.ad_native_big_max. */
public final class AdNativeBigMaxBinding implements ViewBinding {
  /** Root view of this ViewBinding. */
  @NonNull public final FrameLayout root;

  /**
   * Same object as root, because bind uses the root view directly rather than searching by id.
   */
  @NonNull public final FrameLayout adNativeContainer;

  public AdNativeBigMaxBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout adNativeContainer) {
    this.root = root;
    this.adNativeContainer = adNativeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdNativeBigMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBigMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root, not the parent. When attachToParent is true,
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.ad_native_big_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBigMaxBinding bind(@NonNull View rootView) {
    // bind's own only error; a root that is not a FrameLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element must be a FrameLayout, otherwise this cast throws
    // ClassCastException.
    FrameLayout adNativeContainer = (FrameLayout) rootView;

    return new AdNativeBigMaxBinding((FrameLayout) rootView, adNativeContainer);
  }
}
