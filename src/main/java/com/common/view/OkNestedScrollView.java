/*
 * A NestedScrollView holding a web view with id webview that splits gestures starting on it by
 * direction. dispatchTouchEvent records the down point, and onInterceptTouchEvent checks whether
 * it lies on the web view's visible part. If so, it intercepts only moves that are more vertical
 * than horizontal and leaves the rest to the web view. The web view is looked up from onMeasure,
 * so this splitting starts after the first measure.
 */
package com.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.prilaria.pdf.filereader.R;
import com.velvirio.core.log.Logger;

public class OkNestedScrollView extends NestedScrollView {

    public static final String TAG = "OkNestedScrollView";
    private WebView webView;

    public OkNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public OkNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OkNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Once found the view is kept. While the lookup finds nothing it repeats on every measure,
     * writing the log line each time.
     */
    private void findWebView() {
        if (webView == null) {
            webView = findViewById(R.id.webview);
            Logger.e(TAG, "findWebView ==> find webview!");
        }

    }

    private float mTouchDownX, mTouchDownY;

    /**
     * 按下点是否位于WebView可见区域内
     */
    private boolean isTouchInWebViewArea() {
        if (webView == null) return false;
        final Rect rect = new Rect();
        final boolean isLocalVisibleRect = webView.getLocalVisibleRect(rect);
        if (!isLocalVisibleRect) {
            return false;
        }
        // The rect is in the WebView's coordinates and the down point in this view's, so the rect
        // is moved into this view's.
        offsetDescendantRectToMyCoords(webView, rect);
        // The rect now includes this view's scroll offset, but the down point is relative to the
        // visible area, so the scroll is removed: scrolled 300 down, a web view at 500 in the
        // content sits at 200.
        rect.offset(-getScrollX(), -getScrollY());
        Logger.d(TAG, "isTouchInContentLayout rect ==> " + rect + " \n (mTouchDownX,mTouchDownY) ==> " + mTouchDownX + "," + mTouchDownY);
        return mTouchDownX >= (float) rect.left
                && mTouchDownX <= (float) rect.right
                && mTouchDownY >= (float) rect.top
                && mTouchDownY <= (float) rect.bottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here because dispatch runs before onInterceptTouchEvent, which reads this point
        // for every event of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.mTouchDownX = ev.getX();
            this.mTouchDownY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isTouchInWebViewArea()) {
            return super.onInterceptTouchEvent(ev);
        }
        ViewParent parent = getParent();
        parent.requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The base records the pointer and start point, which its scrolling needs once a
                // later move is intercepted.
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // 纵向Intercept pdfview,横向不拦截
                float y = ev.getY();
                float mHorizontalOffset = ev.getX();
                float mVerticalOffset = y;
                // xDiff holds the vertical distance and yDiff the horizontal one; from a down at
                // (100,100), a move to (110,160) gives 60 against 10 and is intercepted, so this
                // view scrolls.
                float xDiff = Math.abs(mTouchDownY - mVerticalOffset);
                float yDiff = Math.abs(mTouchDownX - mHorizontalOffset);
                if (yDiff < xDiff) {
                    //表示上下滑动 拦截
                    return true;
                }
                break;
        }

        return false;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findWebView();
    }

}
