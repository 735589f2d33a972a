/*
 * Turns the view tree of layout item_file_upload_done into seven typed child references: one check
 * box, three image views and three text views, kept with the root in public final fields. Both
 * inflate overloads end in bind, which resolves the children in a fixed order and throws on the
 * first absent one, so a returned instance never has an empty field. Unlike ItemFileTaskBinding it
 * requires no delete image and no progress bar, though the children it does need use the same IDs.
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
 * Immutable once built; every field is assigned exactly once in the constructor.
 */
public final class ItemFileUploadDoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChoose;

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
   * Takes the references as given without checking them; bind is the path that guarantees each one
   * was found.
   */
  public ItemFileUploadDoneBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChoose,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFile, @NonNull ImageView morePop,
      @NonNull TextView tvFileName, @NonNull TextView tvProgressSize, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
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
  public static ItemFileUploadDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileUploadDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, comes back for bind; the
    // parent here only shapes layout params.
    View root = inflater.inflate(R.layout.item_file_upload_done, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadDoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.cb_choose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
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

      // Only reached after all seven lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new ItemFileUploadDoneBinding((ConstraintLayout) rootView, cbChoose, ivDownload, ivFile,
          morePop, tvFileName, tvProgressSize, tvSpeed);
    }
    // The numeric ID is turned into its package:type/entry name for the message, for example one
    // ending in id/more_pop when that image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
