/*
 * Exposes the RelativeLayout root of the item_sharpness_download layout and two required
 * descendants, iv_vip and tv_sharpness_download. inflate builds the views and hands them to bind,
 * which resolves the children in that order and throws at the first one it cannot find.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ItemSharpnessDownloadBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final TextView tvSharpnessDownload;

    /**
     * Assigns the views unchecked; bind is the path that verifies they exist.
     */
    public ItemSharpnessDownloadBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivVip,
            @NonNull TextView tvSharpnessDownload) {
        this.rootView = rootView;
        this.ivVip = ivVip;
        this.tvSharpnessDownload = tvSharpnessDownload;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSharpnessDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSharpnessDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the root's layout params here; attachment happens below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_sharpness_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSharpnessDownloadBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves the failing id behind: if iv_vip
        // exists but tv_sharpness_download does not, the message names tv_sharpness_download.
        missingId: {
            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tv_sharpness_download;
            TextView tvSharpnessDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvSharpnessDownload == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, or ClassCastException is thrown.
            return new ItemSharpnessDownloadBinding((RelativeLayout) rootView, ivVip,
                    tvSharpnessDownload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
