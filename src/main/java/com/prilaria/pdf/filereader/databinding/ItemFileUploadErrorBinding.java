/*
 * Turns the view tree of layout item_file_upload_error into eight typed child references: one
 * check box, four image views and three text views, kept with the root in public final fields.
 * Both inflate overloads pass the inflated root to bind, which checks the children in a fixed
 * order and throws on the first absent one, so a built instance always has all eight. It needs the
 * same children as ItemFileTaskBinding minus the progress bar, and it looks them up with the same
 * IDs.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/**
 * Each field is set once in the constructor and never changes afterwards.
 */
public final class ItemFileUploadErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView morePop;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvProgressSize;

  @NonNull
  public final TextView tvSpeed;

  /**
   * No existence checks happen here; callers other than bind must pass all nine views themselves.
   */
  public ItemFileUploadErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChoose, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivFile, @NonNull ImageView morePop, @NonNull TextView tvFileName,
      @NonNull TextView tvProgressSize, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivFile = ivFile;
    this.morePop = morePop;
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
  public static ItemFileUploadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, which is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileUploadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the new root rather than the parent,
    // which bind needs; the parent only influences layout params here.
    View root = inflater.inflate(R.layout.item_file_upload_error, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so the two arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup jump past the constructor with id still set to the ID that
    // was not found.
    missingId: {
      id = R.id.cb_choose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      // Checked right after the check box; if both cb_choose and iv_delete were absent, only
      // cb_choose would be reported.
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

      // Runs only when every lookup found its view; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemFileUploadErrorBinding((ConstraintLayout) rootView, cbChoose, ivDelete,
          ivDownload, ivFile, morePop, tvFileName, tvProgressSize, tvSpeed);
    }
    // The message carries the full resource name, for example one ending in id/tv_file_name when
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
