/*
 * Binds the views of the activity_pop_pmn_grant layout, whose root is a ConstraintLayout, to final
 * fields. The inflate overloads build the tree and pass its root to bind. bind fetches seven
 * children by id in a fixed order and casts the root only when it builds the result. A missing
 * child makes bind throw with the name of the first absent id, so a returned binding has no null
 * views.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivityPopPmnGrantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGrant;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a child of any view class with this id satisfies the lookup. The same
   * holds for viewPlaceHolder.
   */
  @NonNull
  public final View viewNavigationHolder;

  @NonNull
  public final View viewPlaceHolder;

  public ActivityPopPmnGrantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnim, @NonNull TextView tvCancel, @NonNull TextView tvGrant,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View viewNavigationHolder,
      @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.tvCancel = tvCancel;
    this.tvGrant = tvGrant;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewNavigationHolder = viewNavigationHolder;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopPmnGrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopPmnGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. parent only shapes the root's layout params, and attaching
    // happens below if requested.
    View root = inflater.inflate(R.layout.activity_pop_pmn_grant, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopPmnGrantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was not
    // found. For example, if iv_anim is absent, the very first lookup fails and the message names
    // iv_anim, even if later views are also missing.
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_grant;
      TextView tvGrant = ViewBindings.findChildViewById(rootView, id);
      if (tvGrant == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_navigation_holder;
      View viewNavigationHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationHolder == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view error.
      return new ActivityPopPmnGrantBinding((ConstraintLayout) rootView, ivAnim, tvCancel, tvGrant,
          tvTip, tvTitle, viewNavigationHolder, viewPlaceHolder);
    }
    // getResourceName gives the readable package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
