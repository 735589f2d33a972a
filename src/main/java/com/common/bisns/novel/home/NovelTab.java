/*
 * Fixes the three home tabs, pairing each pager position with its tab title; NovelHomeFragment
 * relies on its page list following this order.
 */
package com.common.bisns.novel.home;

/**
 * main tabs for novel list
 */
public enum NovelTab {
    CLOUD(0, "Cloud"),
    MY_FILE(1, "Downloaded"),
    UPLOAD(2, "Upload"),
    ;

    public int index;
    public String name;

    NovelTab(int i, String name) {
        this.index = i;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
