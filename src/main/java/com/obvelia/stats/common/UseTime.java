package com.obvelia.stats.common;

/**
 * 在线时长记录。BaseStatsManager queues these and posts them as a gzipped JSON array, so the public
 * fields are the JSON keys.
 */
public class UseTime {

    /**
     * 开始时间，毫秒
     */
    public long startTime;

    /**
     * 结束时间，毫秒
     */
    public long endTime;

    /**
     * 时长，毫秒
     */
    public long duration;
}
