/*
 * Binds the scanning_view layout: two Lottie animations, a list and three text views, all
 * required, under a ConstraintLayout root. The inflate overloads create the tree and delegate to
 * bind. bind looks up each child by id in field order and constructs the binding only when all six
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prilaria.pdf.filereader.R;

public final class ScanningViewBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView lavCompleted;

    @NonNull
    public final LottieAnimationView lavScanning;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvScanning;

    @NonNull
    public final TextView tvScanningProgress;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Performs no checks, so callers other than bind must pass non-null views themselves.
     */
    public ScanningViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lavCompleted, @NonNull LottieAnimationView lavScanning,
            @NonNull RecyclerView rvList, @NonNull TextView tvDone, @NonNull TextView tvScanning,
            @NonNull TextView tvScanningProgress) {
        this.rootView = rootView;
        this.lavCompleted = lavCompleted;
        this.lavScanning = lavScanning;
        this.rvList = rvList;
        this.tvDone = tvDone;
        this.tvScanning = tvScanning;
        this.tvScanningProgress = tvScanningProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanningViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanningViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so bind gets the layout's root instead of the parent. When
        // attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.scanning_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanningViewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that a break leaves the failing id in it. For
        // example, if tv_done is absent, id equals R.id.tv_done and the later lookups never run.
        missingId: {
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

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tv_scanning;
            TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
            if (tvScanning == null) {
                break missingId;
            }

            id = R.id.tv_scanning_progress;
            TextView tvScanningProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvScanningProgress == null) {
                break missingId;
            }

            // The root is cast here, so a root of another type throws ClassCastException even
            // though all six children were found.
            return new ScanningViewBinding((ConstraintLayout) rootView, lavCompleted, lavScanning,
                    rvList, tvDone, tvScanning, tvScanningProgress);
        }
        // Only the first missing id in lookup order is reported, and the message uses its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
