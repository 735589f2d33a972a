/*
 * Gives typed access to the widgets of the scan_save layout. Both inflate overloads build the view
 * tree from that resource and pass its root to bind. bind finds each required child by id in a
 * fixed order, reuses the root itself as rootLayout, and only then constructs the binding. A
 * missing child stops binding at the first absent id with a NullPointerException naming it, so an
 * instance returned by bind has every field filled. Instances hold only final view references.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ScanSaveBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRename;

    @NonNull
    public final ProgressBar pbLoadingData;

    /**
     * Same object as rootView. bind obtains it by casting the root rather than searching by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final TextView tvSaveToImg;

    @NonNull
    public final TextView tvSaveToPdf;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Assigns references without validation, so code that calls this directly rather than through
     * bind must supply non-null views itself.
     */
    public ScanSaveBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull LinearLayout bottomContainer, @NonNull ImageView ivBack,
            @NonNull ImageView ivRename, @NonNull ProgressBar pbLoadingData,
            @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvList,
            @NonNull ConstraintLayout titleContainer, @NonNull TextView tvSaveToImg,
            @NonNull TextView tvSaveToPdf, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomContainer = bottomContainer;
        this.ivBack = ivBack;
        this.ivRename = ivRename;
        this.pbLoadingData = pbLoadingData;
        this.rootLayout = rootLayout;
        this.rvList = rvList;
        this.titleContainer = titleContainer;
        this.tvSaveToImg = tvSaveToImg;
        this.tvSaveToPdf = tvSaveToPdf;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent: nothing is attached, and the XML root's layout attributes have no container
     * to produce layout parameters for.
     */
    @NonNull
    public static ScanSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is forced to false so the call returns the layout's root, which bind needs,
        // instead of the parent. Attaching, when asked for, happens in the next step.
        View root = inflater.inflate(R.layout.scan_save, parent, false);
        // A true attachToParent with a null parent fails with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanSaveBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the error path, with id left at the id just
        // tried. The block cannot fall through normally, because it ends in a return.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_rename;
            ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
            if (ivRename == null) {
                break missingId;
            }

            id = R.id.pb_loading_data;
            ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingData == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root of any other type throws ClassCastException
            // here, once the five preceding lookups have passed.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.title_container;
            ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // The two save views are checked in this order, so if both tv_save_to_img and
            // tv_save_to_pdf are missing, the error names tv_save_to_img.
            id = R.id.tv_save_to_img;
            TextView tvSaveToImg = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveToImg == null) {
                break missingId;
            }

            id = R.id.tv_save_to_pdf;
            TextView tvSaveToPdf = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveToPdf == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ScanSaveBinding((ConstraintLayout) rootView, adContainer, bottomContainer,
                    ivBack, ivRename, pbLoadingData, rootLayout, rvList, titleContainer, tvSaveToImg,
                    tvSaveToPdf, tvShare, tvTitle);
        }
        // Converts the failing numeric id into its resource name for the message. For example, a
        // missing title_container yields a message ending in that entry's full name rather than an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
