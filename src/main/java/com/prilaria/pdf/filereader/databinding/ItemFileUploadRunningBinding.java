/*
 * Turns the view tree of layout item_file_upload_running into eight typed child references: four
 * image views, one progress bar and three text views, kept with the root in public final fields.
 * Both inflate overloads finish in bind, which resolves the children in a fixed order and throws
 * on the first absent one, so a returned instance has no unset field. Unlike the task, done and
 * error bindings it requires no check box, so a layout without cb_choose still binds here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/**
 * Plain holder of references; nothing is cached or recomputed after construction.
 */
public final class ItemFileUploadRunningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView morePop;

  @NonNull
  public final ProgressBar pdLoading;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvProgressSize;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Stores the nine references without checking them; only bind ensures each view exists before
   * calling this.
   */
  public ItemFileUploadRunningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivFile,
      @NonNull ImageView morePop, @NonNull ProgressBar pdLoading, @NonNull TextView tvFileName,
      @NonNull TextView tvProgressSize, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivFile = ivFile;
    this.morePop = morePop;
    this.pdLoading = pdLoading;
    this.tvFileName = tvFileName;
    this.tvProgressSize = tvProgressSize;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileUploadRunningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileUploadRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root, which bind needs; the parent,
    // if any, only informs layout params.
    View root = inflater.inflate(R.layout.item_file_upload_running, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadRunningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out with id still holding that view's ID, skipping the constructor.
    missingId: {
      // First lookup here, since this layout has no check box; a missing iv_delete is therefore
      // reported before anything else.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.more_pop;
      ImageView morePop = ViewBindings.findChildViewById(rootView, id);
      if (morePop == null) {
        break missingId;
      }

      // The progress bar is checked after the four image views, so when it and an image view are
      // both absent the image view's ID is the one reported.
      id = R.id.pd_loading;
      ProgressBar pdLoading = ViewBindings.findChildViewById(rootView, id);
      if (pdLoading == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_progress_size;
      TextView tvProgressSize = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSize == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs a ConstraintLayout root.
      return new ItemFileUploadRunningBinding((ConstraintLayout) rootView, ivDelete, ivDownload,
          ivFile, morePop, pdLoading, tvFileName, tvProgressSize, tvSpeed);
    }
    // The package:type/entry name fills the message, for example one ending in id/pd_loading when
    // the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
