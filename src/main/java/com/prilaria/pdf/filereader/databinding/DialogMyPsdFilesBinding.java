/*
 * Binds the dialog_my_psd_files layout, a LinearLayout root with an ImageView, a RecyclerView and
 * a TextView beneath it. bind resolves the three children in turn and returns a binding only if
 * all are present; both inflate overloads delegate to it.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogMyPsdFilesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPsdClose;

  @NonNull
  public final RecyclerView rvPsdFileList;

  @NonNull
  public final TextView tvCreateFolder;

  /**
   * Stores the three children and the root as given; the root is typed LinearLayout, matching the
   * cast in bind.
   */
  public DialogMyPsdFilesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPsdClose,
      @NonNull RecyclerView rvPsdFileList, @NonNull TextView tvCreateFolder) {
    this.rootView = rootView;
    this.ivPsdClose = ivPsdClose;
    this.rvPsdFileList = rvPsdFileList;
    this.tvCreateFolder = tvCreateFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyPsdFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyPsdFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, with layout params
    // taken from parent when one is given.
    View root = inflater.inflate(R.layout.dialog_my_psd_files, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPsdFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block means a lookup failed; for example, a missing
    // rv_psd_file_list leaves id on that view, and the code below names it.
    missingId: {
      id = R.id.iv_psd_close;
      ImageView ivPsdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPsdClose == null) {
        break missingId;
      }

      id = R.id.rv_psd_file_list;
      RecyclerView rvPsdFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvPsdFileList == null) {
        break missingId;
      }

      id = R.id.tv_create_folder;
      TextView tvCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolder == null) {
        break missingId;
      }

      return new DialogMyPsdFilesBinding((LinearLayout) rootView, ivPsdClose, rvPsdFileList,
          tvCreateFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
