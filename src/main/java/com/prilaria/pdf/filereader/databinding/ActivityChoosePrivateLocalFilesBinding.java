/*
 * Binds the activity_choose_private_local_files layout, a RelativeLayout root with a
 * MagicIndicator, an ImageView, three nested RelativeLayouts, three TextViews and a ViewPager.
 * inflate builds the tree, bind resolves nine children by id in a fixed order, and the constructor
 * stores them. The first child that is not found stops the search. That id is the only one named
 * in the exception, even when several are missing.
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

public final class ActivityChoosePrivateLocalFilesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicatorChooseFiles;

  @NonNull
  public final ImageView ivCloseChoose;

  @NonNull
  public final RelativeLayout rlChooseFiles;

  @NonNull
  public final RelativeLayout rlChooseLocalFilesBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilesUpload;

  @NonNull
  public final TextView tvSaveTo;

  @NonNull
  public final ViewPager vpChooseFiles;

  /**
   * Assigns each view once to a final field without any checks, so callers other than bind must
   * pass non-null views from the right layout.
   */
  public ActivityChoosePrivateLocalFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator indicatorChooseFiles, @NonNull ImageView ivCloseChoose,
      @NonNull RelativeLayout rlChooseFiles, @NonNull RelativeLayout rlChooseLocalFilesBottom,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvFileName, @NonNull TextView tvFilesUpload,
      @NonNull TextView tvSaveTo, @NonNull ViewPager vpChooseFiles) {
    this.rootView = rootView;
    this.indicatorChooseFiles = indicatorChooseFiles;
    this.ivCloseChoose = ivCloseChoose;
    this.rlChooseFiles = rlChooseFiles;
    this.rlChooseLocalFilesBottom = rlChooseLocalFilesBottom;
    this.rlTop = rlTop;
    this.tvFileName = tvFileName;
    this.tvFilesUpload = tvFilesUpload;
    this.tvSaveTo = tvSaveTo;
    this.vpChooseFiles = vpChooseFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePrivateLocalFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePrivateLocalFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. Attaching is then done by hand, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_private_local_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePrivateLocalFilesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.indicator_choose_files;
      // findChildViewById searches the children of the root and their descendants, not the root
      // itself, so each id must belong to a view inside the top element of the layout.
      MagicIndicator indicatorChooseFiles = ViewBindings.findChildViewById(rootView, id);
      if (indicatorChooseFiles == null) {
        break missingId;
      }

      id = R.id.iv_close_choose;
      ImageView ivCloseChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseChoose == null) {
        break missingId;
      }

      id = R.id.rl_choose_files;
      RelativeLayout rlChooseFiles = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseFiles == null) {
        break missingId;
      }

      id = R.id.rl_choose_local_files_bottom;
      RelativeLayout rlChooseLocalFilesBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseLocalFilesBottom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_files_upload;
      TextView tvFilesUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesUpload == null) {
        break missingId;
      }

      id = R.id.tv_save_to;
      TextView tvSaveTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTo == null) {
        break missingId;
      }

      id = R.id.vp_choose_files;
      ViewPager vpChooseFiles = ViewBindings.findChildViewById(rootView, id);
      if (vpChooseFiles == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded; the root cast throws ClassCastException
      // if the top element of the layout is not a RelativeLayout.
      return new ActivityChoosePrivateLocalFilesBinding((RelativeLayout) rootView,
          indicatorChooseFiles, ivCloseChoose, rlChooseFiles, rlChooseLocalFilesBottom, rlTop,
          tvFileName, tvFilesUpload, tvSaveTo, vpChooseFiles);
    }
    // id still holds the value set just before the failing lookup; for example, a missing
    // tv_save_to gives a message ending in id/tv_save_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
