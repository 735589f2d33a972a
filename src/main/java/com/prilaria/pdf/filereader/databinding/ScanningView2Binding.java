/*
 * Wraps the scanning_view2 layout so code can reach its views through typed fields. The views come
 * in three parallel groups, blank, large and long term, each with an image, a progress bar and a
 * list. There are also two Lottie animations, a linear layout and a text view. Either inflate
 * overload produces the tree and hands it to bind, which resolves every child by id in a fixed
 * sequence before calling the constructor. The first absent id ends binding with a
 * NullPointerException naming it, so bind never returns a partly filled binding.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.prilaria.pdf.filereader.R;

public final class ScanningView2Binding implements ViewBinding {
    @NonNull
    public final ImageView ivScanningDoneBlank;

    @NonNull
    public final ImageView ivScanningDoneLarge;

    @NonNull
    public final ImageView ivScanningLongTerm;

    @NonNull
    public final LottieAnimationView lavCompleted;

    @NonNull
    public final LottieAnimationView lavScanning;

    @NonNull
    public final LinearLayout llScanning;

    @NonNull
    public final ProgressBar pbBlank;

    @NonNull
    public final ProgressBar pbLarge;

    @NonNull
    public final ProgressBar pbLongTerm;

    @NonNull
    public final RecyclerView rvListBlank;

    @NonNull
    public final RecyclerView rvListLarge;

    @NonNull
    public final RecyclerView rvListLongTerm;

    @NonNull
    public final TextView tvScanning;

    /**
     * The root handed to bind, cast to ConstraintLayout. getRoot returns it with that type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores each reference unchecked. bind makes sure none is null before this runs, because the
     * NonNull markers are not enforced at run time.
     */
    public ScanningView2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivScanningDoneBlank, @NonNull ImageView ivScanningDoneLarge,
            @NonNull ImageView ivScanningLongTerm, @NonNull LottieAnimationView lavCompleted,
            @NonNull LottieAnimationView lavScanning, @NonNull LinearLayout llScanning,
            @NonNull ProgressBar pbBlank, @NonNull ProgressBar pbLarge,
            @NonNull ProgressBar pbLongTerm, @NonNull RecyclerView rvListBlank,
            @NonNull RecyclerView rvListLarge, @NonNull RecyclerView rvListLongTerm,
            @NonNull TextView tvScanning) {
        this.rootView = rootView;
        this.ivScanningDoneBlank = ivScanningDoneBlank;
        this.ivScanningDoneLarge = ivScanningDoneLarge;
        this.ivScanningLongTerm = ivScanningLongTerm;
        this.lavCompleted = lavCompleted;
        this.lavScanning = lavScanning;
        this.llScanning = llScanning;
        this.pbBlank = pbBlank;
        this.pbLarge = pbLarge;
        this.pbLongTerm = pbLongTerm;
        this.rvListBlank = rvListBlank;
        this.rvListLarge = rvListLarge;
        this.rvListLongTerm = rvListLongTerm;
        this.tvScanning = tvScanning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the XML root gets no layout parameters from a container, and the view is
     * left detached.
     */
    @NonNull
    public static ScanningView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanningView2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the call yields the layout's own root for bind. With
        // true it would hand back the parent instead.
        View root = inflater.inflate(R.layout.scanning_view2, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanningView2Binding bind(@NonNull View rootView) {
        int id;
        // Every failing lookup breaks to the error path below with id holding the failed resource.
        // The block itself only exits normally through its return.
        missingId: {
            // Lookups go in this order: images, animations, the linear layout, progress bars,
            // lists, then the text view. If, for example, pb_large and rv_list_blank were both
            // missing, the error would name pb_large because it is checked first.
            id = R.id.iv_scanning_done_blank;
            ImageView ivScanningDoneBlank = ViewBindings.findChildViewById(rootView, id);
            if (ivScanningDoneBlank == null) {
                break missingId;
            }

            id = R.id.iv_scanning_done_large;
            ImageView ivScanningDoneLarge = ViewBindings.findChildViewById(rootView, id);
            if (ivScanningDoneLarge == null) {
                break missingId;
            }

            id = R.id.iv_scanning_long_term;
            ImageView ivScanningLongTerm = ViewBindings.findChildViewById(rootView, id);
            if (ivScanningLongTerm == null) {
                break missingId;
            }

            id = R.id.lav_completed;
            LottieAnimationView lavCompleted = ViewBindings.findChildViewById(rootView, id);
            if (lavCompleted == null) {
                break missingId;
            }

            id = R.id.lav_scanning;
            LottieAnimationView lavScanning = ViewBindings.findChildViewById(rootView, id);
            if (lavScanning == null) {
                break missingId;
            }

            id = R.id.ll_scanning;
            LinearLayout llScanning = ViewBindings.findChildViewById(rootView, id);
            if (llScanning == null) {
                break missingId;
            }

            id = R.id.pb_blank;
            ProgressBar pbBlank = ViewBindings.findChildViewById(rootView, id);
            if (pbBlank == null) {
                break missingId;
            }

            id = R.id.pb_large;
            ProgressBar pbLarge = ViewBindings.findChildViewById(rootView, id);
            if (pbLarge == null) {
                break missingId;
            }

            id = R.id.pb_long_term;
            ProgressBar pbLongTerm = ViewBindings.findChildViewById(rootView, id);
            if (pbLongTerm == null) {
                break missingId;
            }

            id = R.id.rv_list_blank;
            RecyclerView rvListBlank = ViewBindings.findChildViewById(rootView, id);
            if (rvListBlank == null) {
                break missingId;
            }

            id = R.id.rv_list_large;
            RecyclerView rvListLarge = ViewBindings.findChildViewById(rootView, id);
            if (rvListLarge == null) {
                break missingId;
            }

            id = R.id.rv_list_long_term;
            RecyclerView rvListLongTerm = ViewBindings.findChildViewById(rootView, id);
            if (rvListLongTerm == null) {
                break missingId;
            }

            id = R.id.tv_scanning;
            TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
            if (tvScanning == null) {
                break missingId;
            }

            // The root is cast only at this point, so a root of another type throws
            // ClassCastException after all thirteen lookups have already succeeded.
            return new ScanningView2Binding((ConstraintLayout) rootView, ivScanningDoneBlank,
                    ivScanningDoneLarge, ivScanningLongTerm, lavCompleted, lavScanning, llScanning,
                    pbBlank, pbLarge, pbLongTerm, rvListBlank, rvListLarge, rvListLongTerm,
                    tvScanning);
        }
        // getResourceName converts the stored id into its full name, so the message shows a
        // readable view name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
