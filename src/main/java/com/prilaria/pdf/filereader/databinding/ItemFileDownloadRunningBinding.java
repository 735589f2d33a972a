/*
 * Binds the views of one item_file_download_running layout: four images, a progress bar and three
 * text views, with no checkbox. Both inflate overloads inflate that layout and then call bind.
 * bind checks each of the eight child ids in a fixed order and builds the binding only when all
 * are present. A missing id ends the search at once with a NullPointerException naming that
 * resource, so the fields of a binding it returns are never null.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/**
 * The root and eight child views are final and fixed when the binding is constructed.
 */
public final class ItemFileDownloadRunningBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final ImageView morePop;

    @NonNull
    public final ProgressBar pdLoading;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvProgressSize;

    @NonNull
    public final TextView tvSpeed;

    /**
     * Stores the given references without checking them; bind performs the lookups and null checks
     * before calling it.
     */
    public ItemFileDownloadRunningBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
                                          @NonNull ImageView ivDownload, @NonNull ImageView ivFile, @NonNull ImageView morePop,
                                          @NonNull ProgressBar pdLoading, @NonNull TextView tvFileName,
                                          @NonNull TextView tvProgressSize, @NonNull TextView tvSpeed) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivDownload = ivDownload;
        this.ivFile = ivFile;
        this.morePop = morePop;
        this.pdLoading = pdLoading;
        this.tvFileName = tvFileName;
        this.tvProgressSize = tvProgressSize;
        this.tvSpeed = tvSpeed;
    }

    /**
     * Gives back the ConstraintLayout root unchanged from construction.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated tree is unattached and has no parent-derived
     * layout params.
     */
    @NonNull
    public static ItemFileDownloadRunningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileDownloadRunningBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the call returns the inflated root; the parent, if any,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.item_file_download_running, parent, false);
        // Attaching happens by hand through addView, which needs a non-null parent whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds iv_delete, iv_download, iv_file, more_pop, pd_loading, tv_file_name, tv_progress_size
     * and tv_speed in that order; id is updated before each lookup so it always names the one
     * being tried. The root must be a ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static ItemFileDownloadRunningBinding bind(@NonNull View rootView) {
        int id;
        // Each null result leaves this block early, so the return inside it runs only with all
        // eight views found.
        missingId: {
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

            id = R.id.pd_loading;
            // The progress bar is required like every other view here; a layout without pd_loading
            // makes bind throw.
            ProgressBar pdLoading = ViewBindings.findChildViewById(rootView, id);
            if (pdLoading == null) {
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

            return new ItemFileDownloadRunningBinding((ConstraintLayout) rootView, ivDelete, ivDownload,
                    ivFile, morePop, pdLoading, tvFileName, tvProgressSize, tvSpeed);
        }
        // id still holds the failed id; for example, if pd_loading is absent, the four image
        // lookups succeed and the message names pd_loading, never reaching the text views.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
