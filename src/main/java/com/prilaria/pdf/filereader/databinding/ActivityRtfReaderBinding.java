/*
 * Binds the activity_rtf_reader layout's root and four child views to typed final fields. inflate
 * builds the tree and defers to bind. bind looks up the children by id in order and throws with
 * the resource name of the first missing one. The root is exposed twice, as root and rootLayout,
 * both set from the same view.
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

import com.common.view.ReaderTitleView;
import com.prilaria.pdf.filereader.R;

public final class ActivityRtfReaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivScreenRotation;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Same object as root; bind sets it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ReaderTitleView titleContainer;

  @NonNull
  public final WebView webView;

  public ActivityRtfReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScreenRotation, @NonNull ProgressBar pbLoading,
      @NonNull ConstraintLayout rootLayout, @NonNull ReaderTitleView titleContainer,
      @NonNull WebView webView) {
    this.root = rootView;
    this.ivScreenRotation = ivScreenRotation;
    this.pbLoading = pbLoading;
    this.rootLayout = rootLayout;
    this.titleContainer = titleContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRtfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRtfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, so attachToParent alone decides whether the root is
    // attached, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rtf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRtfReaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found,
    // such as R.id.pb_loading when only iv_screen_rotation resolved.
    missingId: {
      id = R.id.iv_screen_rotation;
      ImageView ivScreenRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRotation == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // No lookup here: the root view itself fills this slot, so id is not updated and this step
      // cannot break out; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_container;
      ReaderTitleView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityRtfReaderBinding((ConstraintLayout) rootView, ivScreenRotation, pbLoading,
          rootLayout, titleContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
