/*
 * Wraps the fragment_choose_local_files layout. Its root is a RelativeLayout rather than a
 * ConstraintLayout, and it holds an RvEmptyView, a SwipeRefreshLayout, a RecyclerView and a
 * TextView. Both inflate overloads delegate to bind, which finds the four children in a fixed
 * order. bind then either constructs the binding or throws, naming the first missing id.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.list.RvEmptyView;
import com.prilaria.pdf.filereader.R;

public final class FragmentChooseLocalFilesBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout, matching the cast in bind and the narrowed return type of
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RvEmptyView emptyView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvFileNameSort;

  /**
   * The constructor performs no checks; bind is what guarantees the NonNull fields really are
   * non-null.
   */
  public FragmentChooseLocalFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull RvEmptyView emptyView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFileList, @NonNull TextView tvFileNameSort) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvFileList = rvFileList;
    this.tvFileNameSort = tvFileNameSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLocalFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLocalFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root instead of the parent. The manual addView
    // then attaches it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_local_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLocalFilesBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_view;
      RvEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.tv_file_name_sort;
      TextView tvFileNameSort = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNameSort == null) {
        break missingId;
      }

      // Succeeds only for a RelativeLayout root; a root of any other class throws
      // ClassCastException after all four lookups pass.
      return new FragmentChooseLocalFilesBinding((RelativeLayout) rootView, emptyView,
          refreshLayout, rvFileList, tvFileNameSort);
    }
    // For example, if empty_view and refresh_layout resolve but rv_file_list does not, id is still
    // rv_file_list. The message names it, and tv_file_name_sort is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
