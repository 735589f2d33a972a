/*
 * A WebView that shares horizontal drags with an enclosing ViewPager. On touch down it finds the
 * nearest ViewPager ancestor and asks it not to intercept. Moves past 10 pixels hand control back
 * to the pager when they are more vertical than horizontal, and hitting a horizontal scroll edge
 * releases the pager so it can change page.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyWebView(Context context) {
        this(context,null);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private float mStartX;
    private float mStartY;

    private ViewParent targetVp;

    /**
     * Walks up the parents and caches the first ViewPager found. The cache is never cleared; null
     * is returned, and nothing cached, when no ancestor is a ViewPager.
     */
    @Nullable
    private ViewParent findTargetParent() {
        if(targetVp != null){
            return targetVp;
        }

        ViewParent parent = getParent();
        while ( parent != null){
            if(parent instanceof ViewPager){
                targetVp = parent;
                return targetVp;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // View滚到左边界或右边界了
        if(clampedX){
            // Releasing the pager lets it intercept the next move as a page swipe.
            if(targetVp != null) {
                targetVp.requestDisallowInterceptTouchEvent(false);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                ViewParent curVp = findTargetParent();
                if (curVp != null) {
                    targetVp.requestDisallowInterceptTouchEvent(true);
                }
            break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                float dx = curX - mStartX;
                float dy = curY - mStartY;
                // Distances are measured from the down point, not the previous move. With the
                // 10-pixel threshold, dx 30 and dy 5 keep the pager blocked, while dx 12 and dy 40
                // release it.
                if(Math.abs(dx) > 10){
                    // dx > dy 向右或向左滑动
                    if(Math.abs(dx) > Math.abs(dy)){
                        if(targetVp != null) {
                            targetVp.requestDisallowInterceptTouchEvent(true);
                        }
                    }else {
                        if(targetVp != null) {
                            targetVp.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            break;
        }
        return super.onTouchEvent(event);
    }
}
