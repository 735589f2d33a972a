/*
 * Combines uCrop's GestureCropImageView and OverlayView, inflated from a layout, into one crop
 * widget. The constructor applies the ucrop_UCropView styled attributes to both children. It then
 * links them both ways: an aspect ratio change on the image view resizes the overlay frame, and
 * dragging the frame sets the image view's crop rectangle. Every touch raises the cropEdited flag,
 * which callers read and clear.
 */
package com.common.bisns.scan.edit.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.prilaria.pdf.filereader.R;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropStyledAttributes;

public class ImgCropView extends FrameLayout {

    public static final String TAG = "PostCropView";
    public final OverlayView overlayView;
    public GestureCropImageView cropImageView;

    public boolean cropEdited;

    public ImgCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.post_ucrop_view, this, true);

        cropImageView = findViewById(R.id.image_view_crop);
        overlayView = findViewById(R.id.view_overlay);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.yalantis.ucrop.R.styleable.ucrop_UCropView);
        UCropStyledAttributes.process(overlayView, ta);
        UCropStyledAttributes.process(cropImageView, ta);
        // Both process calls read the same TypedArray, so it can only be recycled after the second
        // one.
        ta.recycle();

        initListeners();
    }

    /**
     * The overlay listener reads the cropImageView field at call time, so after a reset it reaches
     * the new image view.
     */
    public final void initListeners() {
        cropImageView.setCropBoundsChangeListener(new CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float cropRatio) {
                overlayView.setTargetAspectRatio(cropRatio);
            }
        });
        overlayView.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                cropImageView.setCropRect(cropRect);
            }
        });
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false tells the framework that this container does not scroll, so children
        // show their pressed state without delay.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is set before dispatch for every event, including a plain tap. It stays true until
        // setCropEdited clears it.
        cropEdited = true;
        return super.dispatchTouchEvent(ev);
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    @NonNull
    public OverlayView getOverlayView() {
        return overlayView;
    }

    public void resetCropImageView() {
        removeView(cropImageView);
        cropImageView = new GestureCropImageView(getContext());
        initListeners();
        // This gives the new image view the overlay's current frame, so both agree on the crop
        // area before any touch.
        cropImageView.setCropRect(getOverlayView().getCropViewRect());
        // Index 0 places the image view beneath the overlay in drawing order.
        addView(cropImageView, 0);
    }

    public boolean isCropEdited() {
        return cropEdited;
    }

    public void setCropEdited(boolean cropEdited) {
        this.cropEdited = cropEdited;
    }
}
