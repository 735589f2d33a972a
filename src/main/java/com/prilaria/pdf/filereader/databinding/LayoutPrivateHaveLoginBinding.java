/*
 * Binds the views of the signed-in private area layout, whose root is a NestedScrollView, to typed
 * fields. inflate builds the tree from the layout resource and passes it to bind, and bind can
 * also take an existing tree. bind looks up each child by id in a fixed order and stops with an
 * exception at the first one missing. One entry is an included layout: bind finds its root view
 * and hands it to LayoutTvSearchBinding.bind, storing that nested binding instead of a plain view.
 * The root appears twice, as rootView and as nsvPrivate.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutPrivateHaveLoginBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView backupTip;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivVipTag;

  /**
   * A nested binding for the included search layout, not a plain view; its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutTvSearchBinding layoutSearch;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * The same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final NestedScrollView nsvPrivate;

  /**
   * One of two ProgressBars; bind fills this one from the pb_loading_data id and pbUsed from
   * pb_used.
   */
  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final ProgressBar pbUsed;

  @NonNull
  public final ConstraintLayout rlBackup;

  @NonNull
  public final RelativeLayout rlMobiDriveBin;

  @NonNull
  public final RelativeLayout rlOperate;

  @NonNull
  public final RecyclerView rvAllFiles;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvExpansion;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvMemorySize;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUpload;

  public LayoutPrivateHaveLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backupTip, @NonNull ConstraintLayout clProfile,
      @NonNull FrameLayout container, @NonNull ImageView ivArrow,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivLogout,
      @NonNull ImageView ivVipTag, @NonNull LayoutTvSearchBinding layoutSearch,
      @NonNull LinearLayout llInfo, @NonNull NestedScrollView nsvPrivate,
      @NonNull ProgressBar pbLoadingData, @NonNull ProgressBar pbUsed,
      @NonNull ConstraintLayout rlBackup, @NonNull RelativeLayout rlMobiDriveBin,
      @NonNull RelativeLayout rlOperate, @NonNull RecyclerView rvAllFiles,
      @NonNull TextView tvBackup, @NonNull TextView tvDownload, @NonNull TextView tvExpansion,
      @NonNull TextView tvExpiration, @NonNull TextView tvMemorySize, @NonNull TextView tvMore,
      @NonNull TextView tvNickname, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.backupTip = backupTip;
    this.clProfile = clProfile;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivLogout = ivLogout;
    this.ivVipTag = ivVipTag;
    this.layoutSearch = layoutSearch;
    this.llInfo = llInfo;
    this.nsvPrivate = nsvPrivate;
    this.pbLoadingData = pbLoadingData;
    this.pbUsed = pbUsed;
    this.rlBackup = rlBackup;
    this.rlMobiDriveBin = rlMobiDriveBin;
    this.rlOperate = rlOperate;
    this.rvAllFiles = rvAllFiles;
    this.tvBackup = tvBackup;
    this.tvDownload = tvDownload;
    this.tvExpansion = tvExpansion;
    this.tvExpiration = tvExpiration;
    this.tvMemorySize = tvMemorySize;
    this.tvMore = tvMore;
    this.tvNickname = tvNickname;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView root, the same object as nsvPrivate.
    return rootView;
  }

  @NonNull
  public static LayoutPrivateHaveLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivateHaveLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the returned view as the layout's own root so it can be
    // bound; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.layout_private_have_login, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivateHaveLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on break it names the first missing view; views later
    // in the order are not looked up at all.
    missingId: {
      id = R.id.backup_tip;
      ImageView backupTip = ViewBindings.findChildViewById(rootView, id);
      if (backupTip == null) {
        break missingId;
      }

      id = R.id.cl_profile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View because only its presence is checked
      // here; typed access comes from the nested binding built next.
      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces before
      // ll_info and later views are checked.
      LayoutTvSearchBinding binding_layoutSearch = LayoutTvSearchBinding.bind(layoutSearch);

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // The root carries this field's own view, and findChildViewById searches only beneath the
      // root, so it is taken by cast; a root that is not a NestedScrollView throws
      // ClassCastException here.
      NestedScrollView nsvPrivate = (NestedScrollView) rootView;

      id = R.id.pb_loading_data;
      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingData == null) {
        break missingId;
      }

      id = R.id.pb_used;
      ProgressBar pbUsed = ViewBindings.findChildViewById(rootView, id);
      if (pbUsed == null) {
        break missingId;
      }

      // Typed as ConstraintLayout, so the view with id rl_backup must be a ConstraintLayout in the
      // layout.
      id = R.id.rl_backup;
      ConstraintLayout rlBackup = ViewBindings.findChildViewById(rootView, id);
      if (rlBackup == null) {
        break missingId;
      }

      id = R.id.rl_mobi_drive_bin;
      RelativeLayout rlMobiDriveBin = ViewBindings.findChildViewById(rootView, id);
      if (rlMobiDriveBin == null) {
        break missingId;
      }

      id = R.id.rl_operate;
      RelativeLayout rlOperate = ViewBindings.findChildViewById(rootView, id);
      if (rlOperate == null) {
        break missingId;
      }

      id = R.id.rv_all_files;
      RecyclerView rvAllFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvAllFiles == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_expansion;
      TextView tvExpansion = ViewBindings.findChildViewById(rootView, id);
      if (tvExpansion == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_memory_size;
      TextView tvMemorySize = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorySize == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and nsvPrivate end up as one object;
      // arguments follow the constructor's order, which has the nested binding in ninth place.
      return new LayoutPrivateHaveLoginBinding((NestedScrollView) rootView, backupTip, clProfile,
          container, ivArrow, ivAvatar, ivLogout, ivVipTag, binding_layoutSearch, llInfo,
          nsvPrivate, pbLoadingData, pbUsed, rlBackup, rlMobiDriveBin, rlOperate, rvAllFiles,
          tvBackup, tvDownload, tvExpansion, tvExpiration, tvMemorySize, tvMore, tvNickname,
          tvUpload);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing upload view
    // yields a message ending in ":id/tv_upload".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
