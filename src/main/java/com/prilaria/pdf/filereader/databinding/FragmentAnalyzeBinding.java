/*
 * Wraps the fragment_analyze layout: a root ConstraintLayout holding a card, a ring progress view,
 * a RecyclerView, two nested ConstraintLayouts, fifteen TextViews, an ImageView and a plain View.
 * Callers reach it through either inflate overload, which both end in bind, or by calling bind on
 * a view inflated elsewhere. bind checks the twenty-two ids one by one and builds the binding only
 * when every one resolves. Otherwise it throws, naming the first id missing in its lookup order.
 * The finished binding is immutable and stays tied to the one view tree it was built from.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.RingColorProgressView;
import com.prilaria.pdf.filereader.R;

/**
 * Every field is final and assigned once in the constructor, so a binding never switches to a
 * different view tree after bind returns.
 */
public final class FragmentAnalyzeBinding implements ViewBinding {
  /**
   * The root type is fixed by the cast in bind, and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivTipClose;

  /**
   * The lookup's generic result is assigned to this specific type without a prior check. A view of
   * another class carrying pb_ring would therefore throw ClassCastException at that assignment in
   * bind rather than returning null.
   */
  @NonNull
  public final RingColorProgressView pbRing;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final RecyclerView rvAnalysis;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvBTitle;

  @NonNull
  public final TextView tvBlankFiles;

  @NonNull
  public final TextView tvBrush;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDuplicateFiles;

  @NonNull
  public final TextView tvInsight;

  @NonNull
  public final TextView tvLargeFiles;

  @NonNull
  public final TextView tvLongTermFiles;

  @NonNull
  public final TextView tvPopPmn;

  @NonNull
  public final TextView tvScanNow;

  @NonNull
  public final TextView tvSimilarFiles;

  @NonNull
  public final TextView tvSpaceTotal;

  @NonNull
  public final TextView tvSpaceUse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Declared as plain View, so any view class carrying view_place_holder satisfies the lookup.
   */
  @NonNull
  public final View viewPlaceHolder;

  public FragmentAnalyzeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTip,
      @NonNull ImageView ivTipClose, @NonNull RingColorProgressView pbRing,
      @NonNull ConstraintLayout progressContainer, @NonNull RecyclerView rvAnalysis,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvBTitle,
      @NonNull TextView tvBlankFiles, @NonNull TextView tvBrush, @NonNull TextView tvCountdown,
      @NonNull TextView tvDuplicateFiles, @NonNull TextView tvInsight,
      @NonNull TextView tvLargeFiles, @NonNull TextView tvLongTermFiles,
      @NonNull TextView tvPopPmn, @NonNull TextView tvScanNow, @NonNull TextView tvSimilarFiles,
      @NonNull TextView tvSpaceTotal, @NonNull TextView tvSpaceUse, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull View viewPlaceHolder) {
    // Arguments are matched by position only. Many neighbours share the TextView type, so a
    // reordered call still compiles but wires fields to the wrong views; bind's call must keep
    // this order.
    this.rootView = rootView;
    this.cvTip = cvTip;
    this.ivTipClose = ivTipClose;
    this.pbRing = pbRing;
    this.progressContainer = progressContainer;
    this.rvAnalysis = rvAnalysis;
    this.titleContainer = titleContainer;
    this.tvBTitle = tvBTitle;
    this.tvBlankFiles = tvBlankFiles;
    this.tvBrush = tvBrush;
    this.tvCountdown = tvCountdown;
    this.tvDuplicateFiles = tvDuplicateFiles;
    this.tvInsight = tvInsight;
    this.tvLargeFiles = tvLargeFiles;
    this.tvLongTermFiles = tvLongTermFiles;
    this.tvPopPmn = tvPopPmn;
    this.tvScanNow = tvScanNow;
    this.tvSimilarFiles = tvSimilarFiles;
    this.tvSpaceTotal = tvSpaceTotal;
    this.tvSpaceUse = tvSpaceUse;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout parameters are applied, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate's return value as the layout's root instead of the parent. The manual
    // addView that follows means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Every lookup assigns id before searching, so on any failure id identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.cv_tip;
      CardView cvTip = ViewBindings.findChildViewById(rootView, id);
      if (cvTip == null) {
        break missingId;
      }

      id = R.id.iv_tip_close;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.pb_ring;
      RingColorProgressView pbRing = ViewBindings.findChildViewById(rootView, id);
      if (pbRing == null) {
        break missingId;
      }

      // progressContainer and titleContainer share the ConstraintLayout type with the root but are
      // separate children, each resolved by its own id.
      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rv_analysis;
      RecyclerView rvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (rvAnalysis == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_b_title;
      TextView tvBTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBTitle == null) {
        break missingId;
      }

      id = R.id.tv_blank_files;
      TextView tvBlankFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankFiles == null) {
        break missingId;
      }

      id = R.id.tv_brush;
      TextView tvBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvBrush == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_duplicate_files;
      TextView tvDuplicateFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateFiles == null) {
        break missingId;
      }

      id = R.id.tv_insight;
      TextView tvInsight = ViewBindings.findChildViewById(rootView, id);
      if (tvInsight == null) {
        break missingId;
      }

      id = R.id.tv_large_files;
      TextView tvLargeFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFiles == null) {
        break missingId;
      }

      id = R.id.tv_long_term_files;
      TextView tvLongTermFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTermFiles == null) {
        break missingId;
      }

      id = R.id.tv_pop_pmn;
      TextView tvPopPmn = ViewBindings.findChildViewById(rootView, id);
      if (tvPopPmn == null) {
        break missingId;
      }

      id = R.id.tv_scan_now;
      TextView tvScanNow = ViewBindings.findChildViewById(rootView, id);
      if (tvScanNow == null) {
        break missingId;
      }

      id = R.id.tv_similar_files;
      TextView tvSimilarFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarFiles == null) {
        break missingId;
      }

      id = R.id.tv_space_total;
      TextView tvSpaceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceTotal == null) {
        break missingId;
      }

      id = R.id.tv_space_use;
      TextView tvSpaceUse = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null, which is what lets the fields
      // be marked NonNull.
      return new FragmentAnalyzeBinding((ConstraintLayout) rootView, cvTip, ivTipClose, pbRing,
          progressContainer, rvAnalysis, titleContainer, tvBTitle, tvBlankFiles, tvBrush,
          tvCountdown, tvDuplicateFiles, tvInsight, tvLargeFiles, tvLongTermFiles, tvPopPmn,
          tvScanNow, tvSimilarFiles, tvSpaceTotal, tvSpaceUse, tvTitle, tvUnit, viewPlaceHolder);
    }
    // For example, if tv_insight is missing, the eleven earlier lookups succeed, and the twelfth
    // breaks with id set to tv_insight. getResourceName then gives its full package:type/entry
    // name, and the ten later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
