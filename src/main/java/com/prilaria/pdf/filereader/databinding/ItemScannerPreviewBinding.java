/*
 * Wraps the item_scanner_preview layout, exposing its LinearLayout root and the required ImageView
 * iv_item_preview. inflate turns the layout resource into views and calls bind, which looks the
 * child up among the root's descendants and throws if it is absent.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ItemScannerPreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivItemPreview;

    public ItemScannerPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivItemPreview) {
        this.rootView = rootView;
        this.ivItemPreview = ivItemPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScannerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScannerPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done explicitly after inflation; a null parent with attachToParent true
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_scanner_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScannerPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_item_preview;
            ImageView ivItemPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPreview == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; otherwise it throws
            // ClassCastException.
            return new ItemScannerPreviewBinding((LinearLayout) rootView, ivItemPreview);
        }
        // Only a missing iv_item_preview gets here, so its resource name fills the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
