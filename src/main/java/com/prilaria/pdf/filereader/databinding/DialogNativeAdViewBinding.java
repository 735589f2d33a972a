/*
 * Binds the dialog_native_ad_view layout, holding a NativeAdDialogView, an ImageView, a
 * LinearLayout, a View and a TextView under a FrameLayout root. Inflation goes through bind, which
 * fails fast with the name of the first child it cannot find, so a binding never has a null field.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.ad.nativee.NativeAdDialogView;
import com.prilaria.pdf.filereader.R;

public final class DialogNativeAdViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NativeAdDialogView adView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvClose;

  public DialogNativeAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull NativeAdDialogView adView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutClose, @NonNull View spaceView, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivClose = ivClose;
    this.layoutClose = layoutClose;
    this.spaceView = spaceView;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that bind was given, not a copy.
    return rootView;
  }

  @NonNull
  public static DialogNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout params only; the returned view is always the layout
    // root because attachToRoot is false.
    View root = inflater.inflate(R.layout.dialog_native_ad_view, parent, false);
    if (attachToParent) {
      // Attaching is a separate, optional step; passing true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeAdViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Five lookups in fixed order, ad_view first; if ad_view is absent the block is left
    // immediately and none of the later ids are checked.
    missingId: {
      id = R.id.ad_view;
      // findChildViewById returns the view typed by the assignment target, so a view with this id
      // that is not a NativeAdDialogView fails with ClassCastException.
      NativeAdDialogView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogNativeAdViewBinding((FrameLayout) rootView, adView, ivClose, layoutClose,
          spaceView, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the resolved resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
