/*
 * A click listener that forwards a click to onNoDoubleClick only when more than 600 ms have passed
 * since the last forwarded click.
 */
package com.common.view;

import android.view.View;

import java.util.concurrent.TimeUnit;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 600;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.nanoTime();
        // Dropped taps don't reset the clock: taps at 0, 400 and 800 ms forward the first and
        // third.
        if (TimeUnit.NANOSECONDS.toMillis(currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

}
