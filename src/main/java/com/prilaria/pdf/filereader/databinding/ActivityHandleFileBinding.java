/*
 * Binds the activity_handle_file layout, a RelativeLayout root with a LinearLayout at lnl_main and
 * a TextView at tv_app. inflate builds the tree, and bind finds both children under the root. bind
 * throws with the missing id's name when either child is absent.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivityHandleFileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lnlMain;

  @NonNull
  public final TextView tvApp;

  public ActivityHandleFileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lnlMain, @NonNull TextView tvApp) {
    this.rootView = rootView;
    this.lnlMain = lnlMain;
    this.tvApp = tvApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true. In
    // that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_handle_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandleFileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // lnl_main is checked before tv_app, so if both are absent the error names lnl_main.
      id = R.id.lnl_main;
      LinearLayout lnlMain = ViewBindings.findChildViewById(rootView, id);
      if (lnlMain == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      // This binding keeps no separate rootLayout field. The root is cast straight into the
      // constructor, so a non-RelativeLayout root fails with ClassCastException only after both
      // lookups pass.
      return new ActivityHandleFileBinding((RelativeLayout) rootView, lnlMain, tvApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
