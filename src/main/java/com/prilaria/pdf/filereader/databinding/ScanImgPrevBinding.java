/*
 * Wraps the view tree of the scan_img_prev layout so callers reach its widgets through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the tree from the layout
 * resource and hands its root to bind. bind looks up each required child by id, takes the root
 * itself as rootLayout, and passes everything to the constructor. bind can also be called on a
 * tree inflated elsewhere. Lookups run in a fixed order, and the first absent id ends binding with
 * a NullPointerException naming that resource, so bind never returns a binding with a missing
 * view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.common.view.MaskConstraintLayout;
import com.prilaria.pdf.filereader.R;

public final class ScanImgPrevBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final MaskConstraintLayout dragAnimLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivImport;

    @NonNull
    public final ImageView ivRename;

    @NonNull
    public final LottieAnimationView lavAnim;

    @NonNull
    public final ProgressBar pbLoadingData;

    /**
     * Refers to the same object as rootView: bind fills it by casting the root, not by an id
     * lookup, so no id is checked for it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final TextView tvGotIt;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTitle;

    /**
     * The top of the bound tree. getRoot returns it with the narrower ConstraintLayout type rather
     * than the plain View the interface declares.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the views as given without checking them. The NonNull markers are only hints to
     * tools, so bind is the path that makes sure every argument was actually found.
     */
    public ScanImgPrevBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull LinearLayout bottomContainer, @NonNull MaskConstraintLayout dragAnimLayout,
            @NonNull ImageView ivBack, @NonNull ImageView ivImport, @NonNull ImageView ivRename,
            @NonNull LottieAnimationView lavAnim, @NonNull ProgressBar pbLoadingData,
            @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvList,
            @NonNull ConstraintLayout titleContainer, @NonNull TextView tvGotIt,
            @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomContainer = bottomContainer;
        this.dragAnimLayout = dragAnimLayout;
        this.ivBack = ivBack;
        this.ivImport = ivImport;
        this.ivRename = ivRename;
        this.lavAnim = lavAnim;
        this.pbLoadingData = pbLoadingData;
        this.rootLayout = rootLayout;
        this.rvList = rvList;
        this.titleContainer = titleContainer;
        this.tvGotIt = tvGotIt;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the XML root's layout attributes have no
     * container to turn them into layout parameters.
     */
    @NonNull
    public static ScanImgPrevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanImgPrevBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the parent only supplies layout parameters.
        // Attaching is done separately below so that bind receives the layout's own root; inflate
        // would return the parent instead if it attached.
        View root = inflater.inflate(R.layout.scan_img_prev, parent, false);
        // When attachToParent is true the parent must be non-null, or addView is invoked on null
        // and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanImgPrevBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below with id
        // still holding the resource that was not found. Reaching the return inside the block
        // means every lookup succeeded.
        missingId: {
            // Each step assigns id before the lookup, which keeps the error message accurate. For
            // example, if ad_container is present but bottom_container is missing, the break
            // leaves id equal to R.id.bottom_container.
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

            id = R.id.drag_anim_layout;
            MaskConstraintLayout dragAnimLayout = ViewBindings.findChildViewById(rootView, id);
            if (dragAnimLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_import;
            ImageView ivImport = ViewBindings.findChildViewById(rootView, id);
            if (ivImport == null) {
                break missingId;
            }

            id = R.id.iv_rename;
            ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
            if (ivRename == null) {
                break missingId;
            }

            id = R.id.lav_anim;
            LottieAnimationView lavAnim = ViewBindings.findChildViewById(rootView, id);
            if (lavAnim == null) {
                break missingId;
            }

            id = R.id.pb_loading_data;
            ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingData == null) {
                break missingId;
            }

            // The root is taken by cast rather than by id. If the passed view is not a
            // ConstraintLayout this throws ClassCastException here, after the eight lookups above
            // have already passed.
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

            id = R.id.tv_got_it;
            TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
            if (tvGotIt == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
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

            // The root is passed twice, as rootView and as rootLayout, so both fields point at the
            // same layout.
            return new ScanImgPrevBinding((ConstraintLayout) rootView, adContainer, bottomContainer,
                    dragAnimLayout, ivBack, ivImport, ivRename, lavAnim, pbLoadingData, rootLayout,
                    rvList, titleContainer, tvGotIt, tvSave, tvShare, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception names
        // the view instead of a bare number. Only the first missing id in lookup order is
        // reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
