/*
 * Turns the reader_title layout into a holder of typed references to its ConstraintLayout root and
 * six children: a CheckBox, three ImageViews, a LinearLayout and a TextView. Inflation and binding
 * are split so that either an inflater or an existing view tree can be the source, and both paths
 * end in bind. bind resolves the children one by one and throws a NullPointerException naming the
 * first missing id, so a binding returned by bind has no null fields.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ReaderTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox cbBookmark;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCreateShortcut;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout oprContainer;

  /**
   * Refers to the same object as root, because bind casts rootView for it instead of looking up an
   * id; it can never be the reason bind fails.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  public ReaderTitleBinding(@NonNull ConstraintLayout root, @NonNull CheckBox cbBookmark,
      @NonNull ImageView ivBack, @NonNull ImageView ivCreateShortcut, @NonNull ImageView ivShare,
      @NonNull LinearLayout oprContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.cbBookmark = cbBookmark;
    this.ivBack = ivBack;
    this.ivCreateShortcut = ivCreateShortcut;
    this.ivShare = ivShare;
    this.oprContainer = oprContainer;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that bind receives the layout root, not the parent
    // that an attaching inflate would return; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.reader_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderTitleBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run cb_bookmark, iv_back, iv_create_shortcut, iv_share, opr_container, tv_title; if
    // iv_share and tv_title are both absent, id stops at iv_share and only that name is reported.
    missingId: {
      id = R.id.cb_bookmark;
      CheckBox cbBookmark = ViewBindings.findChildViewById(rootView, id);
      if (cbBookmark == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_create_shortcut;
      ImageView ivCreateShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateShortcut == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.opr_container;
      LinearLayout oprContainer = ViewBindings.findChildViewById(rootView, id);
      if (oprContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before tv_title is
      // looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReaderTitleBinding((ConstraintLayout) rootView, cbBookmark, ivBack,
          ivCreateShortcut, ivShare, oprContainer, rootLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
