/*
 * Binds the dialog_rate_feedback layout, whose FrameLayout root holds a send text view, an
 * EditText, a cancel text view and a title text. Both inflate overloads create the tree and end in
 * bind, which resolves the four ids in turn. It either returns a fully filled binding or throws on
 * the first id not found.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogRateFeedbackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnDialogFeedbackSend;

  /**
   * This is the only EditText here, and the one field whose text the user can change.
   */
  @NonNull
  public final EditText edtDialogRateFeedbackTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView txvDialogRateFeedbackTitle;

  public DialogRateFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDialogFeedbackSend, @NonNull EditText edtDialogRateFeedbackTitle,
      @NonNull TextView tvCancel, @NonNull TextView txvDialogRateFeedbackTitle) {
    this.rootView = rootView;
    this.btnDialogFeedbackSend = btnDialogFeedbackSend;
    this.edtDialogRateFeedbackTitle = edtDialogRateFeedbackTitle;
    this.tvCancel = tvCancel;
    this.txvDialogRateFeedbackTitle = txvDialogRateFeedbackTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater returns the parent when asked to attach, so the inflater is told not to and
   * addView does the attaching. This leaves root as the layout's own top view for bind.
   */
  @NonNull
  public static DialogRateFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dialog_feedback_send;
      TextView btnDialogFeedbackSend = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFeedbackSend == null) {
        break missingId;
      }

      id = R.id.edt_dialog_rate_feedback_title;
      // findChildViewById is generic, so the cast to EditText happens at this assignment. A view
      // with this id but an unrelated type fails with ClassCastException here rather than
      // returning null.
      EditText edtDialogRateFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtDialogRateFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.txv_dialog_rate_feedback_title;
      TextView txvDialogRateFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvDialogRateFeedbackTitle == null) {
        break missingId;
      }

      return new DialogRateFeedbackBinding((FrameLayout) rootView, btnDialogFeedbackSend,
          edtDialogRateFeedbackTitle, tvCancel, txvDialogRateFeedbackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
