/*
 * Turns the view tree of layout item_folder_download into four typed child references: a check
 * box, an image view and two text views. They are kept with the root in public final fields.
 * Unlike the other bindings here, the root must be a RelativeLayout and the check box is looked up
 * as cb_folder_choose rather than cb_choose. Both inflate overloads end in bind, which throws on
 * the first absent child, so an instance is only built when all four exist.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/**
 * Immutable holder; each field is set once in the constructor.
 */
public final class ItemFolderDownloadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbFolderChoose;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final TextView tvDateSize;

  @NonNull
  public final TextView tvFileName;

  /**
   * Accepts the references unchecked; bind is what guarantees they were found.
   */
  public ItemFolderDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbFolderChoose, @NonNull ImageView ivFolder, @NonNull TextView tvDateSize,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.cbFolderChoose = cbFolderChoose;
    this.ivFolder = ivFolder;
    this.tvDateSize = tvDateSize;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back for bind; a true attachToParent then
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_folder_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id holds the ID that was not found; with cb_folder_choose and tv_file_name
    // both absent, only cb_folder_choose is reported.
    missingId: {
      id = R.id.cb_folder_choose;
      CheckBox cbFolderChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbFolderChoose == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.tv_date_size;
      TextView tvDateSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSize == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout, such as a ConstraintLayout, throws ClassCastException
      // here even when all four children are present.
      return new ItemFolderDownloadBinding((RelativeLayout) rootView, cbFolderChoose, ivFolder,
          tvDateSize, tvFileName);
    }
    // Resolves the numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
