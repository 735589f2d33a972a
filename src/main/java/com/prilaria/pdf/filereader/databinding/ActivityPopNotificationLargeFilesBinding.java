/*
 * Ties the views of the activity_pop_notification_large_files layout to typed final fields, so
 * callers can use them without looking each one up by id. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order and
 * calls the constructor only after all of them are found. A missing child stops bind with an
 * exception that names its id, so a binding that is returned never holds a null view. The root
 * itself must be a FrameLayout, because bind casts it.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivityPopNotificationLargeFilesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAddedNovels;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilesSizeTxt;

  @NonNull
  public final TextView tvSpaceRatio;

  @NonNull
  public final TextView tvSpaceTxt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewNow;

  @NonNull
  public final TextView tvWhere;

  public ActivityPopNotificationLargeFilesBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier, @NonNull FrameLayout btnContainer,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivAddedNovels,
      @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvFileSize, @NonNull TextView tvFilesSizeTxt,
      @NonNull TextView tvSpaceRatio, @NonNull TextView tvSpaceTxt, @NonNull TextView tvTitle,
      @NonNull TextView tvViewNow, @NonNull TextView tvWhere) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnContainer = btnContainer;
    this.clContent = clContent;
    this.ivAddedNovels = ivAddedNovels;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.rootLayout = rootLayout;
    this.tvFileSize = tvFileSize;
    this.tvFilesSizeTxt = tvFilesSizeTxt;
    this.tvSpaceRatio = tvSpaceRatio;
    this.tvSpaceTxt = tvSpaceTxt;
    this.tvTitle = tvTitle;
    this.tvViewNow = tvViewNow;
    this.tvWhere = tvWhere;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopNotificationLargeFilesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no parent to build its layout params from and is
    // attached nowhere, so the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopNotificationLargeFilesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // always false here and is done separately below, so the root is added to the parent at most
    // once.
    View root = inflater.inflate(R.layout.activity_pop_notification_large_files, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopNotificationLargeFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id just tried. For example, if tv_title is absent, the ten lookups before it
    // succeed, id is left as R.id.tv_title, and the exception names that resource. When several
    // views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_added_novels;
      ImageView ivAddedNovels = ViewBindings.findChildViewById(rootView, id);
      if (ivAddedNovels == null) {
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

      // This cast throws ClassCastException if the root is not a FrameLayout, before the remaining
      // lookups run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_files_size_txt;
      TextView tvFilesSizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesSizeTxt == null) {
        break missingId;
      }

      id = R.id.tv_space_ratio;
      TextView tvSpaceRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceRatio == null) {
        break missingId;
      }

      id = R.id.tv_space_txt;
      TextView tvSpaceTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceTxt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_now;
      TextView tvViewNow = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNow == null) {
        break missingId;
      }

      id = R.id.tv_where;
      TextView tvWhere = ViewBindings.findChildViewById(rootView, id);
      if (tvWhere == null) {
        break missingId;
      }

      // Reached only after every lookup above has returned a view. The root is passed twice, as
      // rootView and as rootLayout.
      return new ActivityPopNotificationLargeFilesBinding((FrameLayout) rootView, barrier,
          btnContainer, clContent, ivAddedNovels, ivClose, ivImg, rootLayout, tvFileSize,
          tvFilesSizeTxt, tvSpaceRatio, tvSpaceTxt, tvTitle, tvViewNow, tvWhere);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // like "id/tv_where" instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
