/*
 * Wraps the inflated fragment_new_file_create layout in an object that holds its RelativeLayout
 * root and the RecyclerView found beneath it, so callers get typed views without repeated lookups.
 * Callers either call inflate, which builds the view tree and hands it to bind, or call bind
 * directly on a tree they already inflated; both paths end in the single constructor.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class FragmentNewFileCreateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rcvFragmentNewFileList;

  public FragmentNewFileCreateBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView rcvFragmentNewFileList) {
    this.root = root;
    this.rcvFragmentNewFileList = rcvFragmentNewFileList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNewFileCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFileCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read layout params from it, while false defers attaching to
    // the explicit addView below, which runs only when attachToParent is true; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_file_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFileCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_fragment_new_file__list;
      RecyclerView rcvFragmentNewFileList = ViewBindings.findChildViewById(rootView, id);
      if (rcvFragmentNewFileList == null) {
        break missingId;
      }

      return new FragmentNewFileCreateBinding((RelativeLayout) rootView, rcvFragmentNewFileList);
    }
    // Reached only through the break, so id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
