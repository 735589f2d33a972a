/*
 * Gives typed access to the fragment_choose_psd_list layout, whose top view is itself a
 * RecyclerView. Both inflate overloads end in bind, which looks up no ids: it casts the root and
 * stores that same object in both rootView and rvFileList.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilaria.pdf.filereader.R;

public final class FragmentChoosePsdListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvFileList;

  public FragmentChoosePsdListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFileList) {
    this.rootView = rootView;
    this.rvFileList = rvFileList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePsdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePsdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_choose_psd_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePsdListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    RecyclerView rvFileList = (RecyclerView) rootView;

    return new FragmentChoosePsdListBinding((RecyclerView) rootView, rvFileList);
  }
}
