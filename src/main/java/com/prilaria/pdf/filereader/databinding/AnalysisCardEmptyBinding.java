/*
 * Binds the analysis_card_empty layout: a ConstraintLayout root holding one required TextView,
 * tv_empty. bind looks that view up below the root and refuses to build the binding if it is
 * absent, so a returned binding always has both fields set.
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

public final class AnalysisCardEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvEmpty;

    public AnalysisCardEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AnalysisCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnalysisCardEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Attaching is a separate step, so root stays
        // the inflated layout and never becomes the parent.
        View root = inflater.inflate(R.layout.analysis_card_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnalysisCardEmptyBinding bind(@NonNull View rootView) {
        // Searches beneath the root by ID and yields null when nothing matches.
        TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
        if (tvEmpty == null) {
            // getResourceName yields the full package:type/entry name, so the error says which
            // view the layout lacks.
            String missingId = rootView.getResources().getResourceName(R.id.tv_empty);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AnalysisCardEmptyBinding((ConstraintLayout) rootView, tvEmpty);
    }
}
