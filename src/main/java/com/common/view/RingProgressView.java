/*
 * A thin circular progress indicator on a 0 to 100 scale: a faint full ring under a round-capped
 * arc that sweeps clockwise from the top in proportion to progress. setProgress stores the value,
 * takes the arc color from a color resource that DataHelper picks for that value, and invalidates;
 * onLayout keeps the arc bounds inset by half the stroke, and onDraw paints both.
 */
package com.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.common.utils.DataHelper;
import com.velvirio.core.util.DisplayUtil;

public class RingProgressView extends View {

    public static final int PROGRESS_MAX = 100;

    private Paint mGrayRingPaint;
    private Paint mColorRingPaint;
    private int progress;
    private RectF rectF;
    private int ringW;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        ringW = DisplayUtil.dip2px(getContext(), 3);

        mGrayRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayRingPaint.setAntiAlias(true);
        mGrayRingPaint.setStyle(Paint.Style.STROKE);
        mGrayRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mGrayRingPaint.setStrokeWidth(ringW);
        mGrayRingPaint.setColor(Color.parseColor("#1AABAEB4"));

        mColorRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorRingPaint.setAntiAlias(true);
        mColorRingPaint.setStyle(Paint.Style.STROKE);
        mColorRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mColorRingPaint.setStrokeWidth(ringW);
        mColorRingPaint.setColor(Color.parseColor("#367BFE"));

        rectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius comes from the height alone while the arc uses rectF over the full width and
        // height, so ring and arc coincide only in a square view.
        float radius = (getHeight() - ringW) / 2f;

        canvas.drawCircle(cx, cy, radius, mGrayRingPaint);

        // Example: progress 25 gives 25 / 100 * 360 = 90 degrees from the top; progress 100 closes
        // the circle.
        float endAngle = progress * 1f / PROGRESS_MAX * 360;
        canvas.drawArc(rectF, -90f, endAngle, false, mColorRingPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        rectF.left = ringW / 2f;
        rectF.top = ringW / 2f;
        rectF.right = getWidth() - ringW / 2f;
        rectF.bottom = getHeight() - ringW / 2f;
    }

    public void setProgress(@IntRange(from = 0, to = PROGRESS_MAX) int progress) {
        this.progress = progress;
        // DataHelper returns a color resource id, resolved here against this view's resources; the
        // constructor's arc color holds only until the first call.
        mColorRingPaint.setColor(getResources().getColor(DataHelper.getRingProgressColor(progress)));
        invalidate();
    }
}
