/*
 * Binds the fragment_tab layout, whose LinearLayout root is exposed twice, as root and as frCtr,
 * together with a dot ImageView and a name TextView found beneath it. inflate creates the tree and
 * passes it to bind, and both lookups must succeed before the binding exists.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout frCtr;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tabName;

  public FragmentTabBinding(@NonNull LinearLayout root, @NonNull LinearLayout frCtr,
      @NonNull ImageView ivDot, @NonNull TextView tabName) {
    this.root = root;
    this.frCtr = frCtr;
    this.ivDot = ivDot;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // The root layout doubles as the frCtr view.
    LinearLayout frCtr = (LinearLayout) rootView;

    // Because frCtr comes from the cast above, a root that is not a LinearLayout throws
    // ClassCastException before any child is searched.
    int id;
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // The second cast acts on the same object as the first, so root and frCtr are identical, and
      // changing visibility or children through one changes the other.
      return new FragmentTabBinding((LinearLayout) rootView, frCtr, ivDot, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
