/*
 * Holds the views of the dialog_pmn_required layout: a ConstraintLayout root, one close image and
 * six text views, each found by id in bind. The inflate overloads build the tree and delegate to
 * bind, which either returns a binding with all seven children set or throws, naming the first id
 * it could not find.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogPmnRequiredBinding implements ViewBinding {
  /**
   * getRoot hands back this view; it is the inflated layout's own top view, never the parent
   * passed to inflate.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvTile;

  public DialogPmnRequiredBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvConvert, @NonNull TextView tvDel, @NonNull TextView tvDownload,
      @NonNull TextView tvGotIt, @NonNull TextView tvN, @NonNull TextView tvTile) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConvert = tvConvert;
    this.tvDel = tvDel;
    this.tvDownload = tvDownload;
    this.tvGotIt = tvGotIt;
    this.tvN = tvN;
    this.tvTile = tvTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPmnRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView keeps root as the inflated layout's top
   * view, which bind requires. When attachToParent is true, the root is appended as the parent's
   * last child.
   */
  @NonNull
  public static DialogPmnRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pmn_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPmnRequiredBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for seven nested ifs. Each absent view breaks out with id still
    // set to that view's id, so a layout that has iv_close and tv_convert but lacks tv_del fails
    // on tv_del.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_n;
      TextView tvN = ViewBindings.findChildViewById(rootView, id);
      if (tvN == null) {
        break missingId;
      }

      id = R.id.tv_tile;
      TextView tvTile = ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      return new DialogPmnRequiredBinding((ConstraintLayout) rootView, ivClose, tvConvert, tvDel,
          tvDownload, tvGotIt, tvN, tvTile);
    }
    // Only the first absent id is reported, by its resource name; views after it in the order are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
