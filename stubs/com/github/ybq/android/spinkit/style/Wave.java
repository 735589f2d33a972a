// Stand-in for com.github.ybq.android.spinkit.style.Wave (SpinKit loading animations, not served): five vertical
// bars stretching one after another in a wave; an animatable drawable, so a ProgressBar runs it while indeterminate.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class Wave extends Drawable implements Animatable {
    private static final int BAR_COUNT = 5;
    private static final long DURATION_MS = 1200L;
    /** Each bar starts its stretch this share of the cycle after the one to its left. */
    private static final float BAR_DELAY = 0.1f;
    private static final float MIN_SCALE = 0.4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public Wave() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float left = bounds.centerX() - size / 2f;
        float top = bounds.centerY() - size / 2f;
        float slot = size / (float) BAR_COUNT;
        float barWidth = slot * 0.6f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float scale = barScale(progress - i * BAR_DELAY);
            float barHeight = size * scale;
            float x = left + i * slot + (slot - barWidth) / 2f;
            float y = top + (size - barHeight) / 2f;
            canvas.drawRect(x, y, x + barWidth, y + barHeight, paint);
        }
    }

    /** Stretch of a bar at the given point of its cycle: up to full height and back in the first 40%, rest short. */
    private static float barScale(float phase) {
        phase = phase - (float) Math.floor(phase);
        if (phase < 0.2f) {
            return MIN_SCALE + (1f - MIN_SCALE) * (phase / 0.2f);
        }
        if (phase < 0.4f) {
            return 1f - (1f - MIN_SCALE) * ((phase - 0.2f) / 0.2f);
        }
        return MIN_SCALE;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
