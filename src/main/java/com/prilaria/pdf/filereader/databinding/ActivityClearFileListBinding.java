/*
 * Binds the activity_clear_file_list layout, whose ConstraintLayout root holds nineteen other
 * referenced views. Among them are a RecyclerView, a CheckBox, ImageViews, TextViews, and the
 * MaskConstraintLayout, CleanProgressView and ScanningView types from com.common.view. inflate
 * builds the tree and passes its root to bind. bind looks up eighteen children by id in
 * alphabetical order of id name and reuses the root itself for rootLayout. It returns a binding
 * only when every lookup succeeds.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.CleanProgressView;
import com.common.view.MaskConstraintLayout;
import com.common.view.scan.ScanningView;
import com.prilaria.pdf.filereader.R;

public final class ActivityClearFileListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout ballLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final MaskConstraintLayout cleanProgressLayout;

  @NonNull
  public final FrameLayout flAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final CleanProgressView pbClean;

  /**
   * Refers to the same ConstraintLayout as rootView; it is taken from the root rather than looked
   * up, so it cannot be the cause of a missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScanningView scanningLayout;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCleanLength;

  @NonNull
  public final TextView tvCleanUnity;

  @NonNull
  public final TextView tvCleaning;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the twenty views in final fields without checks; bind passes the same object for
   * rootView and rootLayout, and other callers should keep that pairing.
   */
  public ActivityClearFileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout ballLayout,
      @NonNull LinearLayout bottomContainer, @NonNull CheckBox cbAll,
      @NonNull ConstraintLayout clBottom, @NonNull MaskConstraintLayout cleanProgressLayout,
      @NonNull FrameLayout flAll, @NonNull ImageView ivBack, @NonNull ImageView ivCompleted,
      @NonNull CleanProgressView pbClean, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvList, @NonNull ScanningView scanningLayout,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvClean,
      @NonNull TextView tvCleanLength, @NonNull TextView tvCleanUnity, @NonNull TextView tvCleaning,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ballLayout = ballLayout;
    this.bottomContainer = bottomContainer;
    this.cbAll = cbAll;
    this.clBottom = clBottom;
    this.cleanProgressLayout = cleanProgressLayout;
    this.flAll = flAll;
    this.ivBack = ivBack;
    this.ivCompleted = ivCompleted;
    this.pbClean = pbClean;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.scanningLayout = scanningLayout;
    this.titleContainer = titleContainer;
    this.tvClean = tvClean;
    this.tvCleanLength = tvCleanLength;
    this.tvCleanUnity = tvCleanUnity;
    this.tvCleaning = tvCleaning;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that it returns the layout root and not the parent.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_clear_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearFileListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so a layout missing both
      // ad_container and tv_title reports only ad_container.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ball_layout;
      ConstraintLayout ballLayout = ViewBindings.findChildViewById(rootView, id);
      if (ballLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clean_progress_layout;
      // The result is cast to MaskConstraintLayout on assignment. If a view with this id has
      // another class, the assignment throws ClassCastException instead of breaking out of the
      // block.
      MaskConstraintLayout cleanProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanProgressLayout == null) {
        break missingId;
      }

      id = R.id.fl_all;
      FrameLayout flAll = ViewBindings.findChildViewById(rootView, id);
      if (flAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_completed;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.pb_clean;
      CleanProgressView pbClean = ViewBindings.findChildViewById(rootView, id);
      if (pbClean == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself. id keeps the pb_clean
      // value here, which is harmless because id is reassigned before the next possible break.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scanning_layout;
      ScanningView scanningLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_clean_length;
      TextView tvCleanLength = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanLength == null) {
        break missingId;
      }

      id = R.id.tv_clean_unity;
      TextView tvCleanUnity = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanUnity == null) {
        break missingId;
      }

      id = R.id.tv_cleaning;
      TextView tvCleaning = ViewBindings.findChildViewById(rootView, id);
      if (tvCleaning == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so both root fields receive the same object; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityClearFileListBinding((ConstraintLayout) rootView, adContainer, ballLayout,
          bottomContainer, cbAll, clBottom, cleanProgressLayout, flAll, ivBack, ivCompleted,
          pbClean, rootLayout, rvList, scanningLayout, titleContainer, tvClean, tvCleanLength,
          tvCleanUnity, tvCleaning, tvTitle);
    }
    // Runs only after a break, with id naming the first missing child; for example, a missing
    // scanning_layout gives a message ending in id/scanning_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
