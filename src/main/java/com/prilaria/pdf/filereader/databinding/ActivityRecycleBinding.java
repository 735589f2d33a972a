/*
 * Binds the activity_recycle layout's root and eleven child views to typed final fields, so
 * callers reach each view without their own lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up the children by id in a fixed order and passes them,
 * with the root, to the constructor. If an id cannot be found, it throws with that id's resource
 * name, so a returned binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.list.RvEmptyView;
import com.prilaria.pdf.filereader.R;

public final class ActivityRecycleBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind casts it to LinearLayout before storing it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RvEmptyView emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout recycleBottom;

  @NonNull
  public final TextView recycleDelete;

  @NonNull
  public final TextView recycleReduction;

  @NonNull
  public final TextView recycleRemind;

  @NonNull
  public final TextView recycleTitleName;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns the given views and does no lookup or null check, so the non-null guarantee comes
   * from bind's checks.
   */
  public ActivityRecycleBinding(@NonNull LinearLayout rootView, @NonNull RvEmptyView emptyView,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout recycleBottom,
      @NonNull TextView recycleDelete, @NonNull TextView recycleReduction,
      @NonNull TextView recycleRemind, @NonNull TextView recycleTitleName,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFileList,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.recycleBottom = recycleBottom;
    this.recycleDelete = recycleDelete;
    this.recycleReduction = recycleReduction;
    this.recycleRemind = recycleRemind;
    this.recycleTitleName = recycleTitleName;
    this.refreshLayout = refreshLayout;
    this.rvFileList = rvFileList;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false keeps
    // it from attaching; the attach is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_recycle, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    // Each lookup first writes its id, so a break leaves id naming the view that failed; if
    // empty_view resolves but iv_back does not, id stays at R.id.iv_back and the exception names
    // that resource.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the views beneath rootView for the id and yields null when
      // there is no match.
      RvEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycle_bottom;
      ConstraintLayout recycleBottom = ViewBindings.findChildViewById(rootView, id);
      if (recycleBottom == null) {
        break missingId;
      }

      id = R.id.recycle_delete;
      TextView recycleDelete = ViewBindings.findChildViewById(rootView, id);
      if (recycleDelete == null) {
        break missingId;
      }

      id = R.id.recycle_reduction;
      TextView recycleReduction = ViewBindings.findChildViewById(rootView, id);
      if (recycleReduction == null) {
        break missingId;
      }

      id = R.id.recycle_remind;
      TextView recycleRemind = ViewBindings.findChildViewById(rootView, id);
      if (recycleRemind == null) {
        break missingId;
      }

      id = R.id.recycle_title_name;
      TextView recycleTitleName = ViewBindings.findChildViewById(rootView, id);
      if (recycleTitleName == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityRecycleBinding((LinearLayout) rootView, emptyView, ivBack, recycleBottom,
          recycleDelete, recycleReduction, recycleRemind, recycleTitleName, refreshLayout,
          rvFileList, titleContainer, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
