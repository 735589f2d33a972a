package com.cyvevo.adsdk.search.entity;

/**
 * The H5 game shown in the hotword view: its name, description and icon url, and the ids the
 * game page link carries (gid as utm_source, cid as utm_medium).
 */
public class GameBean {
    public String gid;
    public String cid;
    public String name;
    public String desc;
    public String icon;
}
