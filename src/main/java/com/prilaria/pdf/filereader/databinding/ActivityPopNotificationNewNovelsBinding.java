/*
 * Holds typed references to the views of the activity_pop_notification_new_novels layout, with the
 * root kept as a FrameLayout. The inflate overloads create the tree and delegate to bind. bind
 * finds ten children by id in a fixed order, casts the root, and constructs the binding only when
 * every child exists. If any child is absent, bind throws a NullPointerException naming the first
 * missing id, so every field of a returned binding is non-null.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivityPopNotificationNewNovelsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAddedNovels;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  /**
   * Refers to the root view itself, the same object as rootView, and is never searched for by id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvAddedNovels;

  @NonNull
  public final TextView tvNovelsCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final TextView tvWhere;

  @NonNull
  public final FrameLayout viewMoreContainer;

  public ActivityPopNotificationNewNovelsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivAddedNovels,
      @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvAddedNovels, @NonNull TextView tvNovelsCount, @NonNull TextView tvTitle,
      @NonNull TextView tvViewMore, @NonNull TextView tvWhere,
      @NonNull FrameLayout viewMoreContainer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAddedNovels = ivAddedNovels;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.rootLayout = rootLayout;
    this.tvAddedNovels = tvAddedNovels;
    this.tvNovelsCount = tvNovelsCount;
    this.tvTitle = tvTitle;
    this.tvViewMore = tvViewMore;
    this.tvWhere = tvWhere;
    this.viewMoreContainer = viewMoreContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopNotificationNewNovelsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller is responsible for placing
    // getRoot() in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopNotificationNewNovelsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout params, and the explicit
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_pop_notification_new_novels, parent, false);
    // A true attachToParent with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopNotificationNewNovelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break carries the id that failed out of the block.
    // For example, if only view_more_container is missing, the nine earlier lookups pass, id
    // equals R.id.view_more_container, and the error names it.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_added_novels;
      ImageView ivAddedNovels = ViewBindings.findChildViewById(rootView, id);
      if (ivAddedNovels == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast happens midway through the lookups, so a root that is not a FrameLayout fails
      // with ClassCastException even when all the children exist.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_added_novels;
      TextView tvAddedNovels = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedNovels == null) {
        break missingId;
      }

      id = R.id.tv_novels_count;
      TextView tvNovelsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelsCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      id = R.id.tv_where;
      TextView tvWhere = ViewBindings.findChildViewById(rootView, id);
      if (tvWhere == null) {
        break missingId;
      }

      id = R.id.view_more_container;
      FrameLayout viewMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreContainer == null) {
        break missingId;
      }

      // Runs only when all ten lookups returned views. rootView and rootLayout receive the same
      // root object.
      return new ActivityPopNotificationNewNovelsBinding((FrameLayout) rootView, clContent,
          ivAddedNovels, ivClose, ivImg, rootLayout, tvAddedNovels, tvNovelsCount, tvTitle,
          tvViewMore, tvWhere, viewMoreContainer);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
