/*
 * A FrameLayout that only inflates img_preview into itself; attachToRoot true makes the layout's
 * views direct children of this frame.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaria.pdf.filereader.R;

public class ImagePreview extends FrameLayout {

    public ImagePreview(@NonNull Context context) {
        this(context, null);
    }

    public ImagePreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.img_preview, this, true);
    }


}
