/*
 * Binds the fragment_novel_local layout, exposing its ConstraintLayout root plus an RvEmptyView, a
 * ProgressBar, a SwipeRefreshLayout and a file RecyclerView. Control flows from either inflate
 * overload into bind, which resolves all four children by id and only then builds the binding. The
 * fields are final and set once in the constructor, so a newly inflated layout needs a new
 * binding.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.list.RvEmptyView;
import com.prilaria.pdf.filereader.R;

public final class FragmentNovelLocalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RvEmptyView emptyView;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFileList;

  public FragmentNovelLocalBinding(@NonNull ConstraintLayout root,
      @NonNull RvEmptyView emptyView, @NonNull ProgressBar pbLoadingData,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFileList) {
    this.root = root;
    this.emptyView = emptyView;
    this.pbLoadingData = pbLoadingData;
    this.refreshLayout = refreshLayout;
    this.rvFileList = rvFileList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNovelLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always receives the inflated
    // layout's own root; an inflater that attached would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_novel_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches below rootView rather than matching rootView itself, so a
      // descendant must carry this id for the binding to succeed.
      RvEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.rv_file_list;
      RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvFileList == null) {
        break missingId;
      }

      return new FragmentNovelLocalBinding((ConstraintLayout) rootView, emptyView, pbLoadingData,
          refreshLayout, rvFileList);
    }
    // Converts the numeric id into its resource name so the exception text identifies the missing
    // view, for example the empty_view entry when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
