/*
 * Gives typed access to the RelativeLayout root of the item_psd_file_list layout and four of its
 * descendants. inflate builds the tree from the layout resource and hands it to bind, and bind can
 * also be called on a tree inflated elsewhere. Lookups run in a fixed order (fl_pic, iv_pic,
 * tv_file_date_size, tv_file_name) and stop at the first absent id, so a binding exists only when
 * all four are found.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ItemPsdFileListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flPic;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvFileDateSize;

    @NonNull
    public final TextView tvFileName;

    /**
     * Takes the views as given with no checks; only bind guarantees they are non-null and from one
     * tree.
     */
    public ItemPsdFileListBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flPic,
            @NonNull ImageView ivPic,
            @NonNull TextView tvFileDateSize,
            @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.flPic = flPic;
        this.ivPic = ivPic;
        this.tvFileDateSize = tvFileDateSize;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPsdFileListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPsdFileListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is done separately,
        // and parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_psd_file_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPsdFileListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_pic;
            FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
            if (flPic == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_file_date_size;
            TextView tvFileDateSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileDateSize == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            return new ItemPsdFileListBinding((RelativeLayout) rootView, flPic, ivPic,
                    tvFileDateSize, tvFileName);
        }
        // Reached only through a break, so id names the first child not found, e.g.
        // tv_file_date_size when fl_pic and iv_pic resolved but it did not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
