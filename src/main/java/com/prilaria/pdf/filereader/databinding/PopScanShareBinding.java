package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/**
 * Binds pop_scan_share, the share popup with its share-as-images and share-as-PDF rows.
 */
public final class PopScanShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvShareImg;

  @NonNull
  public final TextView tvSharePdf;

  public PopScanShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShareImg,
      @NonNull TextView tvSharePdf) {
    this.rootView = rootView;
    this.tvShareImg = tvShareImg;
    this.tvSharePdf = tvSharePdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScanShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScanShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; a non-null parent only
    // supplies the layout params. attachToParent with a null parent throws here.
    View root = inflater.inflate(R.layout.pop_scan_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScanShareBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.tv_share_img;
      TextView tvShareImg = ViewBindings.findChildViewById(rootView, id);
      if (tvShareImg == null) {
        break missingId;
      }

      id = R.id.tv_share_pdf;
      TextView tvSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePdf == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new PopScanShareBinding((LinearLayout) rootView, tvShareImg, tvSharePdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
