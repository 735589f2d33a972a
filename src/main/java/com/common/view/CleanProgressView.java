/*
 * Draws a circular progress ring: a thin full circle as the track, with a thicker arc over it that
 * starts at the top and sweeps clockwise in proportion to progress out of PROGRESS_MAX. onLayout
 * sizes the arc's bounds to the view, and setProgress stores the value and calls invalidate so the
 * next onDraw sweeps the new angle.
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

import com.velvirio.core.util.DisplayUtil;

public class CleanProgressView extends View {

    public static final int PROGRESS_MAX = 100;

    private Paint mGrayRingPaint;
    private Paint mColorRingPaint;
    private RectF rectF;
    private int ringWidth;       // 环的宽度
    private int progress;        // 当前进度
    private int ringProgressWidth;

    public CleanProgressView(Context context) {
        this(context, null);
    }

    public CleanProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        ringWidth = DisplayUtil.dip2px(getContext(), 1);
        ringProgressWidth = DisplayUtil.dip2px(getContext(), 2.5f);
        mGrayRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayRingPaint.setAntiAlias(true);  //抗锯齿
        mGrayRingPaint.setStyle(Paint.Style.STROKE);
        mGrayRingPaint.setStrokeCap(Paint.Cap.ROUND);   // 圆角
        mGrayRingPaint.setStrokeWidth(ringWidth);
        mGrayRingPaint.setColor(Color.parseColor("#367BFE"));

        mColorRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorRingPaint.setAntiAlias(true);  //抗锯齿
        mColorRingPaint.setStyle(Paint.Style.STROKE);
        mColorRingPaint.setStrokeCap(Paint.Cap.ROUND);   // 圆角
        mColorRingPaint.setStrokeWidth(ringProgressWidth);
        mColorRingPaint.setColor(Color.parseColor("#367BFE"));

        rectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is centered in the view with a radius taken from the height alone. The radius
        // is reduced by the track width so the stroke, drawn centered on the radius, stays inside
        // the top and bottom edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getHeight() - ringWidth) / 2f, mGrayRingPaint);
        // Multiplying by 1f first keeps the division in floats: progress 25 gives 25 / 100 * 360 =
        // 90 degrees, where integer division would give 0 for anything below 100.
        float curAngle = progress * 1f / PROGRESS_MAX * 360;
        canvas.drawArc(rectF, -90, curAngle, false, mColorRingPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Inset by half the progress stroke width on each side, since a stroke is drawn centered
        // on the oval's edge and would otherwise be clipped by the view's bounds.
        rectF.left = ringProgressWidth / 2f;
        rectF.top = ringProgressWidth / 2f;
        rectF.right = getWidth() - ringProgressWidth / 2f;
        rectF.bottom = getHeight() - ringProgressWidth / 2f;
    }

    /**
     * The range annotation is only a build-time hint; the value is stored as passed, and onDraw
     * sweeps whatever angle it yields.
     */
    public void setProgress(@IntRange(from = 0, to = PROGRESS_MAX) int progress) {
        this.progress = progress;
        invalidate();
    }

}
