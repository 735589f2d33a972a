/*
 * Wraps the file_list_new layout and exposes its root ConstraintLayout and four child views as
 * typed final fields. Both inflate overloads lead to bind. bind resolves each child by id in a
 * fixed order. It either builds the binding or throws, naming the first id it could not find.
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

public final class FileListNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFileDate;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvViewDate;

  public FileListNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvFileDate, @NonNull TextView tvFileName, @NonNull TextView tvViewDate) {
    // The constructor stores the views as given and checks nothing; only bind verifies that each
    // one exists.
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFileDate = tvFileDate;
    this.tvFileName = tvFileName;
    this.tvViewDate = tvViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. Attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.file_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListNewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_date;
      TextView tvFileDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_view_date;
      TextView tvViewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDate == null) {
        break missingId;
      }

      // This cast holds only if the given view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new FileListNewBinding((ConstraintLayout) rootView, ivIcon, tvFileDate, tvFileName,
          tvViewDate);
    }
    // The labelled break skips the return, so id still holds the last id tried. For example, if
    // tv_file_date is absent, the message names that entry, and tv_file_name and tv_view_date are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
