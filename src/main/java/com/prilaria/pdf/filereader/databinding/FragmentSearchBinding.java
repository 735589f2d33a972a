/*
 * Holds typed references to nine views that the fragment_search layout places under its
 * MaskRelativeLayout root, among them the search field, the result list, the loading indicator and
 * the refresh layout. Either inflate overload feeds the new tree into bind, which resolves every
 * view in declaration order and stops at the first one it cannot find. The binding is built only
 * once all nine are present, and its final fields never change afterward.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.common.base.list.RvEmptyView;
import com.common.view.MaskRelativeLayout;
import com.prilaria.pdf.filereader.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final MaskRelativeLayout root;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RvEmptyView emptyView;

  @NonNull
  public final FrameLayout hotWordContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvSearchTip;

  /**
   * Takes the views in the same order that bind resolves them; each is stored as a final
   * reference, and bind guarantees the non-null annotations by calling this only after every
   * lookup has succeeded.
   */
  public FragmentSearchBinding(@NonNull MaskRelativeLayout root, @NonNull EditText edtSearch,
      @NonNull RvEmptyView emptyView, @NonNull FrameLayout hotWordContainer,
      @NonNull ImageView ivBack, @NonNull ProgressBar pbLoadingData,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFileList,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvSearchTip) {
    this.root = root;
    this.edtSearch = edtSearch;
    this.emptyView = emptyView;
    this.hotWordContainer = hotWordContainer;
    this.ivBack = ivBack;
    this.pbLoadingData = pbLoadingData;
    this.refreshLayout = refreshLayout;
    this.rvFileList = rvFileList;
    this.titleContainer = titleContainer;
    this.tvSearchTip = tvSearchTip;
  }

  @Override
  @NonNull
  public MaskRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; returning the layout's own root rather
    // than the parent is what lets bind cast it to MaskRelativeLayout.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id, searches, and breaks on null, so the exception names only the earliest
    // missing view in this order; for example, with both iv_back and tv_search_tip absent it
    // reports iv_back, and fixing that may then reveal the next missing one.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RvEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hot_word_container;
      FrameLayout hotWordContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotWordContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root cast fails with
      // ClassCastException if the layout's top view is not a MaskRelativeLayout.
      return new FragmentSearchBinding((MaskRelativeLayout) rootView, edtSearch, emptyView,
          hotWordContainer, ivBack, pbLoadingData, refreshLayout, rvFileList, titleContainer,
          tvSearchTip);
    }
    // getResourceName turns the integer id into a package:type/name string, which concat appends
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
