/*
 * Binds common_empty_view, a LinearLayout root with an image and a text view, both required. bind
 * finds them in order and either returns a complete binding or throws naming the first absent ID.
 * The inflate overloads only serve to get a view into bind.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class CommonEmptyViewBinding implements ViewBinding {
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvTip;

    public CommonEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvTip = tvTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is this layout; a parent, if given, contributes only
        // layout params until addView.
        View root = inflater.inflate(R.layout.common_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonEmptyViewBinding bind(@NonNull View rootView) {
        // Tracks which lookup is running: if iv_img is found but tv_tip is not, id has already
        // moved to R.id.tv_tip, so the error names tv_tip.
        int id = R.id.iv_img;
        ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_img);
        if (ivImg != null) {
            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip);
            if (tvTip != null) {
                // The root must be a LinearLayout or the cast throws.
                return new CommonEmptyViewBinding((LinearLayout) rootView, ivImg, tvTip);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
