/*
 * Binds the activity_zip_reader layout, whose root ConstraintLayout holds a FrameLayout and a
 * ProgressBar found by id. The inflate overloads create the tree and hand its root to bind. bind
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/** A view binding for the layout file named R.layout.activity_zip_reader. */
public final class ActivityZipReaderBinding implements ViewBinding {
  /** Root view of this ViewBinding. */
  @NonNull public final ConstraintLayout root;

  @NonNull public final FrameLayout fragmentContainer;

  @NonNull public final ProgressBar pbLoading;

  /**
   * The root view itself, the same object as root, assigned without an id lookup.
   */
  @NonNull public final ConstraintLayout rootLayout;

  public ActivityZipReaderBinding(
      @NonNull ConstraintLayout root,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressBar pbLoading,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.pbLoading = pbLoading;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityZipReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZipReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root instead of the parent, so bind always gets the
    // layout's top view; a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zip_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZipReaderBinding bind(@NonNull View rootView) {
    int id;
    // fragment_container is checked before pb_loading, so if both are absent the error names
    // fragment_container.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // No lookup is needed; the cast throws ClassCastException unless the top element is a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityZipReaderBinding((ConstraintLayout) rootView, fragmentContainer, pbLoading,
          rootLayout);
    }
    // The message carries the full resource name of the id that was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
