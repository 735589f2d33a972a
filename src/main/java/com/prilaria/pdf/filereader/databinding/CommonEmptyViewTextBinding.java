/*
 * Text-only counterpart of the empty-state binding: common_empty_view_text has a ConstraintLayout
 * root and one required tv_tip TextView. With a single child, bind checks it directly and needs no
 * id tracked through nested lookups.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class CommonEmptyViewTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTip;

    public CommonEmptyViewTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvTip = tvTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonEmptyViewTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater has no parent type to build layout params from, so the
        // root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonEmptyViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_empty_view_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonEmptyViewTextBinding bind(@NonNull View rootView) {
        // Yields null if no descendant carries tv_tip, which leads to the exception below.
        TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip);
        if (tvTip == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_tip);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root other than a ConstraintLayout throws ClassCastException here.
        return new CommonEmptyViewTextBinding((ConstraintLayout) rootView, tvTip);
    }
}
