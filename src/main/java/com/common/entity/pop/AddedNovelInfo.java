package com.common.entity.pop;

import com.alibaba.fastjson.JSONObject;

/**
 * One "new novels added" message of the pop service (s/push/office/pop): where the novels were added, how
 * many, the deep link that opens them and the track data reported with the pop's show and click.
 */
public class AddedNovelInfo {

    public static final String FROM_EXPLORE = "explore";
    public static final String FROM_MOBI_DRIVE = "mobidrive";

    /** The message's task id; a message without one is not shown. */
    public String task;

    /** Where the novels were added: {@link #FROM_EXPLORE} or {@link #FROM_MOBI_DRIVE}. */
    public String from;

    public int count;

    public String link;

    public JSONObject track;

    public boolean isFromExplore() {
        return FROM_EXPLORE.equalsIgnoreCase(from);
    }

    public boolean isFromMobiDrive() {
        return FROM_MOBI_DRIVE.equalsIgnoreCase(from);
    }
}
