/*
 * Wraps the view tree inflated from the activity_novel_reader layout and exposes each required
 * child as a typed final field. The inflate overloads build that tree from the layout resource,
 * optionally attach it to a parent, and always pass the result to bind. bind looks up 28 children
 * by id in a fixed order. It either builds the binding from all of them or throws on the first one
 * that is absent, so a returned binding never holds a null view. Nothing here changes after
 * construction; the object only hands out references.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.LayerMaskConstraintLayout;
import com.common.view.MaskLinearLayout;
import com.common.view.download.DownloadProgressView;
import com.prilaria.pdf.filereader.R;

/**
 * Every field is final and assigned once in the constructor, so the references held stay fixed for
 * the binding's lifetime.
 */
public final class ActivityNovelReaderBinding implements ViewBinding {
    /**
     * Top of the inflated layout; bind obtains it by casting the view it was given, not by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final FrameLayout adWrapper;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CheckBox cbSetting;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFontSizeBig;

    @NonNull
    public final ImageView ivFontSizeSmall;

    @NonNull
    public final ImageView ivSpaceBig;

    @NonNull
    public final ImageView ivSpaceSmall;

    @NonNull
    public final LinearLayout llFontSize;

    @NonNull
    public final LinearLayout llLineSpace;

    /**
     * Declared as the custom DownloadProgressView type, so the view bind finds under pb_download
     * must be that class or a subclass of it.
     */
    @NonNull
    public final DownloadProgressView pbDownload;

    @NonNull
    public final ProgressBar pbLoadingData;

    @NonNull
    public final RadioButton rbDark;

    @NonNull
    public final RadioButton rbGreen;

    @NonNull
    public final RadioButton rbWhite;

    @NonNull
    public final RadioButton rbYellow;

    @NonNull
    public final RadioGroup rgBgs;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ConstraintLayout settingContainer;

    @NonNull
    public final MaskLinearLayout settingLayout;

    @NonNull
    public final LayerMaskConstraintLayout titleContainer;

    @NonNull
    public final TextView tvReadPercent;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvShortcut;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewNavigationHolder;

    @NonNull
    public final View viewPlaceHolder;

