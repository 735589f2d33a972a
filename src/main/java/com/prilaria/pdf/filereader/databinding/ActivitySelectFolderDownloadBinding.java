/*
 * Wraps the activity_select_folder_download layout and keeps a typed reference to its
 * RelativeLayout root and nine of its child views. The inflate methods inflate the layout without
 * attaching it, add it to the parent only on request, and then pass the root to bind. bind
 * resolves the nine views by id in a fixed order and throws on the first one that is missing, so a
 * binding it returns never holds a null field.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivitySelectFolderDownloadBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it by casting its argument.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottomFolder;

  @NonNull
  public final LinearLayout llFolder;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final ConstraintLayout titleLayout1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSaveFile;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View viewPlaceHolder;

  /**
   * Assigns the views without checking them; bind is what ensures each one is present.
   */
  public ActivitySelectFolderDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBottomFolder,
      @NonNull LinearLayout llFolder, @NonNull RecyclerView rvFileList,
      @NonNull ConstraintLayout titleLayout1, @NonNull TextView tvCancel,
      @NonNull TextView tvSaveFile, @NonNull TextView tvTitle, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottomFolder = llBottomFolder;
    this.llFolder = llFolder;
    this.rvFileList = rvFileList;
    this.titleLayout1 = titleLayout1;
    this.tvCancel = tvCancel;
    this.tvSaveFile = tvSaveFile;
    this.tvTitle = tvTitle;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFolderDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFolderDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, if any, only provides the root's layout params,
    // and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_select_folder_download, parent, false);
    // The branch calls parent.addView, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFolderDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this block with id still holding that view's id, and control
    // goes on to the throw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_folder;
      LinearLayout llBottomFolder = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFolder == null) {
        break missingId;
      }

      id = R.id.ll_folder;
      LinearLayout llFolder = ViewBindings.findChildViewById(rootView, id);
      if (llFolder == null) {
        break missingId;
      }

      id = R.id.rv_file_list;
      RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.title_layout1;
      // Cast to ConstraintLayout at this assignment, so a view of another type under title_layout1
      // throws ClassCastException.
      ConstraintLayout titleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save_file;
      TextView tvSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveFile == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast requires a RelativeLayout root, and
      // any other type throws ClassCastException.
      return new ActivitySelectFolderDownloadBinding((RelativeLayout) rootView, ivBack,
          llBottomFolder, llFolder, rvFileList, titleLayout1, tvCancel, tvSaveFile, tvTitle,
          viewPlaceHolder);
    }
    // A missing tv_save_file, for example, gives a message ending in its full resource name of the
    // form package:id/tv_save_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
