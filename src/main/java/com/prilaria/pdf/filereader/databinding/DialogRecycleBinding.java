/*
 * Gives code typed access to the dialog_recycle layout: a FrameLayout root, a plain View named
 * line and four text views. inflate builds the tree and bind finds each child by id, returning a
 * binding only when all five are present.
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

public final class DialogRecycleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is kept as a bare View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvLeft;

  /**
   * The field keeps the spelling tvRigth and maps to R.id.tv_rigth; both must change together if
   * the id is renamed in the layout.
   */
  @NonNull
  public final TextView tvRigth;

  @NonNull
  public final TextView tvTitle;

  public DialogRecycleBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull TextView tvDescribe, @NonNull TextView tvLeft, @NonNull TextView tvRigth,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvDescribe = tvDescribe;
    this.tvLeft = tvLeft;
    this.tvRigth = tvRigth;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the new root gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static DialogRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecycleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // The id is tv_Left with a capital L, while the field is tvLeft; the R constant has to match
      // the layout id's case exactly.
      id = R.id.tv_Left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_rigth;
      TextView tvRigth = ViewBindings.findChildViewById(rootView, id);
      if (tvRigth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRecycleBinding((FrameLayout) rootView, line, tvDescribe, tvLeft, tvRigth,
          tvTitle);
    }
    // Each break leaves id at the failing lookup. For example, a layout with line and tv_describe
    // but no tv_Left throws naming tv_Left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
