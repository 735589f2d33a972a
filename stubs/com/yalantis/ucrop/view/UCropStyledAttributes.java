// Stand-in for the public processStyledAttributes(TypedArray) that later uCrop 2.2.x gives OverlayView and
// CropImageView: the served com.yalantis:ucrop:2.2.0 has them protected, so this helper, living in their package,
// applies a ucrop_UCropView TypedArray to both views for code in other packages.
package com.yalantis.ucrop.view;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

public final class UCropStyledAttributes {
    private UCropStyledAttributes() {
    }

    public static void process(@NonNull OverlayView overlayView, @NonNull TypedArray attributes) {
        overlayView.processStyledAttributes(attributes);
    }

    public static void process(@NonNull CropImageView cropImageView, @NonNull TypedArray attributes) {
        cropImageView.processStyledAttributes(attributes);
    }
}