    /**
     * Stores the given references without any check; the non-null and type guarantees come from
     * bind, so code calling this constructor directly has to supply views that already meet them.
     */
    public ActivityNovelReaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer,
            @NonNull FrameLayout adWrapper, @NonNull LinearLayout bottomLayout, @NonNull CheckBox cbSetting,
            @NonNull ImageView ivBack, @NonNull ImageView ivFontSizeBig, @NonNull ImageView ivFontSizeSmall,
            @NonNull ImageView ivSpaceBig, @NonNull ImageView ivSpaceSmall, @NonNull LinearLayout llFontSize,
            @NonNull LinearLayout llLineSpace, @NonNull DownloadProgressView pbDownload,
            @NonNull ProgressBar pbLoadingData, @NonNull RadioButton rbDark, @NonNull RadioButton rbGreen,
            @NonNull RadioButton rbWhite, @NonNull RadioButton rbYellow, @NonNull RadioGroup rgBgs,
            @NonNull RecyclerView rvList, @NonNull ConstraintLayout settingContainer,
            @NonNull MaskLinearLayout settingLayout, @NonNull LayerMaskConstraintLayout titleContainer,
            @NonNull TextView tvReadPercent, @NonNull TextView tvShare, @NonNull TextView tvShortcut,
            @NonNull TextView tvTitle, @NonNull View viewNavigationHolder, @NonNull View viewPlaceHolder) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adWrapper = adWrapper;
        this.bottomLayout = bottomLayout;
        this.cbSetting = cbSetting;
        this.ivBack = ivBack;
        this.ivFontSizeBig = ivFontSizeBig;
        this.ivFontSizeSmall = ivFontSizeSmall;
        this.ivSpaceBig = ivSpaceBig;
        this.ivSpaceSmall = ivSpaceSmall;
        this.llFontSize = llFontSize;
        this.llLineSpace = llLineSpace;
        this.pbDownload = pbDownload;
        this.pbLoadingData = pbLoadingData;
        this.rbDark = rbDark;
        this.rbGreen = rbGreen;
        this.rbWhite = rbWhite;
        this.rbYellow = rbYellow;
        this.rgBgs = rgBgs;
        this.rvList = rvList;
        this.settingContainer = settingContainer;
        this.settingLayout = settingLayout;
        this.titleContainer = titleContainer;
        this.tvReadPercent = tvReadPercent;
        this.tvShare = tvShare;
        this.tvShortcut = tvShortcut;
        this.tvTitle = tvTitle;
        this.viewNavigationHolder = viewNavigationHolder;
        this.viewPlaceHolder = viewPlaceHolder;
    }

    /**
     * Returns the object stored as rootView; the ConstraintLayout return type narrows
     * ViewBinding's View so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's own root layout_ attributes have no parent to
     * produce LayoutParams, and the root is not attached anywhere.
     */
    @NonNull
    public static ActivityNovelReaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNovelReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent but attachToParent false, which lets it build LayoutParams for
        // that parent while leaving the attach to addView below. A null parent with attachToParent
        // true makes that addView call throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_novel_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a required view is missing the exception is thrown
        // with root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityNovelReaderBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the block, it still names the id
        // whose lookup returned null; the error path below reads it.
        int id;
        // Labeled block used as a forward jump: break missingId skips the constructor call and
        // lands on the error path. Success leaves through the return at the block's end, so the
        // throw after the block runs only on failure.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById is generic, so assigning its result to a LinearLayout inserts a
            // cast: a view that has this id but another class raises ClassCastException here
            // instead of taking the break.
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_wrapper;
            FrameLayout adWrapper = ViewBindings.findChildViewById(rootView, id);
            if (adWrapper == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.cb_setting;
            CheckBox cbSetting = ViewBindings.findChildViewById(rootView, id);
            if (cbSetting == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_font_size_big;
            ImageView ivFontSizeBig = ViewBindings.findChildViewById(rootView, id);
            if (ivFontSizeBig == null) {
                break missingId;
            }

            id = R.id.iv_font_size_small;
            ImageView ivFontSizeSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivFontSizeSmall == null) {
                break missingId;
            }

            id = R.id.iv_space_big;
            ImageView ivSpaceBig = ViewBindings.findChildViewById(rootView, id);
            if (ivSpaceBig == null) {
                break missingId;
            }

            id = R.id.iv_space_small;
            ImageView ivSpaceSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSpaceSmall == null) {
                break missingId;
            }

            id = R.id.ll_font_size;
            LinearLayout llFontSize = ViewBindings.findChildViewById(rootView, id);
            if (llFontSize == null) {
                break missingId;
            }

            id = R.id.ll_line_space;
            LinearLayout llLineSpace = ViewBindings.findChildViewById(rootView, id);
            if (llLineSpace == null) {
                break missingId;
            }

            id = R.id.pb_download;
            DownloadProgressView pbDownload = ViewBindings.findChildViewById(rootView, id);
            if (pbDownload == null) {
                break missingId;
            }

            id = R.id.pb_loading_data;
            ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingData == null) {
                break missingId;
            }

            // Lookups continue in field order, so if several views are missing only the first one
            // in this sequence is reported.
            id = R.id.rb_dark;
            RadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
            if (rbDark == null) {
                break missingId;
            }

            id = R.id.rb_green;
            RadioButton rbGreen = ViewBindings.findChildViewById(rootView, id);
            if (rbGreen == null) {
                break missingId;
            }

            id = R.id.rb_white;
            RadioButton rbWhite = ViewBindings.findChildViewById(rootView, id);
            if (rbWhite == null) {
                break missingId;
            }

            id = R.id.rb_yellow;
            RadioButton rbYellow = ViewBindings.findChildViewById(rootView, id);
            if (rbYellow == null) {
                break missingId;
            }

            id = R.id.rg_bgs;
            RadioGroup rgBgs = ViewBindings.findChildViewById(rootView, id);
            if (rgBgs == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.setting_container;
            ConstraintLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingContainer == null) {
                break missingId;
            }

            id = R.id.setting_layout;
            MaskLinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.title_container;
            LayerMaskConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.tv_read_percent;
            TextView tvReadPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvReadPercent == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_shortcut;
            TextView tvShortcut = ViewBindings.findChildViewById(rootView, id);
            if (tvShortcut == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_navigation_holder;
            // Assigned to plain View, so any class passes here; for this lookup and
            // view_place_holder only absence can fail.
            View viewNavigationHolder = ViewBindings.findChildViewById(rootView, id);
            if (viewNavigationHolder == null) {
                break missingId;
            }

            id = R.id.view_place_holder;
            View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceHolder == null) {
                break missingId;
            }

            // Reached only when all 28 lookups found a view; the cast of rootView throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ActivityNovelReaderBinding((ConstraintLayout) rootView, adContainer, adWrapper, bottomLayout,
                    cbSetting, ivBack, ivFontSizeBig, ivFontSizeSmall, ivSpaceBig, ivSpaceSmall, llFontSize, llLineSpace,
                    pbDownload, pbLoadingData, rbDark, rbGreen, rbWhite, rbYellow, rgBgs, rvList, settingContainer,
                    settingLayout, titleContainer, tvReadPercent, tvShare, tvShortcut, tvTitle, viewNavigationHolder,
                    viewPlaceHolder);
        }
        // Example: with every view up to rb_dark present but rb_green absent, the break leaves id
        // equal to R.id.rb_green, and getResourceName turns it into the full resource name ending
        // in id/rb_green.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the absence as a NullPointerException carrying that name, so the failure points
        // at the exact view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
