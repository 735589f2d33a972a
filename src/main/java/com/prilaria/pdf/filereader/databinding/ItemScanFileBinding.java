/*
 * Wraps the item_scan_file layout, exposing a FrameLayout root and its required descendant
 * tv_file_name as final fields. inflate builds the views and delegates to bind, which can also
 * take a tree inflated by other code.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ItemScanFileBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvFileName;

    public ItemScanFileBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the root's layout params; when
        // attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_scan_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanFileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_file_name;
            // A null result means the layout lacks this id, and the break skips straight to the
            // exception.
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // Casting requires the root to be a FrameLayout, otherwise ClassCastException is
            // thrown.
            return new ItemScanFileBinding((FrameLayout) rootView, tvFileName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
