/*
 * Binds the activity_scan_img_select layout's root and seven child views to typed final fields.
 * inflate builds the tree and passes its root to bind. bind resolves each child id in order and
 * either constructs the binding or throws with the name of the first id it could not find.
 * rootLayout is filled from the root itself, so root and rootLayout refer to one view.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivityScanImgSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final ProgressBar pbLoadingData;

  /**
   * Same view as root; bind sets it from rootView, not by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns; the non-null guarantee comes from bind's checks, not from this constructor.
   */
  public ActivityScanImgSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivToTop, @NonNull ProgressBar pbLoadingData,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvList,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvImport,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivClose = ivClose;
    this.ivToTop = ivToTop;
    this.pbLoadingData = pbLoadingData;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.titleContainer = titleContainer;
    this.tvImport = tvImport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScanImgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanImgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the attach below runs only when
    // attachToParent is true, and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_img_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanImgSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    // Before each lookup, id is set to that view's id, so a break leaves the failing one behind;
    // if rv_list were absent, ivClose, ivToTop and pbLoadingData would resolve and the throw would
    // name rv_list.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.pb_loading_data;
      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingData == null) {
        break missingId;
      }

      // Taken from rootView directly with no id lookup, so this step cannot break out of the
      // block.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityScanImgSelectBinding((ConstraintLayout) rootView, ivClose, ivToTop,
          pbLoadingData, rootLayout, rvList, titleContainer, tvImport, tvTitle);
    }
    // Reached only by a break; it builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
