/*
 * Exposes the ConstraintLayout root of the item_scan_img_filter layout plus three required
 * descendants, iv_img, tv_name and view_border, as final fields. inflate builds the tree and
 * forwards it to bind. bind resolves the children in that order and throws at the first absent
 * one, so a returned binding never holds a null view.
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

import com.prilaria.pdf.filereader.R;

public final class ItemScanImgFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewBorder;

    /**
     * No checks here; use bind so the fields are non-null and belong to the given root.
     */
    public ItemScanImgFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
            @NonNull TextView tvName, @NonNull View viewBorder) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvName = tvName;
        this.viewBorder = viewBorder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanImgFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanImgFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below, and addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_scan_img_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanImgFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each step overwrites id before its lookup, so on a break it names the child that failed:
        // with iv_img and tv_name present but view_border absent, the message names view_border.
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_border;
            View viewBorder = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder == null) {
                break missingId;
            }

            return new ItemScanImgFilterBinding((ConstraintLayout) rootView, ivImg, tvName,
                    viewBorder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
