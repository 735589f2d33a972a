/*
 * Turns the scan_img_edit layout into a holder of typed references to its ConstraintLayout root
 * and 21 children found by id: four FrameLayouts, eight TextViews, two ImageViews, and one each of
 * CheckBox, MaskLinearLayout, Group, ProgressBar, RecyclerView, LinearLayout and CustomViewPager.
 * Both inflate methods lead into bind, which can also wrap a tree inflated elsewhere. bind
 * resolves the children in alphabetical order of field name and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id, so a binding it returns has every
 * field filled. The root appears twice, as root and as rootLayout.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.CustomViewPager;
import com.common.view.MaskLinearLayout;
import com.prilaria.pdf.filereader.R;

public final class ScanImgEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout attachContainer;

  @NonNull
  public final CheckBox cbFilterApplyAll;

  @NonNull
  public final MaskLinearLayout filterLayout;

  /**
   * Group is a ConstraintLayout helper rather than a container, yet bind requires it like any
   * other child: without a group_indicator view under the root, binding fails.
   */
  @NonNull
  public final Group groupIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final FrameLayout preLayout;

  /**
   * Holds the same object as root; bind takes it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final TextView tvCropAll;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvRotateLeft;

  @NonNull
  public final TextView tvRotateRight;

  @NonNull
  public final CustomViewPager vpList;

  /**
   * Stores the views as given and performs no lookups or checks; only bind guarantees that they
   * come from one scan_img_edit tree and are non-null.
   */
  public ScanImgEditBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout attachContainer, @NonNull CheckBox cbFilterApplyAll,
      @NonNull MaskLinearLayout filterLayout, @NonNull Group groupIndicator,
      @NonNull ImageView ivBack, @NonNull ImageView ivDel, @NonNull FrameLayout nextLayout,
      @NonNull ProgressBar pbLoadingData, @NonNull FrameLayout preLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvFilter,
      @NonNull LinearLayout toolsLayout, @NonNull TextView tvCropAll, @NonNull TextView tvDone,
      @NonNull TextView tvFilter, @NonNull TextView tvIndicator, @NonNull TextView tvNext,
      @NonNull TextView tvPre, @NonNull TextView tvRotateLeft, @NonNull TextView tvRotateRight,
      @NonNull CustomViewPager vpList) {
    this.root = root;
    this.adContainer = adContainer;
    this.attachContainer = attachContainer;
    this.cbFilterApplyAll = cbFilterApplyAll;
    this.filterLayout = filterLayout;
    this.groupIndicator = groupIndicator;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.nextLayout = nextLayout;
    this.pbLoadingData = pbLoadingData;
    this.preLayout = preLayout;
    this.rootLayout = rootLayout;
    this.rvFilter = rvFilter;
    this.toolsLayout = toolsLayout;
    this.tvCropAll = tvCropAll;
    this.tvDone = tvDone;
    this.tvFilter = tvFilter;
    this.tvIndicator = tvIndicator;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvRotateLeft = tvRotateLeft;
    this.tvRotateRight = tvRotateRight;
    this.vpList = vpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers get the root without a
    // cast.
    return root;
  }

  @NonNull
  public static ScanImgEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanImgEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because an attaching inflate returns the
    // parent and bind must receive the layout root; addView then attaches it, and the parent still
    // lends layout params during inflation.
    View root = inflater.inflate(R.layout.scan_img_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanImgEditBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each step writes id before searching, and a break leaves it there. For example, with tv_done
    // and vp_list both missing, the first break happens at tv_done, so the message names tv_done
    // and vp_list is never searched.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.attach_container;
      FrameLayout attachContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachContainer == null) {
        break missingId;
      }

      id = R.id.cb_filter_apply_all;
      CheckBox cbFilterApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (cbFilterApplyAll == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      MaskLinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.group_indicator;
      Group groupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.next_layout;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.pb_loading_data;
      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingData == null) {
        break missingId;
      }

      id = R.id.pre_layout;
      FrameLayout preLayout = ViewBindings.findChildViewById(rootView, id);
      if (preLayout == null) {
        break missingId;
      }

      // Not a lookup: a root of any type other than ConstraintLayout throws ClassCastException
      // here, after the ten preceding children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tools_layout;
      LinearLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.tv_crop_all;
      TextView tvCropAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCropAll == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_rotate_left;
      TextView tvRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateLeft == null) {
        break missingId;
      }

      id = R.id.tv_rotate_right;
      TextView tvRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateRight == null) {
        break missingId;
      }

      // vp_list is the last lookup, so reaching the constructor means all 21 children were found.
      id = R.id.vp_list;
      CustomViewPager vpList = ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // rootView is cast a second time for root, the same object as rootLayout.
      return new ScanImgEditBinding((ConstraintLayout) rootView, adContainer, attachContainer,
          cbFilterApplyAll, filterLayout, groupIndicator, ivBack, ivDel, nextLayout, pbLoadingData,
          preLayout, rootLayout, rvFilter, toolsLayout, tvCropAll, tvDone, tvFilter, tvIndicator,
          tvNext, tvPre, tvRotateLeft, tvRotateRight, vpList);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is what
    // the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
