/*
 * Inflates the dialog_cloud_download layout and binds its FrameLayout root with an ImageView, a
 * plain View and two LinearLayout children. The inflate methods create the root and hand it to
 * bind, which looks up the four children by ID. bind stops and throws at the first child that is
 * absent; otherwise it passes all of them to the constructor.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogCloudDownloadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without breaking the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llLocal;

  @NonNull
  public final LinearLayout llPrivate;

  public DialogCloudDownloadBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull View line, @NonNull LinearLayout llLocal, @NonNull LinearLayout llPrivate) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line = line;
    this.llLocal = llLocal;
    this.llPrivate = llPrivate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, giving a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_local;
      // findChildViewById searches the views below rootView, not rootView itself, so the root's
      // own ID cannot satisfy any of these lookups.
      LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
      if (llLocal == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      return new DialogCloudDownloadBinding((FrameLayout) rootView, ivClose, line, llLocal,
          llPrivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
