/*
 * A LinearLayout that claims every touch its children leave unhandled, which keeps gestures from
 * reaching views stacked below it.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MaskLinearLayout extends LinearLayout {

    public MaskLinearLayout(Context context) {
        super(context);
    }

    public MaskLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaskLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Skipping super also means taps don't fire this layout's own click listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
