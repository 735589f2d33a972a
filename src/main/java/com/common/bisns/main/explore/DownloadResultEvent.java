/*
 * Carries whether a download succeeded and where its file was stored locally.
 */
package com.common.bisns.main.explore;

public class DownloadResultEvent {
    public boolean isSuccess;
    public String localStoragePath;
}
