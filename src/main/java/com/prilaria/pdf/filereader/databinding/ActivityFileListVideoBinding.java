/*
 * Holds typed references to the views of R.layout.activity_file_list_video: back and sort images,
 * a loading progress bar, a swipe-refresh container, a list, a title bar and title text. The
 * inflate overloads turn the layout into a view tree and pass its root to bind. bind looks up each
 * required child by id and hands them all to the constructor. Callers then reach the views through
 * the final fields and getRoot. bind throws as soon as one id is absent, so the layout must keep
 * every id it checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivityFileListVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ProgressBar pbLoadingData;

  /**
   * The refresh container is looked up before rvList, so a layout missing both reports
   * refresh_layout rather than rv_list.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Same object as rootView, stored under the root's own id name. bind takes it from the cast root
   * rather than from a lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  public ActivityFileListVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivSort, @NonNull ProgressBar pbLoadingData,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvList, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSort = ivSort;
    this.pbLoadingData = pbLoadingData;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand afterwards. Passing
    // parent still lets the inflater build layout params from it. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_file_list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileListVideoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each lookup searches beneath rootView, and ids are checked in field order, so the first
      // absent one is reported. For example, with iv_back present and iv_sort absent, the error
      // names iv_sort.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.pb_loading_data;
      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingData == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This is a cast, not a search, so it sets no id. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFileListVideoBinding((ConstraintLayout) rootView, ivBack, ivSort,
          pbLoadingData, refreshLayout, rootLayout, rvList, titleLayout, tvTitle);
    }
    // getResourceName turns the kept int id into its full package:type/entry name, so the message
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
