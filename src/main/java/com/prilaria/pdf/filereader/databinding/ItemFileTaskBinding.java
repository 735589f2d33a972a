/*
 * Turns the view tree of layout item_file_task into typed references. Nine required children are
 * resolved: one check box, four image views, one progress bar and three text views. They are
 * stored with the root in public final fields. Both inflate overloads hand the inflated root to
 * bind, and callers with an existing tree can call bind directly. Either way a returned instance
 * has every field set. bind looks the children up in a fixed order, and the first absent ID aborts
 * the call with an exception that names it.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Holds no state beyond the references set once in the constructor, so callers read views straight
 * from the fields instead of searching the tree again.
 */
public final class ItemFileTaskBinding implements ViewBinding {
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
  public final ProgressBar pdLoading;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvProgressSize;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Stores each reference as given; only bind checks that the views exist, so code calling this
   * constructor directly must supply all ten itself.
   */
  public ItemFileTaskBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChoose,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivFile,
      @NonNull ImageView morePop, @NonNull ProgressBar pdLoading, @NonNull TextView tvFileName,
      @NonNull TextView tvProgressSize, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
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
  public static ItemFileTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and this call
    // returns the inflated root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_file_task, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true requires a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labelled block skips the constructor call, and id still holds the ID of
    // the lookup that failed.
    missingId: {
      id = R.id.cb_choose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      // Order decides which ID gets reported: with both iv_delete and tv_speed absent, iv_delete
      // is checked first and is the one named.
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

      // Reached only when all nine lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemFileTaskBinding((ConstraintLayout) rootView, cbChoose, ivDelete, ivDownload,
          ivFile, morePop, pdLoading, tvFileName, tvProgressSize, tvSpeed);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_speed yields a message
    // ending in id/tv_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
