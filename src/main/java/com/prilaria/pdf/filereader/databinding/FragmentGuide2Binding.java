/*
 * Binds the second guide layout, which holds eleven child views under a ConstraintLayout root: two
 * images, eight text views and a plain View. Several of the text views carry space-related ids.
 * inflate creates the tree from the layout resource, optionally attaches it, and delegates to
 * bind. bind searches the children one by one and returns a holder only when all eleven are found.
 * Otherwise it throws a NullPointerException naming the first missing id, and the views already
 * found are discarded. The holder's fields are final, so its view references stay fixed.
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

public final class FragmentGuide2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvSpaceFree;

  @NonNull
  public final TextView tvSpaceFreeUnit;

  @NonNull
  public final TextView tvSpaceFreeValue;

  @NonNull
  public final TextView tvSpaceUsed;

  @NonNull
  public final TextView tvSpaceUsedPercent;

  @NonNull
  public final TextView tvSpaceUsedValue;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPlaceHolder;

  /**
   * Copies the twelve references in order without validation. The parameter order must match
   * bind's call below, or views would land in the wrong fields.
   */
  public FragmentGuide2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivScan, @NonNull TextView tvSpaceFree, @NonNull TextView tvSpaceFreeUnit,
      @NonNull TextView tvSpaceFreeValue, @NonNull TextView tvSpaceUsed,
      @NonNull TextView tvSpaceUsedPercent, @NonNull TextView tvSpaceUsedValue,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivScan = ivScan;
    this.tvSpaceFree = tvSpaceFree;
    this.tvSpaceFreeUnit = tvSpaceFreeUnit;
    this.tvSpaceFreeValue = tvSpaceFreeValue;
    this.tvSpaceUsed = tvSpaceUsed;
    this.tvSpaceUsedPercent = tvSpaceUsedPercent;
    this.tvSpaceUsedValue = tvSpaceUsedValue;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the root parent-based layout params
    // while keeping attachment under the caller's control. A true flag with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.fragment_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide2Binding bind(@NonNull View rootView) {
    int id;
    // The block is left by break on the first failed lookup, skipping the return and reaching the
    // throw with id set to that view. For example, if only tv_space_free_unit is missing, ivImg,
    // ivScan and tvSpaceFree are found and dropped, and the message names tv_space_free_unit.
    // Lookups after that view are never made.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_space_free;
      TextView tvSpaceFree = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceFree == null) {
        break missingId;
      }

      id = R.id.tv_space_free_unit;
      TextView tvSpaceFreeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceFreeUnit == null) {
        break missingId;
      }

      id = R.id.tv_space_free_value;
      TextView tvSpaceFreeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceFreeValue == null) {
        break missingId;
      }

      id = R.id.tv_space_used;
      TextView tvSpaceUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUsed == null) {
        break missingId;
      }

      id = R.id.tv_space_used_percent;
      TextView tvSpaceUsedPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUsedPercent == null) {
        break missingId;
      }

      id = R.id.tv_space_used_value;
      TextView tvSpaceUsedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUsedValue == null) {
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

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // This point is reached only if all eleven lookups succeeded. The root is cast unchecked, so
      // a root of another type throws ClassCastException.
      return new FragmentGuide2Binding((ConstraintLayout) rootView, ivImg, ivScan, tvSpaceFree,
          tvSpaceFreeUnit, tvSpaceFreeValue, tvSpaceUsed, tvSpaceUsedPercent, tvSpaceUsedValue,
          tvTip, tvTitle, viewPlaceHolder);
    }
    // The int id is turned into its resource name for the message. An id unknown to the resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
