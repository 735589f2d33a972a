/*
 * Draws a circular download progress ring: a full background ring, with an arc over it that starts
 * at twelve o'clock and grows clockwise in proportion to a 0 to 100 progress value. The
 * constructor reads the ring width from XML attributes, falling back to 2dp, and builds both
 * stroke paints with that width. onLayout sizes the arc rectangle from the view bounds.
 * setProgress stores the value and invalidates, so onDraw repaints with the new sweep.
 */
package com.common.view.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DisplayUtil;

/**
 * Ring progress shown while downloading
 */
public class DownloadProgressView extends View {

    /**
     * Progress value that maps to a full 360 degree sweep.
     */
    public static final int PROGRESS_MAX = 100;

    /**
     * Default stroke width in pixels, used when the layout does not set the ring width attribute.
     */
    private float defRingWidth = DisplayUtil.dip2px(AppModule.provideAppContext(), 2);

    private Paint mGrayRingPaint;
    private Paint mColorRingPaint;//downloading progress paint

    private float ringW;//ring width

    private int progress;//current progress

    private RectF rectF;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the radius is reduced by half the stroke on each
        // side to keep the ring inside the view's height.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getHeight() - ringW) / 2f, mGrayRingPaint);
        // Multiplying by 1.0f avoids integer division; for example, progress 25 gives 25 / 100 *
        // 360 = 90 degrees, while integer 25 / 100 would be 0.
        float sweep = progress * 1.0f / PROGRESS_MAX * 360;
        // A start angle of -90 puts the arc's origin at the top, and a positive sweep runs
        // clockwise.
        canvas.drawArc(rectF, -90, sweep, false, mColorRingPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Insets the arc bounds by half the stroke width on every side, so the stroke is not
        // clipped at the view edges.
        rectF.left = ringW / 2f;
        rectF.top = ringW / 2f;
        rectF.right = getWidth() - ringW / 2f;
        rectF.bottom = getHeight() - ringW / 2f;
    }

    /**
     * Set download progress
     *
     * @param progress 0<=progress<=100
     */
    public void setProgress(@IntRange(from = 0, to = PROGRESS_MAX) int progress) {
        // The value is not clamped; the annotation only documents the 0 to 100 range.
        this.progress = progress;
        // Schedules a redraw so onDraw picks up the new sweep.
        invalidate();
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressView, defStyleAttr, 0);
        // Index 0 is the first attribute of the DownloadProgressView styleable.
        ringW = a.getDimension(0, defRingWidth);
        a.recycle();

        mGrayRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayRingPaint.setAntiAlias(true);
        mGrayRingPaint.setStyle(Paint.Style.STROKE);
        mGrayRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mGrayRingPaint.setStrokeWidth(ringW);
        mGrayRingPaint.setColor(Color.parseColor("#406D6F82"));

        mColorRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorRingPaint.setAntiAlias(true);
        mColorRingPaint.setStyle(Paint.Style.STROKE);
        mColorRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mColorRingPaint.setStrokeWidth(ringW);
        mColorRingPaint.setColor(Color.parseColor("#367BFE"));

        // Bounds are filled in by onLayout before drawing.
        rectF = new RectF();
    }
}
