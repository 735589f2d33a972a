/*
 * Inflates the dialog_choose_theme layout and keeps references to its LinearLayout root, three
 * CheckBox children and one TextView. bind resolves the views in the order darkMode, lightMode,
 * systemDefault, txv_dialog_rate_feedback_title. It constructs the instance only when all four
 * were found, and the inflate overloads just produce a root view and pass it to bind.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogChooseThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox darkMode;

  @NonNull
  public final CheckBox lightMode;

  @NonNull
  public final CheckBox systemDefault;

  @NonNull
  public final TextView txvDialogRateFeedbackTitle;

  public DialogChooseThemeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox darkMode,
      @NonNull CheckBox lightMode, @NonNull CheckBox systemDefault,
      @NonNull TextView txvDialogRateFeedbackTitle) {
    this.rootView = rootView;
    this.darkMode = darkMode;
    this.lightMode = lightMode;
    this.systemDefault = systemDefault;
    this.txvDialogRateFeedbackTitle = txvDialogRateFeedbackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.darkMode;
      CheckBox darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.lightMode;
      CheckBox lightMode = ViewBindings.findChildViewById(rootView, id);
      if (lightMode == null) {
        break missingId;
      }

      id = R.id.systemDefault;
      CheckBox systemDefault = ViewBindings.findChildViewById(rootView, id);
      if (systemDefault == null) {
        break missingId;
      }

      id = R.id.txv_dialog_rate_feedback_title;
      TextView txvDialogRateFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvDialogRateFeedbackTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding a view whose root is another
      // class throws ClassCastException after all children were found.
      return new DialogChooseThemeBinding((LinearLayout) rootView, darkMode, lightMode,
          systemDefault, txvDialogRateFeedbackTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
