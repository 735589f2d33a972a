/*
 * Binds the item_to_parent layout, whose root is a MaterialRippleLayout, to typed fields for an
 * icon, three text views and the ripple layout. inflate builds the views and passes them to bind,
 * which resolves iv_icon, tv_desc, tv_file_name and tv_parent_mark in that order and throws at the
 * first absent one. The layoutSearchItemRipple field and rootView end up as the same object, since
 * bind fills both from the root.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.prilaria.pdf.filereader.R;

public final class ItemToParentBinding implements ViewBinding {
    @NonNull
    public final MaterialRippleLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Same instance as rootView whenever the binding comes from bind.
     */
    @NonNull
    public final MaterialRippleLayout layoutSearchItemRipple;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvParentMark;

    /**
     * Stores the arguments as given; only bind guarantees they are non-null and that the ripple
     * field matches the root.
     */
    public ItemToParentBinding(@NonNull MaterialRippleLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull MaterialRippleLayout layoutSearchItemRipple,
            @NonNull TextView tvDesc,
            @NonNull TextView tvFileName,
            @NonNull TextView tvParentMark) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.layoutSearchItemRipple = layoutSearchItemRipple;
        this.tvDesc = tvDesc;
        this.tvFileName = tvFileName;
        this.tvParentMark = tvParentMark;
    }

    @Override
    @NonNull
    public MaterialRippleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemToParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemToParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView attaches the root afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_to_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemToParentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break names the missing child: with iv_icon and
        // tv_desc found but tv_file_name absent, the message names tv_file_name.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root view itself is the ripple layout
            MaterialRippleLayout layoutSearchItemRipple = (MaterialRippleLayout) rootView;

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_parent_mark;
            TextView tvParentMark = ViewBindings.findChildViewById(rootView, id);
            if (tvParentMark == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as the ripple field.
            return new ItemToParentBinding((MaterialRippleLayout) rootView, ivIcon,
                    layoutSearchItemRipple, tvDesc, tvFileName, tvParentMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
