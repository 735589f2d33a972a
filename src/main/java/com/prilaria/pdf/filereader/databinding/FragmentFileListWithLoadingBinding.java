/*
 * Gives typed access to the fragment_file_list_with_loading layout under a MaskRelativeLayout
 * root. It holds two AppCompatImageViews, a SwipeRefreshLayout, a RecyclerView, a ConstraintLayout
 * and a TextView. inflate builds the tree, optionally adds it to a parent, and passes the root to
 * bind. bind looks up the six ids in declaration order and constructs the binding only when every
 * one is found. A missing id ends in a NullPointerException whose message carries that id's
 * resource name.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.MaskRelativeLayout;
import com.prilaria.pdf.filereader.R;

public final class FragmentFileListWithLoadingBinding implements ViewBinding {
  @NonNull
  public final MaskRelativeLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view under iv_back must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFileList;

  /**
   * A ConstraintLayout here, whereas FragmentFileBinding types its title_container as a
   * LinearLayout, so fields of the two bindings are not interchangeable.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the given views without checking them; only objects produced by bind are guaranteed to
   * have every field set.
   */
  public FragmentFileListWithLoadingBinding(@NonNull MaskRelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSort,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFileList,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSort = ivSort;
    this.refreshLayout = refreshLayout;
    this.rvFileList = rvFileList;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaskRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileListWithLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileListWithLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only contributes layout parameters; attaching is done by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.fragment_file_list_with_loading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is invoked on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileListWithLoadingBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // The order matters for the error: the first id found missing sets id and breaks out. With
    // iv_sort and tv_title both absent, only iv_sort is reported.
    missingId: {
      // The search covers descendants of rootView only; a view with the id but of another class
      // throws ClassCastException here.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }

      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, R.id.iv_sort);
      if (ivSort == null) {
        id = R.id.iv_sort;
        break missingId;
      }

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

      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
      if (titleContainer == null) {
        id = R.id.title_container;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a MaskRelativeLayout for this
      // cast to work.
      return new FragmentFileListWithLoadingBinding((MaskRelativeLayout) rootView, ivBack, ivSort,
          refreshLayout, rvFileList, titleContainer, tvTitle);
    }
    // getResourceName turns the stored integer into a name such as
    // com.prilaria.pdf.filereader:id/tv_title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
