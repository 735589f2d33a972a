/*
 * Gives typed access to the views of the activity_choose_cloud_local_files layout, whose root is a
 * RelativeLayout holding a MagicIndicator, an ImageView, a nested RelativeLayout, a TextView and a
 * ViewPager. Both inflate methods build the view tree and pass its root to bind. bind finds each
 * child by id and hands them all to the constructor, so a returned object has every field set. If
 * a child is missing, bind throws instead of returning.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.pdf.filereader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityChooseCloudLocalFilesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicatorChooseFiles;

  @NonNull
  public final ImageView ivCloseChoose;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvFilesUpload;

  @NonNull
  public final ViewPager vpChooseFiles;

  public ActivityChooseCloudLocalFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator indicatorChooseFiles, @NonNull ImageView ivCloseChoose,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvFilesUpload,
      @NonNull ViewPager vpChooseFiles) {
    this.rootView = rootView;
    this.indicatorChooseFiles = indicatorChooseFiles;
    this.ivCloseChoose = ivCloseChoose;
    this.rlTop = rlTop;
    this.tvFilesUpload = tvFilesUpload;
    this.vpChooseFiles = vpChooseFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCloudLocalFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means there is no parent to build layout params from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCloudLocalFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated view; with true, the inflater
    // would return the parent and bind would search the wrong tree. If attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_cloud_local_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCloudLocalFilesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.indicator_choose_files;
      MagicIndicator indicatorChooseFiles = ViewBindings.findChildViewById(rootView, id);
      if (indicatorChooseFiles == null) {
        break missingId;
      }

      id = R.id.iv_close_choose;
      ImageView ivCloseChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseChoose == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_files_upload;
      TextView tvFilesUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesUpload == null) {
        break missingId;
      }

      id = R.id.vp_choose_files;
      ViewPager vpChooseFiles = ViewBindings.findChildViewById(rootView, id);
      if (vpChooseFiles == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new ActivityChooseCloudLocalFilesBinding((RelativeLayout) rootView,
          indicatorChooseFiles, ivCloseChoose, rlTop, tvFilesUpload, vpChooseFiles);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
