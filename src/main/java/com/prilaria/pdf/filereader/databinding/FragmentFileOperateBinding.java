/*
 * Wraps the file-operate layout, whose root is itself the list, so bind does no child search and
 * no id can go missing.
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

public final class FragmentFileOperateBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvFileOperate;

  public FragmentFileOperateBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFileOperate) {
    this.rootView = rootView;
    this.rvFileOperate = rvFileOperate;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileOperateBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods, it rejects null at once, using the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same RecyclerView object. A root of any other type
    // throws ClassCastException here.
    RecyclerView rvFileOperate = (RecyclerView) rootView;

    return new FragmentFileOperateBinding((RecyclerView) rootView, rvFileOperate);
  }
}
