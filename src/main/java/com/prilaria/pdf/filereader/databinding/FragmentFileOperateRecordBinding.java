/*
 * Holds the views of the file-operate record layout: a RelativeLayout root over a
 * ConstraintLayout, a RecyclerView and two TextViews. inflate builds the tree from that layout and
 * hands it to bind. bind collects the four children into one immutable holder, or throws naming
 * the first one it cannot find.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class FragmentFileOperateRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView rvFileOperate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvShare;

  public FragmentFileOperateRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull RecyclerView rvFileOperate,
      @NonNull TextView tvDelete, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.rvFileOperate = rvFileOperate;
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileOperateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileOperateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_file_operate_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileOperateRecordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, cl_bottom first and tv_share last, and stop at the first
    // miss. If tv_delete and tv_share are both absent, only tv_delete is reported, because id
    // still holds it when the block is left.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.rv_file_operate;
      RecyclerView rvFileOperate = ViewBindings.findChildViewById(rootView, id);
      if (rvFileOperate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a RelativeLayout raises ClassCastException
      // instead of the missing-view error.
      return new FragmentFileOperateRecordBinding((RelativeLayout) rootView, clBottom, rvFileOperate,
          tvDelete, tvShare);
    }
    // getResourceName turns the int id into its full resource name so the message is readable. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
