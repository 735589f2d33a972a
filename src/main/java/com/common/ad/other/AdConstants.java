/*
 * Two integer settings that decide when file-open ads first appear and how often they repeat.
 */
package com.common.ad.other;

public interface AdConstants {
    /**
     * 文件打开广告第一次展示的序号
     */
    public static final int FILE_OPEN_AD_START_SHOW_INDEX = 2;

    /**
     * 文件打开广告的间隔次数
     */
    public static final int FILE_OPEN_AD_GAP_COUNT = 3;
}
