/*
 * Holds the views of one item_file_download_done layout: a checkbox, two images and three text
 * views, each as a final field. Both inflate overloads inflate the layout and pass the result to
 * bind. bind resolves the six children in a fixed order and calls the constructor only when all
 * six are present. Otherwise it throws a NullPointerException naming the first id it could not
 * find, so a binding it returns never holds a null view.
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
 * Each field is set once in the constructor and never changes afterwards.
 */
public final class ItemFileDownloadDoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbChoose;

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

    public ItemFileDownloadDoneBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChoose,
                                       @NonNull ImageView ivFile, @NonNull ImageView morePop, @NonNull TextView tvFileName,
                                       @NonNull TextView tvProgressSize, @NonNull TextView tvSpeed) {
        this.rootView = rootView;
        this.cbChoose = cbChoose;
        this.ivFile = ivFile;
        this.morePop = morePop;
        this.tvFileName = tvFileName;
        this.tvProgressSize = tvProgressSize;
        this.tvSpeed = tvSpeed;
    }

    /**
     * Returns the ConstraintLayout root held since construction; no new lookup is done.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the new tree is left unparented.
     */
    @NonNull
    public static ItemFileDownloadDoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileDownloadDoneBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so the root is
        // returned rather than the parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_file_download_done, parent, false);
        // Attaching is done by hand here, so parent must not be null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up cb_choose, iv_file, more_pop, tv_file_name, tv_progress_size and tv_speed in that
     * order, and the order decides which id an error reports. The root is cast to
     * ConstraintLayout, so any other root type fails with ClassCastException.
     */
    @NonNull
    public static ItemFileDownloadDoneBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block is the single failure path; reaching its end means
        // all six views were found.
        missingId: {
            id = R.id.cb_choose;
            CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
            if (cbChoose == null) {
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

            return new ItemFileDownloadDoneBinding((ConstraintLayout) rootView, cbChoose, ivFile,
                    morePop, tvFileName, tvProgressSize, tvSpeed);
        }
        // id is the id of the lookup that failed; for example, if only tv_speed is absent, the
        // first five lookups succeed and the message names tv_speed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
