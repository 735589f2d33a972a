/*
 * Inflates the dialog_confirm_view layout and binds its FrameLayout root, a NativeAdNormalView and
 * four TextViews into public final fields. bind looks them up in the order ad_view, tv_msg,
 * tv_negative, tv_positive, tv_title, and the first one not found ends binding with a
 * NullPointerException naming that ID. The two inflate methods and a direct call to bind all pass
 * through the same checks, so every returned binding has all five child views.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.ad.nativee.NativeAdNormalView;
import com.prilaria.pdf.filereader.R;

public final class DialogConfirmViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NativeAdNormalView adView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  public DialogConfirmViewBinding(@NonNull FrameLayout rootView,
      @NonNull NativeAdNormalView adView, @NonNull TextView tvMsg, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.tvMsg = tvMsg;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no layout params from a container until one is added
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view;
      // The NativeAdNormalView is required like the text views, so if the layout lacks ad_view,
      // none of the other lookups run.
      NativeAdNormalView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogConfirmViewBinding((FrameLayout) rootView, adView, tvMsg, tvNegative,
          tvPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, the type thrown
    // here. Its message is Missing required view with ID: followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
