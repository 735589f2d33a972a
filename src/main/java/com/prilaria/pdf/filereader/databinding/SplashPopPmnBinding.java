/*
 * Binds the splash_pop_pmn layout to public final fields: a ConstraintLayout root holding two
 * image views, a ConstraintLayout child, eight text views and two plain views. inflate builds the
 * view tree, optionally adds it to a parent, then passes it to bind. bind finds every child by id
 * and either returns a fully populated binding or throws. Callers never see a binding with a null
 * field, and getRoot returns the same ConstraintLayout that was bound.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class SplashPopPmnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopPmnImg;

  @NonNull
  public final ConstraintLayout reminderLayout;

  @NonNull
  public final TextView reminderTip;

  @NonNull
  public final ImageView sivIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvGentleReminder;

  @NonNull
  public final TextView tvNewFile;

  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewPlaceHolder;

  /**
   * The constructor does no lookups or checks. It only stores views already found by bind, so
   * calling it directly skips the missing-view check.
   */
  public SplashPopPmnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPopPmnImg,
      @NonNull ConstraintLayout reminderLayout, @NonNull TextView reminderTip,
      @NonNull ImageView sivIcon, @NonNull TextView tvAppName, @NonNull TextView tvContinue,
      @NonNull TextView tvGentleReminder, @NonNull TextView tvNewFile, @NonNull TextView tvOpt,
      @NonNull TextView tvSkip, @NonNull TextView tvUpgrade, @NonNull View viewDivider,
      @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.ivPopPmnImg = ivPopPmnImg;
    this.reminderLayout = reminderLayout;
    this.reminderTip = reminderTip;
    this.sivIcon = sivIcon;
    this.tvAppName = tvAppName;
    this.tvContinue = tvContinue;
    this.tvGentleReminder = tvGentleReminder;
    this.tvNewFile = tvNewFile;
    this.tvOpt = tvOpt;
    this.tvSkip = tvSkip;
    this.tvUpgrade = tvUpgrade;
    this.viewDivider = viewDivider;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashPopPmnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashPopPmnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The manual addView below does the
    // attaching, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.splash_pop_pmn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashPopPmnBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view not found.
    // The return inside the block runs only when all thirteen lookups succeed.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the earliest is
      // named. For example, with both tv_opt and tv_skip absent, the search stops at tv_opt and
      // the message names tv_opt.
      id = R.id.iv_pop_pmn_img;
      ImageView ivPopPmnImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPopPmnImg == null) {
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

      id = R.id.siv_icon;
      ImageView sivIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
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

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check. A root of another type fails here
      // with ClassCastException even when every child was found.
      return new SplashPopPmnBinding((ConstraintLayout) rootView, ivPopPmnImg, reminderLayout,
          reminderTip, sivIcon, tvAppName, tvContinue, tvGentleReminder, tvNewFile, tvOpt, tvSkip,
          tvUpgrade, viewDivider, viewPlaceHolder);
    }
    // Reached only after a break. getResourceName turns the integer id into its package:type/entry
    // form, such as one ending in id/tv_opt, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
