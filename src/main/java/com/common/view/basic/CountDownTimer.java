/*
 * Counts down a set duration on a java.util.Timer thread and reports each tick to an
 * OnTimerListener. The setters only store values, and start() schedules a fixed-rate task that
 * calls back with progress on each tick and with completion at the end.
 */
package com.common.view.basic;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时
 */
public class CountDownTimer {
    private static final String TAG = "CountDownTimer";

    private Timer timer;

    /**
     * Total length in milliseconds; each unit setter overwrites it, so only the last one called
     * applies.
     */
    private int countDownTime = 60 * 1000;
    private long delay = 0;
    /**
     * Tick interval, also subtracted from the remaining time on each tick.
     */
    private long period = 1000;


    private OnTimerListener listener;

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (timer != null) timer.cancel();
    }

    public void setCountDownTime(int timeInMillis) {
        this.countDownTime = timeInMillis;
    }

    public void setDay(int day) {
        this.countDownTime = day * (24 * 60 * 60 * 1000);
    }

    public void setHour(int hour) {
        this.countDownTime = hour * (60 * 60 * 1000);
    }

    public void setMinute(int minute) {
        this.countDownTime = minute * (60 * 1000);
    }

    public void setSecond(int second) {
        this.countDownTime = second * 1000;
    }

    public void setTaskParams(long delay, long period) {
        this.delay = delay;
        this.period = period;
    }

    /**
     * Set delay and period before calling this, since they are handed to the Timer here.
     */
    public void start() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            // Copied when start() runs, so each start counts down from the full length.
            int remaining = countDownTime;

            @Override
            public void run() {
                new StringBuilder().append("倒计时: ").append(remaining / 1000).append(" 秒");
                // With 60000 ms and period 1000, the first tick leaves 59000 and reports
                // onProgress(1, 59), while the sixtieth tick reaches 0 and calls onFinished
                // instead.
                remaining -= period;
                // 倒计时结束
                if (remaining <= 0) {
                    timer.cancel();
                    // 倒计时"完成"回调
                    if (listener != null) listener.onFinished();
                } else {
                    // 倒计时"进度"回调
                    if (listener != null)
                        listener.onProgress((int) ((countDownTime - remaining) / period), (int) (remaining / period));
                }
            }
        }, delay, period);
    }

    public interface OnTimerListener {

        /**
         * 倒计时进度（已用时间，剩余时间）
         */
        void onProgress(int passTimes, int remainTimes);

        void onFinished();
    }
}
