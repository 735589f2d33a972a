/*
 * Gives typed access to the fragment_file layout: seventeen child views under a MaskRelativeLayout
 * root. They include a CheckBox, four ImageViews, a ProgressBar, a SwipeRefreshLayout with a
 * RecyclerView and an RvEmptyView, two ConstraintLayout title bars, three TextViews, two
 * LinearLayout containers and a plain View. Both inflate overloads funnel into bind, which is also
 * the entry point when the view tree already exists. bind resolves every id before creating the
 * object, so a binding it returns holds no null field. All fields are final, so callers read them
 * directly and nothing in the class reassigns them.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.list.RvEmptyView;
import com.common.view.MaskRelativeLayout;
import com.prilaria.pdf.filereader.R;

public final class FragmentFileBinding implements ViewBinding {
  @NonNull
  public final MaskRelativeLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final RvEmptyView emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ConstraintLayout titleLayout1;

  @NonNull
  public final ConstraintLayout titleLayout2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final LinearLayout uploadContainer;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the views exactly as given, with no checks; the non-null promise holds only for objects
   * made by bind, so direct callers must pass real views themselves.
   */
  public FragmentFileBinding(@NonNull MaskRelativeLayout rootView, @NonNull CheckBox cbAll,
      @NonNull RvEmptyView emptyView, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivSort, @NonNull ImageView ivUpload, @NonNull ProgressBar pbLoadingData,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFileList,
      @NonNull LinearLayout titleContainer, @NonNull ConstraintLayout titleLayout1,
      @NonNull ConstraintLayout titleLayout2, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull TextView tvUpload,
      @NonNull LinearLayout uploadContainer, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivSort = ivSort;
    this.ivUpload = ivUpload;
    this.pbLoadingData = pbLoadingData;
    this.refreshLayout = refreshLayout;
    this.rvFileList = rvFileList;
    this.titleContainer = titleContainer;
    this.titleLayout1 = titleLayout1;
    this.titleLayout2 = titleLayout2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvUpload = tvUpload;
    this.uploadContainer = uploadContainer;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public MaskRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent still supplies matching layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // The checks follow field order from cb_all to view_divider. If tv_title and view_divider were
    // both absent, the break at tv_title fires first and only tv_title is reported.
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so each id must belong to
      // a descendant. A view found with the right id but of another type fails the assignment with
      // ClassCastException.
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, R.id.cb_all);
      if (cbAll == null) {
        id = R.id.cb_all;
        break missingId;
      }

      // RvEmptyView comes from the shared common package, so the layout must declare that exact
      // class under empty_view.
      RvEmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        id = R.id.empty_view;
        break missingId;
      }

      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }

      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      ImageView ivSort = ViewBindings.findChildViewById(rootView, R.id.iv_sort);
      if (ivSort == null) {
        id = R.id.iv_sort;
        break missingId;
      }

      ImageView ivUpload = ViewBindings.findChildViewById(rootView, R.id.iv_upload);
      if (ivUpload == null) {
        id = R.id.iv_upload;
        break missingId;
      }

      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, R.id.pb_loading_data);
      if (pbLoadingData == null) {
        id = R.id.pb_loading_data;
        break missingId;
      }

      // The refresh layout is resolved before rv_file_list, but the two are looked up separately
      // by id, not by parent and child.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        id = R.id.refresh_layout;
        break missingId;
      }

      RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, R.id.rv_file_list);
      if (rvFileList == null) {
        id = R.id.rv_file_list;
        break missingId;
      }

      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
      if (titleContainer == null) {
        id = R.id.title_container;
        break missingId;
      }

      ConstraintLayout titleLayout1 = ViewBindings.findChildViewById(rootView, R.id.title_layout1);
      if (titleLayout1 == null) {
        id = R.id.title_layout1;
        break missingId;
      }

      ConstraintLayout titleLayout2 = ViewBindings.findChildViewById(rootView, R.id.title_layout2);
      if (titleLayout2 == null) {
        id = R.id.title_layout2;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, R.id.tv_title2);
      if (tvTitle2 == null) {
        id = R.id.tv_title2;
        break missingId;
      }

      TextView tvUpload = ViewBindings.findChildViewById(rootView, R.id.tv_upload);
      if (tvUpload == null) {
        id = R.id.tv_upload;
        break missingId;
      }

      LinearLayout uploadContainer = ViewBindings.findChildViewById(rootView, R.id.upload_container);
      if (uploadContainer == null) {
        id = R.id.upload_container;
        break missingId;
      }

      // The last required lookup; only after it passes can the constructor below run.
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
      if (viewDivider == null) {
        id = R.id.view_divider;
        break missingId;
      }

      // Reached only when every lookup above found a view. The root cast requires a
      // MaskRelativeLayout at the top of the layout, and any other root type throws
      // ClassCastException.
      return new FragmentFileBinding((MaskRelativeLayout) rootView, cbAll, emptyView, ivBack,
          ivClose, ivSort, ivUpload, pbLoadingData, refreshLayout, rvFileList, titleContainer,
          titleLayout1, titleLayout2, tvTitle, tvTitle2, tvUpload, uploadContainer, viewDivider);
    }
    // The numeric id is turned into its resource name, for example
    // "com.prilaria.pdf.filereader:id/cb_all", so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
