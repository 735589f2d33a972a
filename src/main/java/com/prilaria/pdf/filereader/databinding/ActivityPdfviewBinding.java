/*
 * Binds the activity_pdfview layout: inflate builds the tree from that resource and bind resolves
 * five children by id, among them a PDFView and the custom ReaderTitleView and
 * DownloadProgressView. A binding is returned only when all five are present and of the declared
 * classes; otherwise bind throws, naming the first missing id.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.ReaderTitleView;
import com.common.view.download.DownloadProgressView;
import com.prilaria.pdf.filereader.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView ivScreenRotation;

    @NonNull
    public final DownloadProgressView pbDownload;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final ReaderTitleView titleContainer;

    /**
     * Takes the six references as they are; bind is what ensures none is null.
     */
    public ActivityPdfviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull ImageView ivScreenRotation, @NonNull DownloadProgressView pbDownload, @NonNull PDFView pdfView,
            @NonNull ReaderTitleView titleContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivScreenRotation = ivScreenRotation;
        this.pbDownload = pbDownload;
        this.pdfView = pdfView;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false the inflater only uses parent for LayoutParams; the later
        // addView does the attach and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pdfview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfviewBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed, so the code after this block can name
        // it.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.iv_screen_rotation;
            ImageView ivScreenRotation = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenRotation == null) {
                break missingId;
            }

            id = R.id.pb_download;
            DownloadProgressView pbDownload = ViewBindings.findChildViewById(rootView, id);
            if (pbDownload == null) {
                break missingId;
            }

            // The id here is R.id.pdfView in camel case, unlike the underscored ids around it; the
            // layout has to keep this exact name or the lookup fails.
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.title_container;
            ReaderTitleView titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // Only reached after all five lookups succeed; a layout whose root is not a
            // ConstraintLayout fails at this cast.
            return new ActivityPdfviewBinding((ConstraintLayout) rootView, adContainer, ivScreenRotation, pbDownload,
                    pdfView, titleContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
