// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
// (MagicIndicator, not served): a rounded line along the bottom, under the selected tab, sliding with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the tab's content (its text). */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth long, centred on the tab. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private List<View> titleViews = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int[] colors = {Color.BLACK};
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /** Used in MODE_EXACTLY. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** One colour, or one per tab (repeating), blended while the pager scrolls. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            invalidate();
        }
    }

    @Override
    public void onTitleViewsProvided(List<View> titleViews) {
        this.titleViews = titleViews == null ? new ArrayList<>() : titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page is the one shown: the line goes there now. While the pager settles,
        // onPageScrolled still moves it from wherever the scroll is.
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleViews.size();
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        int next = Math.min(position + 1, count - 1);
        float[] from = bounds(titleViews.get(position));
        float[] to = bounds(titleViews.get(next));
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        int fromColor = colors[position % colors.length];
        int toColor = colors[next % colors.length];
        paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, fromColor, toColor));
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float[] bounds(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        float center = (left + right) / 2f;
        switch (mode) {
            case MODE_EXACTLY:
                return new float[]{center - lineWidth / 2f, center + lineWidth / 2f};
            case MODE_WRAP_CONTENT: {
                float inner = title.getWidth() - title.getPaddingLeft() - title.getPaddingRight();
                float content = inner;
                if (title instanceof TextView) {
                    TextView tv = (TextView) title;
                    content = Math.min(inner, tv.getPaint().measureText(String.valueOf(tv.getText())));
                } else if (title instanceof ViewGroup && ((ViewGroup) title).getChildCount() > 0) {
                    content = ((ViewGroup) title).getChildAt(0).getWidth();
                }
                return new float[]{center - content / 2f, center + content / 2f};
            }
            default:
                return new float[]{left, right};
        }
    }
}
