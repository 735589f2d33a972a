/*
 * Binds the dialog_net_guide layout to typed fields: inflate builds the view tree and passes its
 * root to bind, which finds six child views by id and stores them, with the root, in final fields.
 * A tree that lacks any of those ids is rejected with an exception, so a returned instance has
 * every field set.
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

public final class DialogNetGuideBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose top view has another type fails
   * with ClassCastException before this object is built.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvGotoSetup;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  public DialogNetGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnContainer, @NonNull ImageView ivClose, @NonNull ImageView ivImg,
      @NonNull TextView tvGotoSetup, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvGotoSetup = tvGotoSetup;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because LayoutInflater would otherwise return the
   * parent instead of the new root that bind needs. The parent is still passed so the root gets
   * matching layout params, and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogNetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_net_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetGuideBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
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

      id = R.id.tv_goto_setup;
      TextView tvGotoSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoSetup == null) {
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

      return new DialogNetGuideBinding((ConstraintLayout) rootView, btnContainer, ivClose, ivImg,
          tvGotoSetup, tvTip, tvTitle);
    }
    // This is reached only by a break. For example, if btn_container is found but iv_close is not,
    // id still holds R.id.iv_close and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
