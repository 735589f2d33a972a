/*
 * Inflates the dialog_create_folder layout and binds its ConstraintLayout root with an EditText
 * and three TextViews. bind resolves edt_input, tv_cancel_folder, tv_enter_folder_name_title and
 * tv_save_folder in that order. It stops at the first missing one with a NullPointerException
 * naming it, and the inflate overloads only create the root and delegate to bind. The binding
 * holds references only and reads no text or state from the views.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogCreateFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same EditText instance stays referenced here, so text typed into it can be read through
   * this field at any later point while the view exists.
   */
  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView tvCancelFolder;

  @NonNull
  public final TextView tvEnterFolderNameTitle;

  @NonNull
  public final TextView tvSaveFolder;

  public DialogCreateFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtInput, @NonNull TextView tvCancelFolder,
      @NonNull TextView tvEnterFolderNameTitle, @NonNull TextView tvSaveFolder) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.tvCancelFolder = tvCancelFolder;
    this.tvEnterFolderNameTitle = tvEnterFolderNameTitle;
    this.tvSaveFolder = tvSaveFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflate build layout params for the root from that container, even
    // though it does not attach it.
    View root = inflater.inflate(R.layout.dialog_create_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel_folder;
      TextView tvCancelFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFolder == null) {
        break missingId;
      }

      id = R.id.tv_enter_folder_name_title;
      TextView tvEnterFolderNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterFolderNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_folder;
      TextView tvSaveFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveFolder == null) {
        break missingId;
      }

      return new DialogCreateFolderBinding((ConstraintLayout) rootView, edtInput, tvCancelFolder,
          tvEnterFolderNameTitle, tvSaveFolder);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
