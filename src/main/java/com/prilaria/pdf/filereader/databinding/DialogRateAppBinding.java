/*
 * Connects the dialog_rate_app layout to code: inflate builds the tree and bind pulls six views
 * out of it by id. These are three text views named as buttons, an image, a FrameLayout container
 * and a message text, kept with the LinearLayout root. Once a binding exists every field is
 * non-null, because bind throws before construction if any lookup fails.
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

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * btnGood, btnLate and btnNotGood are typed as TextView, so clicks and text are handled through
   * TextView and View methods.
   */
  @NonNull
  public final TextView btnGood;

  @NonNull
  public final TextView btnLate;

  @NonNull
  public final TextView btnNotGood;

  @NonNull
  public final ImageView ivAdsBig;

  /**
   * Only the container itself is bound; views placed inside it are outside this binding's lookups.
   */
  @NonNull
  public final FrameLayout nativeAdMediaContainer;

  @NonNull
  public final TextView rdMsg;

  public DialogRateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGood,
      @NonNull TextView btnLate, @NonNull TextView btnNotGood, @NonNull ImageView ivAdsBig,
      @NonNull FrameLayout nativeAdMediaContainer, @NonNull TextView rdMsg) {
    this.rootView = rootView;
    this.btnGood = btnGood;
    this.btnLate = btnLate;
    this.btnNotGood = btnNotGood;
    this.ivAdsBig = ivAdsBig;
    this.nativeAdMediaContainer = nativeAdMediaContainer;
    this.rdMsg = rdMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but does not attach, so the returned View is the LinearLayout
   * root rather than the parent. Attaching, when asked, is a separate addView call on a parent
   * that must then be non-null.
   */
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_good;
      TextView btnGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.btn_late;
      TextView btnLate = ViewBindings.findChildViewById(rootView, id);
      if (btnLate == null) {
        break missingId;
      }

      id = R.id.btn_not_good;
      TextView btnNotGood = ViewBindings.findChildViewById(rootView, id);
      if (btnNotGood == null) {
        break missingId;
      }

      // This id is written in camel case, ivAdsBig, unlike the snake-case ids around it; renaming
      // it in the layout means changing this reference too.
      id = R.id.ivAdsBig;
      ImageView ivAdsBig = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsBig == null) {
        break missingId;
      }

      id = R.id.native_ad_media_container;
      FrameLayout nativeAdMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.rd_msg;
      TextView rdMsg = ViewBindings.findChildViewById(rootView, id);
      if (rdMsg == null) {
        break missingId;
      }

      return new DialogRateAppBinding((LinearLayout) rootView, btnGood, btnLate, btnNotGood,
          ivAdsBig, nativeAdMediaContainer, rdMsg);
    }
    // For example, if btn_late is absent, id holds R.id.btn_late and the NullPointerException
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
