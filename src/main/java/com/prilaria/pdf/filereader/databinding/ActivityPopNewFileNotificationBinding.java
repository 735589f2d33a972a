/*
 * Binds the activity_pop_new_file_notification layout through the same inflate-then-bind path as
 * the other bindings, with one difference: rootLayout is not looked up by id but is the root view
 * itself. bind resolves six children by id and fails with a NullPointerException naming the first
 * one missing.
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

public final class ActivityPopNewFileNotificationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImg;

    /**
     * Refers to the same object as rootView, since bind fills both from casts of the one root
     * view.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewNow;

    /**
     * Does not check that rootView and rootLayout match; only bind guarantees they are one object.
     */
    public ActivityPopNewFileNotificationBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull FrameLayout rootLayout,
            @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvViewNow) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.rootLayout = rootLayout;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvViewNow = tvViewNow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPopNewFileNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPopNewFileNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater sees parent only to derive LayoutParams; addView then attaches when asked,
        // and a null parent at that point throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_pop_new_file_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPopNewFileNotificationBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so at each break it holds the id that was just
        // not found.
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

            // No lookup happens here and id is not reassigned, so it still holds R.id.iv_img; that
            // stale value is never reported because no break follows this cast. A root that is not
            // a FrameLayout throws ClassCastException here.
            FrameLayout rootLayout = (FrameLayout) rootView;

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

            id = R.id.tv_view_now;
            TextView tvViewNow = ViewBindings.findChildViewById(rootView, id);
            if (tvViewNow == null) {
                break missingId;
            }

            return new ActivityPopNewFileNotificationBinding((FrameLayout) rootView, clContent, ivClose, ivImg,
                    rootLayout, tvTip, tvTitle, tvViewNow);
        }
        // Example: with tv_view_now missing, every earlier lookup succeeds, id is R.id.tv_view_now
        // at the break, and getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
