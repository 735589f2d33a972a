package com.common.entity.mobidriver;

/**
 * Network kinds for the auto backup. The current connection is reported as NONE, WIFI, ETHERNET
 * (cellular or wired) or OTHER; the backup setting is WIFI (Wi-Fi only) or WIFI_ETHERNET (Wi-Fi
 * and mobile data).
 */
public enum BackupNetworkType {
    NONE,
    WIFI,
    ETHERNET,
    WIFI_ETHERNET,
    OTHER
}
