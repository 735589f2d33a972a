/*
 * Gives typed access to the views of the fragment_cloud layout: a MagicIndicator, an ImageView, an
 * included search layout and a ViewPager under a RelativeLayout root. Either inflate overload
 * builds the view tree and then calls bind. bind looks up each view by id in a fixed order and
 * constructs the binding only when all four are present. The search area is kept as a
 * LayoutTvSearchBinding built from the found view, not as a plain view.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.pdf.filereader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCloudBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicatorCloud;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LayoutTvSearchBinding layoutSearch;

  @NonNull
  public final ViewPager vpCloud;

  public FragmentCloudBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator indicatorCloud, @NonNull ImageView ivUpload,
      @NonNull LayoutTvSearchBinding layoutSearch, @NonNull ViewPager vpCloud) {
    this.rootView = rootView;
    this.indicatorCloud = indicatorCloud;
    this.ivUpload = ivUpload;
    this.layoutSearch = layoutSearch;
    this.vpCloud = vpCloud;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; parent, when given, only shapes the layout
    // parameters, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // A failed lookup sets id and breaks out of this labeled block, which skips the return and
    // lands on the throw. The checks run in field order, so a layout missing both iv_upload and
    // vp_cloud reports iv_upload.
    missingId: {
      MagicIndicator indicatorCloud = ViewBindings.findChildViewById(rootView, R.id.indicator_cloud);
      if (indicatorCloud == null) {
        id = R.id.indicator_cloud;
        break missingId;
      }

      ImageView ivUpload = ViewBindings.findChildViewById(rootView, R.id.iv_upload);
      if (ivUpload == null) {
        id = R.id.iv_upload;
        break missingId;
      }

      View layoutSearch = ViewBindings.findChildViewById(rootView, R.id.layout_search);
      if (layoutSearch == null) {
        id = R.id.layout_search;
        break missingId;
      }
      // Runs only after the null check above, so LayoutTvSearchBinding.bind is never handed a null
      // view.
      LayoutTvSearchBinding binding_layoutSearch = LayoutTvSearchBinding.bind(layoutSearch);

      ViewPager vpCloud = ViewBindings.findChildViewById(rootView, R.id.vp_cloud);
      if (vpCloud == null) {
        id = R.id.vp_cloud;
        break missingId;
      }

      // The root is cast, not searched, and must be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new FragmentCloudBinding((RelativeLayout) rootView, indicatorCloud, ivUpload,
          binding_layoutSearch, vpCloud);
    }
    // For example, a missing vp_cloud becomes "com.prilaria.pdf.filereader:id/vp_cloud" in the
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
