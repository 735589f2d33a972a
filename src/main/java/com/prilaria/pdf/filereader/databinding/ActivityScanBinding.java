/*
 * Binds the activity_scan layout to typed final fields: the root, seventeen child views found by
 * id, and rootLayout, which is the root again. The children include a CameraX PreviewView, a
 * CheckBox and a RadioGroup with two RadioButtons. The two inflate overloads build the view tree
 * and pass its root to bind. bind resolves the ids one by one in a fixed order and either hands
 * all of them to the constructor or throws, naming the first id it could not resolve. Callers
 * therefore never receive a binding with a null field.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.MaskLinearLayout;
import com.prilaria.pdf.filereader.R;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and also stored as rootLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout batchImgsLayout;

  @NonNull
  public final CheckBox cbFlash;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final ImageView ivBatchImg;

  @NonNull
  public final ImageView ivBatchTo;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final MaskLinearLayout pmnRequestLayout;

  @NonNull
  public final PreviewView prevCamera;

  @NonNull
  public final RadioButton rbBatch;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final RadioGroup rgSingleBatch;

  /**
   * Holds the same view as root, because bind fills it from rootView instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBatchNum;

  @NonNull
  public final TextView tvImportImg;

  @NonNull
  public final TextView tvPmnAllow;

  @NonNull
  public final TextView tvPmnTip;

  @NonNull
  public final TextView tvPmnTitle;

  /**
   * Only assigns fields; several arguments share a type, so a swapped pair, such as two TextViews,
   * would still compile and bind the wrong views.
   */
  public ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batchImgsLayout, @NonNull CheckBox cbFlash,
      @NonNull ImageView ivBackHome, @NonNull ImageView ivBatchImg, @NonNull ImageView ivBatchTo,
      @NonNull ImageView ivCapture, @NonNull ImageView ivTakePhoto,
      @NonNull MaskLinearLayout pmnRequestLayout, @NonNull PreviewView prevCamera,
      @NonNull RadioButton rbBatch, @NonNull RadioButton rbSingle, @NonNull RadioGroup rgSingleBatch,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvBatchNum,
      @NonNull TextView tvImportImg, @NonNull TextView tvPmnAllow, @NonNull TextView tvPmnTip,
      @NonNull TextView tvPmnTitle) {
    this.root = rootView;
    this.batchImgsLayout = batchImgsLayout;
    this.cbFlash = cbFlash;
    this.ivBackHome = ivBackHome;
    this.ivBatchImg = ivBatchImg;
    this.ivBatchTo = ivBatchTo;
    this.ivCapture = ivCapture;
    this.ivTakePhoto = ivTakePhoto;
    this.pmnRequestLayout = pmnRequestLayout;
    this.prevCamera = prevCamera;
    this.rbBatch = rbBatch;
    this.rbSingle = rbSingle;
    this.rgSingleBatch = rgSingleBatch;
    this.rootLayout = rootLayout;
    this.tvBatchNum = tvBatchNum;
    this.tvImportImg = tvImportImg;
    this.tvPmnAllow = tvPmnAllow;
    this.tvPmnTip = tvPmnTip;
    this.tvPmnTitle = tvPmnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, which leaves the caller to place getRoot() in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive the root's layout params; attaching happens in the
    // next step when asked, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id just tried. If the
    // layout lacked cb_flash, batch_imgs_layout would resolve, id would become R.id.cb_flash, the
    // lookup would return null, and control would skip straight to the throw below with that id.
    missingId: {
      id = R.id.batch_imgs_layout;
      // The generic result of findChildViewById is typed by the local it is assigned to, so a view
      // of another class under this id would fail that cast with ClassCastException.
      ConstraintLayout batchImgsLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchImgsLayout == null) {
        break missingId;
      }

      id = R.id.cb_flash;
      CheckBox cbFlash = ViewBindings.findChildViewById(rootView, id);
      if (cbFlash == null) {
        break missingId;
      }

      id = R.id.iv_back_home;
      ImageView ivBackHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackHome == null) {
        break missingId;
      }

      id = R.id.iv_batch_img;
      ImageView ivBatchImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBatchImg == null) {
        break missingId;
      }

      id = R.id.iv_batch_to;
      ImageView ivBatchTo = ViewBindings.findChildViewById(rootView, id);
      if (ivBatchTo == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.pmn_request_layout;
      MaskLinearLayout pmnRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (pmnRequestLayout == null) {
        break missingId;
      }

      id = R.id.prev_camera;
      PreviewView prevCamera = ViewBindings.findChildViewById(rootView, id);
      if (prevCamera == null) {
        break missingId;
      }

      id = R.id.rb_batch;
      RadioButton rbBatch = ViewBindings.findChildViewById(rootView, id);
      if (rbBatch == null) {
        break missingId;
      }

      id = R.id.rb_single;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.rg_single_batch;
      RadioGroup rgSingleBatch = ViewBindings.findChildViewById(rootView, id);
      if (rgSingleBatch == null) {
        break missingId;
      }

      // Set from rootView itself, so no lookup or id update happens here; the ids before and after
      // are checked as usual.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_batch_num;
      TextView tvBatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchNum == null) {
        break missingId;
      }

      id = R.id.tv_import_img;
      TextView tvImportImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImportImg == null) {
        break missingId;
      }

      id = R.id.tv_pmn_allow;
      TextView tvPmnAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvPmnAllow == null) {
        break missingId;
      }

      id = R.id.tv_pmn_tip;
      TextView tvPmnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPmnTip == null) {
        break missingId;
      }

      id = R.id.tv_pmn_title;
      TextView tvPmnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPmnTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; rootView is cast to ConstraintLayout
      // here as well.
      return new ActivityScanBinding((ConstraintLayout) rootView, batchImgsLayout, cbFlash,
          ivBackHome, ivBatchImg, ivBatchTo, ivCapture, ivTakePhoto, pmnRequestLayout, prevCamera,
          rbBatch, rbSingle, rgSingleBatch, rootLayout, tvBatchNum, tvImportImg, tvPmnAllow,
          tvPmnTip, tvPmnTitle);
    }
    // The message uses the resource name of the failing id, resolved through rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
