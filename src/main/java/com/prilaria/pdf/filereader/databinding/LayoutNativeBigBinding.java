/*
 * Binds the views of the large native ad layout to typed fields, so callers reach each one without
 * repeated id lookups. An instance comes either from inflate, which builds the tree from the
 * layout resource and hands it to bind, or from bind on a tree the caller already has. bind looks
 * up every required child by id and throws if any is absent, so a returned instance never holds a
 * null field.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutNativeBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ShapeableImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView tvAd;

  public LayoutNativeBigBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull ConstraintLayout adContainer,
      @NonNull TextView adHeadline, @NonNull ShapeableImageView adIcon,
      @NonNull MediaView adMedia, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adContainer = adContainer;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the call returns the layout's own root
    // rather than the parent; passing parent still lets the root's layout params be built for that
    // parent.
    View root = inflater.inflate(R.layout.layout_native_big, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeBigBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently looked up, so leaving this block by break leaves it
    // naming the first view not found; views after that one are never checked.
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the container, which is the root
      // itself, is taken by cast; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout adContainer = (ConstraintLayout) rootView;

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ShapeableImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new LayoutNativeBigBinding((ConstraintLayout) rootView, adBody, adCallToAction,
          adContainer, adHeadline, adIcon, adMedia, tvAd);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing body view
    // gives a message ending in ":id/ad_body".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
