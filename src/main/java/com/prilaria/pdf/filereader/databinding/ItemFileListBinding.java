/*
 * Binds the views of one item_file_list layout, whose root is a RelativeLayout, to final fields: a
 * frame, three images, two text views and the root again as rootFile. Both inflate overloads
 * inflate the layout and call bind. bind looks up six children in a fixed order and reuses the
 * root object for rootFile, so rootFile and rootView are the same object. Any missing child id
 * makes bind throw a NullPointerException naming that id.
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

/**
 * rootView and rootFile hold the same RelativeLayout object once bind has built the binding.
 */
public final class ItemFileListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flPic;

    @NonNull
    public final ImageView ivFileDownload;

    @NonNull
    public final ImageView ivFileMenu;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final RelativeLayout rootFile;

    @NonNull
    public final TextView tvFileDateSize;

    @NonNull
    public final TextView tvFileName;

    /**
     * Assigns the references as given; when called from bind, rootView and rootFile are the same
     * object.
     */
    public ItemFileListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPic,
                               @NonNull ImageView ivFileDownload, @NonNull ImageView ivFileMenu,
                               @NonNull ImageView ivPic, @NonNull RelativeLayout rootFile,
                               @NonNull TextView tvFileDateSize, @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.flPic = flPic;
        this.ivFileDownload = ivFileDownload;
        this.ivFileMenu = ivFileMenu;
        this.ivPic = ivPic;
        this.rootFile = rootFile;
        this.tvFileDateSize = tvFileDateSize;
        this.tvFileName = tvFileName;
    }

    /**
     * Returns the RelativeLayout root, the same object stored in rootFile when built by bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated tree stays unattached.
     */
    @NonNull
    public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; the parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_file_list, parent, false);
        // When attachToParent is true, parent must be non-null for addView to succeed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up fl_pic, iv_file_download, iv_file_menu, iv_pic, tv_file_date_size and tv_file_name
     * among the root's descendants, in that order. The root must be a RelativeLayout, since it is
     * cast for both rootFile and rootView.
     */
    @NonNull
    public static ItemFileListBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block is the only way to reach the error path; the return inside
        // runs only when every lookup succeeded.
        missingId: {
            id = R.id.fl_pic;
            FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
            if (flPic == null) {
                break missingId;
            }

            id = R.id.iv_file_download;
            ImageView ivFileDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivFileDownload == null) {
                break missingId;
            }

            id = R.id.iv_file_menu;
            ImageView ivFileMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivFileMenu == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            // The root view itself is the root_file layout.
            RelativeLayout rootFile = (RelativeLayout) rootView;

            // findChildViewById searches only below the root, so the root's own view is taken by
            // the cast above rather than by a lookup.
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

            return new ItemFileListBinding((RelativeLayout) rootView, flPic, ivFileDownload,
                    ivFileMenu, ivPic, rootFile, tvFileDateSize, tvFileName);
        }
        // id is the first id not found; for example, if iv_pic is missing, the message names
        // iv_pic and the two text views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
