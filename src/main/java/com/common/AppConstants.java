/*
 * Shared constants: keys for cloud-download and shortcut extras, caps for the home-screen bookmark
 * and recent lists, an ad item type code, and a one-day span in milliseconds.
 */
package com.common;

public interface AppConstants {

    public static final String TAG_PLAYER = "Player@";

    public static final String CLOUD_DOWNLOAD_ID = "cloud_download_id";
    public static final String CLOUD_DOWNLOAD_FILE_TYPE = "cloud_download_file_type";
    public static final String CLOUD_DOWNLOAD_FILENAME = "cloud_download_filename";
    public static final String CLOUD_DOWNLOAD_CHANNEL_TYPE = "cloud_download_channel_type";
    public static final String CLOUD_VIDEO_DEFINITION = "cloud_video_definition";

    public static final String SHORT_CUT_FILE_NAME = "fileName";
    public static final String SHORT_CUT_PAGE_NUM = "pageNum";

    int HOME_BOOKMARK_MAX_COUNT = 3;
    int HOME_RECENT_MAX_COUNT = 3;

    int CMN_ITEM_TYPE_AD = 101;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int before it is widened to long.
     */
    long ONE_DAY = 24 * 60 * 60 * 1000;

    public static final String EXTRA_KEY_JUMP_FROM = "jump_from";
}
