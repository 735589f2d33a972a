/*
 * Binds the dialog_logout_google layout, giving typed access to a View named line and four
 * TextViews beneath a FrameLayout root. The static factories inflate and optionally attach the
 * layout, and bind turns a root into a binding only when every child resolves; otherwise it throws
 * with the first missing id's name.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogLogoutGoogleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvLogoutDesc;

  /**
   * Fields are final and public, so a binding is a fixed snapshot of the views passed in here;
   * none are replaced later.
   */
  public DialogLogoutGoogleBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull TextView tvCancel, @NonNull TextView tvExpiration, @NonNull TextView tvLogout,
      @NonNull TextView tvLogoutDesc) {
    this.rootView = rootView;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvExpiration = tvExpiration;
    this.tvLogout = tvLogout;
    this.tvLogoutDesc = tvLogoutDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // needs; true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_logout_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutGoogleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Checks run in the order line, tv_cancel, tv_expiration, tv_logout, tv_logout_desc; only the
    // first failure is reported because the break leaves the block at once.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_logout_desc;
      TextView tvLogoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutDesc == null) {
        break missingId;
      }

      return new DialogLogoutGoogleBinding((FrameLayout) rootView, line, tvCancel, tvExpiration,
          tvLogout, tvLogoutDesc);
    }
    // id still holds the value assigned just before the failed lookup, so this resolves that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
