package com.cyvevo.adsdk.search.entity;

/**
 * One hot search word shown in the hotword view; a tap opens a web search for it.
 */
public class HotwordBean {
    public String keyword;
}
