/*
 * Wraps one item_file_history layout, whose root is a LinearLayout, and exposes two images, an
 * inner LinearLayout and two text views. The inflate overloads inflate that layout and call bind.
 * bind finds all five children in a fixed order before constructing the binding. If any child is
 * missing, bind throws a NullPointerException naming the first missing id, so the fields are never
 * null.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

/**
 * rootView is typed LinearLayout here, unlike the ConstraintLayout roots of the other item
 * bindings.
 */
public final class ItemFileHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView historyChoose;

    @NonNull
    public final LinearLayout historyContent;

    @NonNull
    public final ImageView ivFileDownload;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvProgressSize;

    /**
     * Only assigns the references; the presence checks are made in bind before it is called.
     */
    public ItemFileHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView historyChoose,
                                  @NonNull LinearLayout historyContent, @NonNull ImageView ivFileDownload,
                                  @NonNull TextView tvFileName, @NonNull TextView tvProgressSize) {
        this.rootView = rootView;
        this.historyChoose = historyChoose;
        this.historyContent = historyContent;
        this.ivFileDownload = ivFileDownload;
        this.tvFileName = tvFileName;
        this.tvProgressSize = tvProgressSize;
    }

    /**
     * Returns the LinearLayout root held since construction.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to a null parent and no attaching, leaving the new tree unparented.
     */
    @NonNull
    public static ItemFileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back; the parent only lends layout
        // params.
        View root = inflater.inflate(R.layout.item_file_history, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up history_choose, history_content, iv_file_download, tv_file_name and
     * tv_progress_size in that order. The root must be a LinearLayout, or the cast before the
     * constructor call throws ClassCastException.
     */
    @NonNull
    public static ItemFileHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block, skipping the constructor and reaching the error
        // path below.
        missingId: {
            id = R.id.history_choose;
            ImageView historyChoose = ViewBindings.findChildViewById(rootView, id);
            if (historyChoose == null) {
                break missingId;
            }

            id = R.id.history_content;
            LinearLayout historyContent = ViewBindings.findChildViewById(rootView, id);
            if (historyContent == null) {
                break missingId;
            }

            id = R.id.iv_file_download;
            ImageView ivFileDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivFileDownload == null) {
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

            return new ItemFileHistoryBinding((LinearLayout) rootView, historyChoose, historyContent,
                    ivFileDownload, tvFileName, tvProgressSize);
        }
        // id holds the first id not found; for example, if tv_file_name is missing, the three
        // lookups before it succeed and the message names tv_file_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
