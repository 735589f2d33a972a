/*
 * A circular progress indicator on a 0 to 1000 scale: a full background ring with a vertical
 * gradient shader, under a round-capped arc drawn clockwise from the top whose sweep and color
 * follow the progress value. setProgress stores the value, picks one of three arc colors and
 * requests a redraw; onLayout sizes the arc bounds and the gradient, and onDraw paints both from
 * those fields.
 */
package com.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.velvirio.core.util.DisplayUtil;

public class RingColorProgressView extends View {

    public static final int PROGRESS_MAX = 1000;
    private Paint mGrayRingPaint;
    private Paint mColorRingPaint;
    private int progress;
    private RectF rectF;
    private int ringW;

    private LinearGradient linearGradient;
    private SweepGradient sweepGradient1;
    private SweepGradient sweepGradient2;
    private SweepGradient sweepGradient3;

    private Matrix matrix;

    public RingColorProgressView(Context context) {
        this(context, null);
    }

    public RingColorProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingColorProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        // Stroke width in pixels; the arc bounds in onLayout are inset by half of it so the stroke
        // is not clipped at the view edges.
        ringW = DisplayUtil.dip2px(getContext(), 8);

        mGrayRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayRingPaint.setAntiAlias(true);
        mGrayRingPaint.setStyle(Paint.Style.STROKE);
        mGrayRingPaint.setStrokeCap(Paint.Cap.BUTT);
        mGrayRingPaint.setStrokeWidth(ringW);
        mGrayRingPaint.setColor(Color.parseColor("#BFFFFFFF"));

        mColorRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorRingPaint.setAntiAlias(true);
        mColorRingPaint.setStyle(Paint.Style.STROKE);
        mColorRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mColorRingPaint.setStrokeWidth(ringW);
        mColorRingPaint.setColor(Color.parseColor("#D9D9D9"));

        rectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring's radius uses only the height, while the arc fills rectF across width and
        // height, so the two line up only in a square view. Example: a 100 by 100 view with ringW
        // 8 gives radius 46 around (50, 50) and rectF from 4 to 96.
        float radius = (getHeight() - ringW) / 2f;

        canvas.drawCircle(cx, cy, radius, mGrayRingPaint);

        // Maps progress to degrees: 250 gives 250 / 1000 * 360 = 90, a quarter ring sweeping
        // clockwise from -90, the top.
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
        if (linearGradient == null) {
            // Created once on the first layout; it spans 0 to ringW down from the view's top, and
            // CLAMP repeats the end color below that.
            linearGradient = new LinearGradient(0, 0, 0, ringW, Color.parseColor("#FCFCFD"), Color.parseColor("#EFEFF1"), Shader.TileMode.CLAMP);
        }
        // With a shader set, the ring takes its colors from the gradient instead of the solid
        // color set in the constructor.
        mGrayRingPaint.setShader(linearGradient);
    }

    public void setProgress(@IntRange(from = 0, to = PROGRESS_MAX) int progress) {
        this.progress = progress;
        // Below 300, 300 to 499, and 500 or more each get their own arc color; for example 450
        // takes the second.
        if (progress < 300) {
            mColorRingPaint.setColor(Color.parseColor("#63FF98"));
        } else if (progress < 500) {
            mColorRingPaint.setColor(Color.parseColor("#FFA654"));
        } else {
            mColorRingPaint.setColor(Color.parseColor("#FB5556"));
        }
        invalidate();
    }
}
