/*
 * Binds the view_download_status layout to typed fields: a ConstraintLayout with two image views,
 * a DownloadProgressView and a text view. Inflation feeds bind, which resolves the four children
 * by id. It either returns a binding with all of them set or throws naming the first absent one;
 * no other state is kept.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.download.DownloadProgressView;
import com.prilaria.pdf.filereader.R;

public final class ViewDownloadStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivDownloaded;

  @NonNull
  public final DownloadProgressView pbDownload;

  @NonNull
  public final TextView tvAdTag;

  public ViewDownloadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivDownloaded,
      @NonNull DownloadProgressView pbDownload, @NonNull TextView tvAdTag) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivDownloaded = ivDownloaded;
    this.pbDownload = pbDownload;
    this.tvAdTag = tvAdTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_download_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break sends control past this block with id holding the failing lookup. For example, if
    // pb_download is missing after iv_download and iv_downloaded were found, id is
    // R.id.pb_download.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_downloaded;
      ImageView ivDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloaded == null) {
        break missingId;
      }

      id = R.id.pb_download;
      // findChildViewById is generic, so its result is assigned straight to DownloadProgressView.
      // A view with this id of another type raises ClassCastException at this assignment.
      DownloadProgressView pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      TextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, even after all four lookups have
      // succeeded.
      return new ViewDownloadStatusBinding((ConstraintLayout) rootView, ivDownload, ivDownloaded,
          pbDownload, tvAdTag);
    }
    // The message carries the resolved resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
