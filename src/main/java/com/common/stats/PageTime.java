/*
 * Times a page visit: onResume stamps startTime, and onPause sets duration to the milliseconds
 * since then. For example, 10000 to 13500 gives 3500.
 */
package com.common.stats;

public class PageTime {

    public long startTime;

    public long pauseTime;

    public long duration;

    public long getDuration() {
        return duration;
    }

    public void onPause() {
        pauseTime = System.currentTimeMillis();
        duration = pauseTime - startTime;

    }

    public void onResume() {
        startTime = System.currentTimeMillis();
    }

}
