/*
 * Binds the activity_pop_file_detect layout, whose root is a FrameLayout rather than the
 * ConstraintLayout used by clContent inside it. inflate creates the tree and hands it to bind,
 * which resolves eight children by id in field order and returns a binding only when every one is
 * found. The first absent id ends the search with an exception carrying its resource name.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/**
 * All nine references are final and set together, and getRoot returns the FrameLayout itself.
 */
public final class ActivityPopFileDetectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A separate ConstraintLayout found under cl_content, not the root; the root itself is held in
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    public ActivityPopFileDetectBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull TextView tvClean, @NonNull TextView tvSize,
            @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.tvClean = tvClean;
        this.tvSize = tvSize;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPopFileDetectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without parent LayoutParams and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPopFileDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the parent's LayoutParams apply;
        // attaching happens only through addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_pop_file_detect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPopFileDetectBinding bind(@NonNull View rootView) {
        // Throws NullPointerException when a required view is missing, and ClassCastException when
        // a view has a required id but the wrong class or the root is not a FrameLayout.
        int id;
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            TextView tvClean = ViewBindings.findChildViewById(rootView, id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup: if only tv_unit is absent, the seven views before it are found, id ends
            // as R.id.tv_unit, and the message reports that id's resource name.
            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            return new ActivityPopFileDetectBinding((FrameLayout) rootView, clContent, ivClose, ivImg, tvClean, tvSize,
                    tvTip, tvTitle, tvUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
