/*
 * Binds the fragment_cloud_novel layout, a FrameLayout root holding a SwipeRefreshLayout and a
 * RecyclerView, to typed fields. Inflation and binding run in sequence: inflate builds the tree,
 * adds it to a parent if asked, and passes the root to bind. bind requires both child ids and
 * throws, naming the first one absent.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class FragmentCloudNovelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  public FragmentCloudNovelBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only lends layout parameters; the view joins the parent only
    // through the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_cloud_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudNovelBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // refresh_layout is checked before rv_list, so when both are missing the exception names only
    // refresh_layout.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        id = R.id.refresh_layout;
        break missingId;
      }

      RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (rvList == null) {
        id = R.id.rv_list;
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a FrameLayout or this cast
      // throws.
      return new FragmentCloudNovelBinding((FrameLayout) rootView, refreshLayout, rvList);
    }
    // getResourceName turns the integer id into a readable name, such as
    // com.prilaria.pdf.filereader:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
