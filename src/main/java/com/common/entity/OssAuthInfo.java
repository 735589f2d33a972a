/*
 * Holds a token, a key pair, a bucket, an endpoint, a region, a directory and a drive id, filled
 * by fastjson from the named keys. isExpired checks the expire field against the device clock.
 */
package com.common.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class OssAuthInfo {
    @JSONField(name = "token")
    public String token;
    @JSONField(name = "expire")
    public long expire;
    @JSONField(name = "bucket")
    public String bucket;
    @JSONField(name = "access_key")
    public String access_key;
    @JSONField(name = "access_secret")
    public String access_secret;
    @JSONField(name = "endpoint")
    public String endpoint;
    @JSONField(name = "region")
    public String region;
    @JSONField(name = "dir")
    public String dir;
    @JSONField(name = "drive_id")
    public String drive_id;

    /**
     * expire is in seconds and is compared with the clock in milliseconds, minus a 60-second
     * margin. For example, with expire = 1000 (1,000,000 ms), the info counts as expired from
     * 940,000 ms on, because 940,000 + 60,000 is no longer below 1,000,000.
     */
    public boolean isExpired() {
        return !(System.currentTimeMillis() + 60 * 1000 < expire * 1000);
    }

    @Override
    public String toString() {
        return "OssAuthInfo{" +
                "token='" + token + '\'' +
                ", expire=" + expire +
                ", bucket='" + bucket + '\'' +
                ", access_key='" + access_key + '\'' +
                ", access_secret='" + access_secret + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", region='" + region + '\'' +
                ", dir='" + dir + '\'' +
                ", drive_id='" + drive_id + '\'' +
                '}';
    }
}
