/*
 * Shared constants: intent extra keys, a list item type, caps for home-screen lists, a log tag and
 * a day length; interface fields are implicitly public static final.
 */
package com.common.contanst;

public interface AppConstants
{
    String EXTRA_KEY_JUMP_FROM = "jump_from";

    int CMN_ITEM_TYPE_AD = 101; // 通用条目布局-广告

    int HOME_RECENT_MAX_COUNT = 3; //首页只显示3条最近打开记录

    int HOME_BOOKMARK_MAX_COUNT = 3; //首页只显示3条书签记录

    String TAG_PLAYER = "Player@";

    // 云端下载相关
    String CLOUD_DOWNLOAD_ID = "cloud_download_id";
    String CLOUD_DOWNLOAD_FILENAME = "cloud_download_filename";
    String CLOUD_DOWNLOAD_FILE_TYPE = "cloud_download_file_type";
    String CLOUD_DOWNLOAD_CHANNEL_TYPE = "cloud_download_channel_type";
    String CLOUD_VIDEO_DEFINITION = "cloud_video_definition";

    String SHORT_CUT_FILE_NAME = "fileName";
    String SHORT_CUT_PAGE_NUM = "pageNum";

    /**
     * Milliseconds per day: 24*60*60 is the int 86400, and multiplying by 1000L widens to long,
     * giving 86,400,000.
     */
    long ONE_DAY = 24 * 60 * 60 * 1000L;

}
