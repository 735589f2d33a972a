/*
 * A count plus a time value; resetData clears both together.
 */
package com.common.entity.detect;

public class NotificationDetectShowInfo {
    // 次数
    public int count;

    public long time;

    public void resetData() {
        count = 0;
        time = 0;
    }

}
