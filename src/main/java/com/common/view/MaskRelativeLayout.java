/*
 * A RelativeLayout that absorbs any touch reaching its own handler, so the views beneath it get
 * nothing while its children still receive events first.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaskRelativeLayout extends RelativeLayout {
    public MaskRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public MaskRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaskRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * No base handling runs here, so a click listener on this layout is not called by taps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
