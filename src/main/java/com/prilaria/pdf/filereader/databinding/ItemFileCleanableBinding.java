/*
 * Wraps one inflated item_file_cleanable layout and exposes its checkbox, icon frame, icon image
 * and four text views as final fields, so callers do not repeat view lookups. Both inflate
 * overloads lead into bind. bind finds every child by id in a fixed order and only then calls the
 * constructor, so a binding it returns never holds a null field. A tree that lacks any of these
 * ids makes bind throw rather than return a partial binding.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Every field is assigned once in the constructor and never reassigned, so one binding stays tied
 * to one view tree.
 */
public final class ItemFileCleanableBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final FrameLayout icContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPath;

    @NonNull
    public final TextView tvSize;

    /**
     * Only stores the references it is given and does no lookup or checking of its own; bind is
     * the path that guarantees the views exist.
     */
    public ItemFileCleanableBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
                                    @NonNull FrameLayout icContainer, @NonNull ImageView ivIcon, @NonNull TextView tvDate,
                                    @NonNull TextView tvName, @NonNull TextView tvPath, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.icContainer = icContainer;
        this.ivIcon = ivIcon;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
    }

    /**
     * Returns the same ConstraintLayout object the constructor received, which in bind is the view
     * bind was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, so the inflater has no container from which to
     * build the root's layout params.
     */
    @NonNull
    public static ItemFileCleanableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileCleanableBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so the inflater can build the root's layout
        // params from it; any attaching is left to the next lines.
        View root = inflater.inflate(R.layout.item_file_cleanable, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each id in id before looking it up among rootView's descendants, so a failed lookup
     * still knows which id it was after. rootView must be a ConstraintLayout, or the cast before
     * the constructor call throws ClassCastException.
     */
    @NonNull
    public static ItemFileCleanableBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block and skips the return, so only a complete set of
        // seven views reaches the constructor.
        missingId: {
            id = R.id.cb_select;
            CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.ic_container;
            FrameLayout icContainer = ViewBindings.findChildViewById(rootView, id);
            if (icContainer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_path;
            TextView tvPath = ViewBindings.findChildViewById(rootView, id);
            if (tvPath == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            return new ItemFileCleanableBinding((ConstraintLayout) rootView, cbSelect, icContainer,
                    ivIcon, tvDate, tvName, tvPath, tvSize);
        }
        // id still holds the first id whose lookup failed: if cb_select and ic_container are found
        // but iv_icon is not, the message names iv_icon's resource and the later ids are never
        // tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
