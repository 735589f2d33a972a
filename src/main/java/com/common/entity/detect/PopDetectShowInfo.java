/*
 * Per-type popup counters plus a shared count and time. resetData zeroes every counter and the
 * time at once, so they always restart together.
 */
package com.common.entity.detect;

public class PopDetectShowInfo {

    // 次数
    public int count;

    // 广告展示次数
    public int adShowCount;

    // 大文件弹窗次数
    public int largeFilePopShowCount;

    // 相似文件弹窗次数
    public int similarFilePopShowCount;

    // 空白文件弹窗次数
    public int blankFilePopShowCount;

    public long time;

    public void resetData() {
        count = 0;
        time = 0;
        adShowCount = 0;
        largeFilePopShowCount = 0;
        similarFilePopShowCount = 0;
        blankFilePopShowCount = 0;
    }

}
