/*
 * Binds the three views of the private area sign-in layout, whose root is a FrameLayout, to typed
 * fields. inflate builds the tree from the layout resource and passes it to bind; bind looks up
 * each child by id and throws on the first one missing, so a returned instance has no null fields.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class LayoutPrivateSignInBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivDescGift;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvPrivate;

  public LayoutPrivateSignInBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDescGift,
      @NonNull LinearLayout llLogin, @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.ivDescGift = ivDescGift;
    this.llLogin = llLogin;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivateSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument makes this call return the FrameLayout root itself; attaching, if
    // requested, happens on the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_private_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivateSignInBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being looked up, so a break leaves it naming the missing view; if both the
    // gift image and the login LinearLayout are absent, only iv_desc_gift is reported.
    missingId: {
      id = R.id.iv_desc_gift;
      ImageView ivDescGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDescGift == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another root type throws ClassCastException after all
      // three lookups succeed.
      return new LayoutPrivateSignInBinding((FrameLayout) rootView, ivDescGift, llLogin, tvPrivate);
    }
    // The message uses the full resource name, such as one ending in ":id/tv_private".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
