/*
 * Holds typed references to the views of the activity_splash layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent. On success every field is non-null and final, and root and
 * rootLayout are the same RelativeLayout.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prilaria.pdf.filereader.R;

/** A view binding for the layout file named R.layout.activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
  /** Root view of this ViewBinding. */
  @NonNull public final RelativeLayout root;

  /**
   * Each view field from here on is filled by bind from the child with the matching id, for
   * example ivClose from R.id.iv_close, and none can be null after bind returns.
   */
  @NonNull public final ImageView ivClose;

  @NonNull public final ImageView ivImg;

  @NonNull public final LottieAnimationView lavBottom;

  @NonNull public final LottieAnimationView lavHand;

  /**
   * Declared as a plain ImageView, unlike lavBottom and lavHand, so only ImageView methods are
   * available on it through this field.
   */
  @NonNull public final ImageView lavScanning;

  @NonNull public final ConstraintLayout popPmnContainer;

  @NonNull public final LinearLayout popPmnContent;

  @NonNull public final ProgressBar progress;

  @NonNull public final LinearLayout progressLayout;

  @NonNull public final ConstraintLayout reminderLayout;

  @NonNull public final TextView reminderTip;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object as
   * root.
   */
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final LinearLayout topAnimLayout;

  @NonNull public final TextView tvAllow;

  @NonNull public final TextView tvGentleReminder;

  @NonNull public final TextView tvNewFile;

  @NonNull public final TextView tvOpt;

  @NonNull public final TextView tvSlogan;

  @NonNull public final TextView tvUpgrade;

  /**
   * Stores the given views as they are, with no checks; bind is the path that ensures they are
   * non-null and come from one inflated tree.
   */
  public ActivitySplashBinding(
      @NonNull RelativeLayout root,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivImg,
      @NonNull LottieAnimationView lavBottom,
      @NonNull LottieAnimationView lavHand,
      @NonNull ImageView lavScanning,
      @NonNull ConstraintLayout popPmnContainer,
      @NonNull LinearLayout popPmnContent,
      @NonNull ProgressBar progress,
      @NonNull LinearLayout progressLayout,
      @NonNull ConstraintLayout reminderLayout,
      @NonNull TextView reminderTip,
      @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout topAnimLayout,
      @NonNull TextView tvAllow,
      @NonNull TextView tvGentleReminder,
      @NonNull TextView tvNewFile,
      @NonNull TextView tvOpt,
      @NonNull TextView tvSlogan,
      @NonNull TextView tvUpgrade) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.lavBottom = lavBottom;
    this.lavHand = lavHand;
    this.lavScanning = lavScanning;
    this.popPmnContainer = popPmnContainer;
    this.popPmnContent = popPmnContent;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.reminderLayout = reminderLayout;
    this.reminderTip = reminderTip;
    this.rootLayout = rootLayout;
    this.topAnimLayout = topAnimLayout;
    this.tvAllow = tvAllow;
    this.tvGentleReminder = tvGentleReminder;
    this.tvNewFile = tvNewFile;
    this.tvOpt = tvOpt;
    this.tvSlogan = tvSlogan;
    this.tvUpgrade = tvUpgrade;
  }

  /**
   * Returns the top of the bound tree, which is the same object as rootLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached, so the
   * caller must place it.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params to the new root unless attachToParent is
   * true. In that case parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, because with true it would return the
    // parent rather than the new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup searches rootView's descendants, and the first null breaks out of this block
    // past the constructor, so later ids are never searched. For example, if iv_close is found but
    // iv_img is absent, the block ends with id equal to R.id.iv_img.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lav_bottom;
      LottieAnimationView lavBottom = ViewBindings.findChildViewById(rootView, id);
      if (lavBottom == null) {
        break missingId;
      }

      id = R.id.lav_hand;
      LottieAnimationView lavHand = ViewBindings.findChildViewById(rootView, id);
      if (lavHand == null) {
        break missingId;
      }

      id = R.id.lav_scanning;
      ImageView lavScanning = ViewBindings.findChildViewById(rootView, id);
      if (lavScanning == null) {
        break missingId;
      }

      id = R.id.pop_pmn_container;
      ConstraintLayout popPmnContainer = ViewBindings.findChildViewById(rootView, id);
      if (popPmnContainer == null) {
        break missingId;
      }

      id = R.id.pop_pmn_content;
      LinearLayout popPmnContent = ViewBindings.findChildViewById(rootView, id);
      if (popPmnContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      ConstraintLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_tip;
      TextView reminderTip = ViewBindings.findChildViewById(rootView, id);
      if (reminderTip == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be null here; the cast requires the layout's top
      // element to be a RelativeLayout and throws ClassCastException otherwise.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.top_anim_layout;
      LinearLayout topAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAnimLayout == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_gentle_reminder;
      TextView tvGentleReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvGentleReminder == null) {
        break missingId;
      }

      id = R.id.tv_new_file;
      TextView tvNewFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFile == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      TextView tvOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpt == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reached only when all 18 id lookups succeeded; rootView is passed twice, once as root and
      // once as rootLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivClose, ivImg, lavBottom,
          lavHand, lavScanning, popPmnContainer, popPmnContent, progress, progressLayout,
          reminderLayout, reminderTip, rootLayout, topAnimLayout, tvAllow, tvGentleReminder,
          tvNewFile, tvOpt, tvSlogan, tvUpgrade);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so a missing
    // iv_img yields a message ending in the package name followed by :id/iv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
