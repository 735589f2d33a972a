/*
 * Binds the scan_tab layout, which exposes no child views, so the binding holds just its
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind rejects a
 * null view with a NullPointerException and otherwise casts it, throwing ClassCastException if the
 * root is another type.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilaria.pdf.filereader.R;

public final class ScanTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ScanTabBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the returned view is the layout root, not the parent. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.scan_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ScanTabBinding((ConstraintLayout) rootView);
    }
}
