/*
 * Inflates the dialog_convert_view layout and binds its ConstraintLayout root with six required
 * children: a FrameLayout, two ImageViews and three TextViews. bind looks each one up by ID in
 * field order and keeps the ID being searched in id. On the first miss it throws a
 * NullPointerException naming that ID; otherwise it builds the instance, whose fields stay fixed
 * for its lifetime. Both inflate overloads end in bind.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogConvertViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a FrameLayout, so the layout's ad_btn_container must be a FrameLayout or a subclass of
   * it for bind to succeed.
   */
  @NonNull
  public final FrameLayout adBtnContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchAds;

  public DialogConvertViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adBtnContainer, @NonNull ImageView ivClose, @NonNull ImageView ivImg,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvWatchAds) {
    this.rootView = rootView;
    this.adBtnContainer = adBtnContainer;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWatchAds = tvWatchAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_convert_view, parent, false);
    // Passing attachToParent true with a null parent calls addView on null and throws, so
    // attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_watch_ads is the only absent view, the first five lookups succeed, id is left
    // at R.id.tv_watch_ads, and the message names that resource.
    missingId: {
      id = R.id.ad_btn_container;
      FrameLayout adBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBtnContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_ads;
      TextView tvWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAds == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Swapping same-typed ones such as tvTip and
      // tvTitle would still compile, so the order must be kept by hand.
      return new DialogConvertViewBinding((ConstraintLayout) rootView, adBtnContainer, ivClose,
          ivImg, tvTip, tvTitle, tvWatchAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
