package com.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.velvirio.core.util.DisplayUtil;

/**
 * PDF scroll handle: a "page / total" pill at the right edge (bottom edge for horizontal swiping)
 * that follows the scroll position, can be dragged to scroll, and hides one second after
 * scrolling stops.
 */
public class ScrollPageView extends FrameLayout implements ScrollHandle {

    private static final long HIDE_DELAY_MS = 1000;

    private final TextView pageText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::hide;
    private PDFView pdfView;

    public ScrollPageView(Context context) {
        super(context);
        pageText = new TextView(context);
        pageText.setTextColor(Color.WHITE);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        pageText.setGravity(Gravity.CENTER);
        int h = DisplayUtil.dip2px(context, 12f);
        int v = DisplayUtil.dip2px(context, 6f);
        pageText.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3333333);
        background.setCornerRadius(DisplayUtil.dip2px(context, 16f));
        pageText.setBackground(background);
        addView(pageText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(INVISIBLE);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtil.dip2px(getContext(), 8f);
        if (pdfView.isSwipeVertical()) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.rightMargin = margin;
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = margin;
        }
        pdfView.addView(this, lp);
    }

    @Override
    public void destroyLayout() {
        handler.removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    /**
     * position is the scroll fraction, 0 at the top (left) and 1 at the bottom (right).
     */
    @Override
    public void setScroll(float position) {
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hideRunnable);
        }
        if (pdfView != null) {
            int length = pdfView.isSwipeVertical() ? pdfView.getHeight() : pdfView.getWidth();
            moveTo(length * position);
        }
    }

    private void moveTo(float centre) {
        if (pdfView == null) {
            return;
        }
        boolean vertical = pdfView.isSwipeVertical();
        float size = vertical ? getHeight() : getWidth();
        float parent = vertical ? pdfView.getHeight() : pdfView.getWidth();
        float start = Math.max(0, Math.min(centre - size / 2, parent - size));
        if (vertical) {
            setY(start);
        } else {
            setX(start);
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        int total = pdfView == null ? 0 : pdfView.getPageCount();
        pageText.setText(total > 0 ? pageNum + " / " + total : String.valueOf(pageNum));
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfView == null || pdfView.getPageCount() <= 0 || pdfView.documentFitsView()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                handler.removeCallbacks(hideRunnable);
                pdfView.stopFling();
                int[] location = new int[2];
                pdfView.getLocationOnScreen(location);
                boolean vertical = pdfView.isSwipeVertical();
                float touch = vertical ? event.getRawY() - location[1] : event.getRawX() - location[0];
                float length = vertical ? pdfView.getHeight() : pdfView.getWidth();
                if (length > 0) {
                    moveTo(touch);
                    pdfView.setPositionOffset(Math.max(0f, Math.min(1f, touch / length)), false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideDelayed();
                pdfView.performPageSnap();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
