/*
 * Binds the dialog_expiration_reminder layout: a FrameLayout root plus five children, exposed as
 * public final fields that are set once and never reassigned. Inflation always routes through
 * bind, which resolves the children in a fixed order and stops at the first one it cannot find.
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

public final class DialogExpirationReminderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvExpirationDesc;

  public DialogExpirationReminderBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull TextView tvBuyNow, @NonNull TextView tvCancel, @NonNull TextView tvExpiration,
      @NonNull TextView tvExpirationDesc) {
    this.rootView = rootView;
    this.line = line;
    this.tvBuyNow = tvBuyNow;
    this.tvCancel = tvCancel;
    this.tvExpiration = tvExpiration;
    this.tvExpirationDesc = tvExpirationDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpirationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpirationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_expiration_reminder, parent, false);
    // Attaching is done here rather than by the inflater, because the call above always passes
    // false; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpirationReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups run in declaration order and the first null wins: if both tv_cancel and
    // tv_expiration were absent, id would hold tv_cancel when the break fires, and that is the
    // name reported.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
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

      id = R.id.tv_expiration_desc;
      TextView tvExpirationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails with ClassCastException if
      // the root is not a FrameLayout.
      return new DialogExpirationReminderBinding((FrameLayout) rootView, line, tvBuyNow, tvCancel,
          tvExpiration, tvExpirationDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is reported as a NullPointerException carrying the resource name, not as a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
