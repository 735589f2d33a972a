/*
 * Holds shared ad constants: an expiry time, file-open interstitial pacing and a page tag.
 */
package com.common.ad;

public interface AdConstants {
    long AD_EXPIRED_TIME = 3480000L;

    /**
     * 打开文件插屏广告
     */
    int FILE_OPEN_AD_START_SHOW_INDEX = 2;
    int FILE_OPEN_AD_GAP_COUNT = 3;

    Object TAG_AD_PAGE = new Object();
}
