/*
 * Exposes the views of the activity_preview_scanner layout, rooted in a RelativeLayout, through
 * typed final fields. Both inflate overloads end in bind. bind resolves seven children by id in a
 * fixed order and builds the binding only when all of them exist, casting the root at the end. If
 * a child is absent, bind throws with the name of the first missing id, so a returned binding
 * holds no null views.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivityPreviewScannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView footerPageText;

  @NonNull
  public final FrameLayout frAbc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView rvPreviewScanner;

  @NonNull
  public final TextView tvNamePreview;

  @NonNull
  public final TextView tvSavePreview;

  public ActivityPreviewScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerPageText, @NonNull FrameLayout frAbc, @NonNull ImageView ivBack,
      @NonNull LinearLayout loadingView, @NonNull RecyclerView rvPreviewScanner,
      @NonNull TextView tvNamePreview, @NonNull TextView tvSavePreview) {
    this.rootView = rootView;
    this.footerPageText = footerPageText;
    this.frAbc = frAbc;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rvPreviewScanner = rvPreviewScanner;
    this.tvNamePreview = tvNamePreview;
    this.tvSavePreview = tvSavePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-based layout
    // params and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent is used only for layout params, and the explicit
    // addView below is the only place the root joins it.
    View root = inflater.inflate(R.layout.activity_preview_scanner, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup writes its id before searching, so breaking out hands the failed id to the
    // error path. For example, with rv_preview_scanner absent, the four lookups before it succeed
    // and the message names rv_preview_scanner.
    missingId: {
      id = R.id.footer_page_text;
      TextView footerPageText = ViewBindings.findChildViewById(rootView, id);
      if (footerPageText == null) {
        break missingId;
      }

      id = R.id.fr_abc;
      FrameLayout frAbc = ViewBindings.findChildViewById(rootView, id);
      if (frAbc == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The typed local forces a cast of the found view, so a view with this id that is not a
      // LinearLayout throws ClassCastException, not the missing-view error. The same applies to
      // the RecyclerView lookup.
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_preview_scanner;
      RecyclerView rvPreviewScanner = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewScanner == null) {
        break missingId;
      }

      id = R.id.tv_name_preview;
      TextView tvNamePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePreview == null) {
        break missingId;
      }

      id = R.id.tv_save_preview;
      TextView tvSavePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePreview == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned views. The root must be a RelativeLayout, or
      // this cast throws.
      return new ActivityPreviewScannerBinding((RelativeLayout) rootView, footerPageText, frAbc,
          ivBack, loadingView, rvPreviewScanner, tvNamePreview, tvSavePreview);
    }
    // Builds the message from the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
