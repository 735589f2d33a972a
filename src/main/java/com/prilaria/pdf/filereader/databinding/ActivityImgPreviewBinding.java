package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.pdf.filereader.R;

/**
 * Binds activity_img_preview: the image pager, the title bar (name, date and size, bookmark,
 * to-PDF) and the bottom operation bar (share, rename, delete).
 */
public final class ActivityImgPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBookmark;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToPdf;

  @NonNull
  public final LinearLayout oprContainer;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpImgs;

  public ActivityImgPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbBookmark,
      @NonNull ImageView ivBack, @NonNull ImageView ivToPdf, @NonNull LinearLayout oprContainer,
      @NonNull ProgressBar pbLoadingData, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvDel, @NonNull TextView tvRename,
      @NonNull TextView tvShare, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ViewPager vpImgs) {
    this.rootView = rootView;
    this.cbBookmark = cbBookmark;
    this.ivBack = ivBack;
    this.ivToPdf = ivToPdf;
    this.oprContainer = oprContainer;
    this.pbLoadingData = pbLoadingData;
    this.rootLayout = rootLayout;
    this.titleContainer = titleContainer;
    this.tvDel = tvDel;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vpImgs = vpImgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; a non-null parent only
    // supplies the layout params. attachToParent with a null parent throws here.
    View root = inflater.inflate(R.layout.activity_img_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgPreviewBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.cb_bookmark;
      CheckBox cbBookmark = ViewBindings.findChildViewById(rootView, id);
      if (cbBookmark == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_to_pdf;
      ImageView ivToPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivToPdf == null) {
        break missingId;
      }

      id = R.id.opr_container;
      LinearLayout oprContainer = ViewBindings.findChildViewById(rootView, id);
      if (oprContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading_data;
      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingData == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it is not looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_imgs;
      ViewPager vpImgs = ViewBindings.findChildViewById(rootView, id);
      if (vpImgs == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityImgPreviewBinding((ConstraintLayout) rootView, cbBookmark, ivBack, ivToPdf,
          oprContainer, pbLoadingData, rootLayout, titleContainer, tvDel, tvRename, tvShare,
          tvSubtitle, tvTitle, vpImgs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
