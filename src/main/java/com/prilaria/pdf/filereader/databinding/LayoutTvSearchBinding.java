package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilaria.pdf.filereader.R;

/**
 * Binds layout_tv_search, the search bar included (as layout_search) by fragment_cloud and
 * layout_private_have_login. Its views have no ids, so the root is all it holds.
 */
public final class LayoutTvSearchBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LayoutTvSearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; a non-null parent only
    // supplies the layout params. attachToParent with a null parent throws here.
    View root = inflater.inflate(R.layout.layout_tv_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a TextView.
    return new LayoutTvSearchBinding((TextView) rootView);
  }
}
