/*
 * Wraps the activity_search_files layout and keeps a typed reference to its LinearLayout root and
 * twelve of its child views. Both inflate methods inflate the layout without attaching it,
 * optionally add it to a parent, and then hand the root to bind. bind finds each child by id in a
 * fixed order and builds the object only when none is missing, which is why every field can be
 * marked non-null.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivitySearchFilesBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot, which bind fills by casting the view it receives.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUpgrade;

  /**
   * Typed as plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFolder;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final LinearLayout titleLayout1;

  @NonNull
  public final TextView tvFileNameOrder;

  @NonNull
  public final TextView tvFileTimeOrder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPlaceHolder;

  /**
   * Stores the views as given, without checks; the non-null guarantee comes from bind.
   */
  public ActivitySearchFilesBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivUpgrade, @NonNull View line,
      @NonNull LinearLayout llFolder, @NonNull ProgressBar pbLoadingData,
      @NonNull RecyclerView rvFileList, @NonNull LinearLayout titleLayout1,
      @NonNull TextView tvFileNameOrder, @NonNull TextView tvFileTimeOrder,
      @NonNull TextView tvTitle, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivUpgrade = ivUpgrade;
    this.line = line;
    this.llFolder = llFolder;
    this.pbLoadingData = pbLoadingData;
    this.rvFileList = rvFileList;
    this.titleLayout1 = titleLayout1;
    this.tvFileNameOrder = tvFileNameOrder;
    this.tvFileTimeOrder = tvFileTimeOrder;
    this.tvTitle = tvTitle;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a parent for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root is attached only by the explicit addView below, after
    // the parent has been used to create its layout params.
    View root = inflater.inflate(R.layout.activity_search_files, parent, false);
    // parent.addView runs only here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first lookup that returns null breaks out of this block, leaving id set to that view's
    // id for the error below.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_folder;
      LinearLayout llFolder = ViewBindings.findChildViewById(rootView, id);
      if (llFolder == null) {
        break missingId;
      }

      id = R.id.pb_loading_data;
      // The assignment casts the found view to ProgressBar, so a view of another type under
      // pb_loading_data throws ClassCastException rather than the missing-view error.
      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingData == null) {
        break missingId;
      }

      id = R.id.rv_file_list;
      RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.title_layout1;
      LinearLayout titleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_file_name_order;
      TextView tvFileNameOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNameOrder == null) {
        break missingId;
      }

      id = R.id.tv_file_time_order;
      TextView tvFileTimeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTimeOrder == null) {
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

      // Reached only after all twelve lookups found a view. The cast needs a LinearLayout root,
      // and any other type throws ClassCastException.
      return new ActivitySearchFilesBinding((LinearLayout) rootView, etSearch, ivBack, ivUpgrade,
          line, llFolder, pbLoadingData, rvFileList, titleLayout1, tvFileNameOrder, tvFileTimeOrder,
          tvTitle, viewPlaceHolder);
    }
    // Converts the id into its full resource name; a missing tv_file_name_order, for example,
    // gives a message ending in a name of the form package:id/tv_file_name_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
