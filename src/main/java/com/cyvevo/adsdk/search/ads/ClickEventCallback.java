package com.cyvevo.adsdk.search.ads;

/**
 * Host callback of FwSearchAdManager: hears taps on the hotword view and pages the browser
 * failed to load.
 */
public interface ClickEventCallback {

    /**
     * @param type 1 a hotword was tapped, 2 the H5 game entry was tapped
     * @param word the tapped hotword, or the game's name
     */
    void onEventClick(int type, String word);

    /**
     * @param url the url the browser could not load
     */
    void onLoadUrlError(String url);
}
