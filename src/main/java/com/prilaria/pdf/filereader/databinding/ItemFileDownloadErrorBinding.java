/*
 * Gives typed access to the views of one item_file_download_error layout: a checkbox, four images
 * and three text views. inflate builds the tree and calls bind, which checks all eight child ids
 * one after another before it calls the constructor. The constructor only stores references, so
 * bind is the path that ensures every field is non-null. If any id is absent, bind stops at it and
 * throws a NullPointerException naming that id's resource.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/**
 * All eight view fields plus the root are final and filled only by the constructor.
 */
public final class ItemFileDownloadErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbChoose;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final ImageView morePop;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvProgressSize;

    @NonNull
    public final TextView tvSpeed;

    /**
     * Takes the views already found by bind; calling it directly skips the presence checks bind
     * makes.
     */
    public ItemFileDownloadErrorBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChoose,
                                        @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivFile,
                                        @NonNull ImageView morePop, @NonNull TextView tvFileName,
                                        @NonNull TextView tvProgressSize, @NonNull TextView tvSpeed) {
        this.rootView = rootView;
        this.cbChoose = cbChoose;
        this.ivDelete = ivDelete;
        this.ivDownload = ivDownload;
        this.ivFile = ivFile;
        this.morePop = morePop;
        this.tvFileName = tvFileName;
        this.tvProgressSize = tvProgressSize;
        this.tvSpeed = tvSpeed;
    }

    /**
     * Returns the root object from construction, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the inflater has no container to build the root's layout
     * params from.
     */
    @NonNull
    public static ItemFileDownloadErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileDownloadErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params; attachToRoot stays false so
        // the inflated root, not the parent, comes back.
        View root = inflater.inflate(R.layout.item_file_download_error, parent, false);
        // If attachToParent is true with a null parent, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves cb_choose, iv_delete, iv_download, iv_file, more_pop, tv_file_name,
     * tv_progress_size and tv_speed in that order among the root's descendants. The root must be a
     * ConstraintLayout, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static ItemFileDownloadErrorBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out here and skips the constructor, so no partial binding is
        // ever returned.
        missingId: {
            id = R.id.cb_choose;
            CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
            if (cbChoose == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_file;
            ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
                break missingId;
            }

            id = R.id.more_pop;
            ImageView morePop = ViewBindings.findChildViewById(rootView, id);
            if (morePop == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_progress_size;
            TextView tvProgressSize = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressSize == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null views.
            return new ItemFileDownloadErrorBinding((ConstraintLayout) rootView, cbChoose, ivDelete,
                    ivDownload, ivFile, morePop, tvFileName, tvProgressSize, tvSpeed);
        }
        // id names the first failed lookup; for example, if iv_delete is missing, only cb_choose
        // was found before it and the message names iv_delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
