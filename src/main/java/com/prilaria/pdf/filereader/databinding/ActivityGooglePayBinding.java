/*
 * Binds the activity_google_pay layout: a ConstraintLayout root with a back image, two progress
 * bars, a title container and a WebView. inflate creates the tree from the layout and hands it to
 * bind. bind finds each child by id beneath the root and fails on the first one absent. The
 * constructor only stores the references, so callers reach the WebView and loading indicators
 * through fields instead of repeated lookups.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivityGooglePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbLoadingData;

  /**
   * This second progress bar is separate from pbLoadingData. The two ids are checked one after the
   * other, so pb_loading_data is reported first if both are missing.
   */
  @NonNull
  public final ProgressBar pbLoadingHor;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final WebView webview;

  public ActivityGooglePayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbLoadingData, @NonNull ProgressBar pbLoadingHor,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout titleContainer,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pbLoadingData = pbLoadingData;
    this.pbLoadingHor = pbLoadingHor;
    this.rootLayout = rootLayout;
    this.titleContainer = titleContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, and parent only supplies layout params. The
    // view is added to parent by hand when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_google_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGooglePayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pb_loading_data;
      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingData == null) {
        break missingId;
      }

      id = R.id.pb_loading_hor;
      ProgressBar pbLoadingHor = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingHor == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is recorded. A root of another type
      // throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The WebView is looked up last. A layout lacking only the webview id passes every earlier
      // lookup before failing here.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityGooglePayBinding((ConstraintLayout) rootView, ivBack, pbLoadingData,
          pbLoadingHor, rootLayout, titleContainer, webview);
    }
    // The kept id is turned into its full resource name. For example, R.id.pb_loading_hor yields a
    // name ending in id/pb_loading_hor, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
