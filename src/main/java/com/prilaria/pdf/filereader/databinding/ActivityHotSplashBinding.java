/*
 * Binds the activity_hot_splash layout: a ConstraintLayout root with an image, a SplashPopPmnView,
 * a progress bar and two text views. The inflate overloads create the view tree and pass its root
 * to bind. bind finds every child by id, stops at the first absent one, and otherwise builds the
 * binding. getRoot returns the root view for the caller to display.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.SplashPopPmnView;
import com.prilaria.pdf.filereader.R;

public final class ActivityHotSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loBattery;

  @NonNull
  public final SplashPopPmnView popPmnContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTip;

  public ActivityHotSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loBattery, @NonNull SplashPopPmnView popPmnContainer,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvSlogan, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.loBattery = loBattery;
    this.popPmnContainer = popPmnContainer;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.tvSlogan = tvSlogan;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added to parent by hand when requested.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_hot_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSplashBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // This id keeps the camel-case name loBattery in the layout, so both the R.id constant and
      // any error text use that spelling.
      id = R.id.loBattery;
      ImageView loBattery = ViewBindings.findChildViewById(rootView, id);
      if (loBattery == null) {
        break missingId;
      }

      id = R.id.pop_pmn_container;
      // If the view at pop_pmn_container has a class other than SplashPopPmnView, the assignment
      // throws ClassCastException instead of the missing-view error.
      SplashPopPmnView popPmnContainer = ViewBindings.findChildViewById(rootView, id);
      if (popPmnContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast, not lookup: id is left unchanged here, and a root that is not a ConstraintLayout
      // throws at this line.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityHotSplashBinding((ConstraintLayout) rootView, loBattery, popPmnContainer,
          progress, rootLayout, tvSlogan, tvTip);
    }
    // Example: with tv_tip absent, the four earlier lookups pass, id holds R.id.tv_tip, and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
