/*
 * A ConstraintLayout that consumes every touch reaching its own onTouchEvent, so touches on its
 * empty areas don't fall through to views behind it, while children still get events first.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class LayerMaskConstraintLayout extends ConstraintLayout {

    public LayerMaskConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public LayerMaskConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LayerMaskConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LayerMaskConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning true without calling super claims each gesture, but it also skips the base click
     * handling, so taps don't trigger a click listener set on this layout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
