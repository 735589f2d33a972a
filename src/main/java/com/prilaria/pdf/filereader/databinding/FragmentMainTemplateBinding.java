/*
 * Holds typed references to the five views of the fragment_main_template layout: two progress
 * bars, a SwipeRefreshLayout, a placeholder view and a MyWebView, all under a ConstraintLayout
 * root. Both inflate methods hand the new root to bind. bind finds each view by ID in a fixed
 * order and either builds the holder or throws an exception naming the first ID that is missing.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.MyWebView;
import com.prilaria.pdf.filereader.R;

public final class FragmentMainTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final ProgressBar pbLoadingHor;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View viewPlaceHolder;

  @NonNull
  public final MyWebView webView;

  /**
   * Assigns the views without null checks; bind supplies only views it has already found.
   */
  public FragmentMainTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoadingData, @NonNull ProgressBar pbLoadingHor,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull View viewPlaceHolder,
      @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.pbLoadingData = pbLoadingData;
    this.pbLoadingHor = pbLoadingHor;
    this.refreshLayout = refreshLayout;
    this.viewPlaceHolder = viewPlaceHolder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attachToRoot is always false, so it returns the layout root that bind needs;
   * attaching, when requested, happens afterwards through addView and needs a non-null parent.
   */
  @NonNull
  public static FragmentMainTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTemplateBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step jumps past the return to the throw below, while id still holds that
    // step's ID.
    missingId: {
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

      // The result is cast to SwipeRefreshLayout, so a view of another class under this ID throws
      // a ClassCastException rather than being reported as missing.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The layout must declare MyWebView, or a subclass of it, here; a plain WebView under this
      // ID would fail the cast.
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All five views exist at this point; the root is cast to ConstraintLayout, which throws if
      // the layout's top element is of another type.
      return new FragmentMainTemplateBinding((ConstraintLayout) rootView, pbLoadingData,
          pbLoadingHor, refreshLayout, viewPlaceHolder, webView);
    }
    // Produces a name like "com.prilaria.pdf.filereader:id/web_view" for the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
