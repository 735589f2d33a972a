/*
 * A ConstraintLayout that swallows touches landing on itself rather than on a child, so views
 * underneath it never receive them; its children are dispatched to as usual.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MaskConstraintLayout extends ConstraintLayout {

    public MaskConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public MaskConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaskConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Because super is not called, taps on the layout itself never reach a click listener set on
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
