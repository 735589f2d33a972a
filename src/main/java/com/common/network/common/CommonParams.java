/*
 * Holds a timestamp and a track string, serialized by fastjson under those JSON keys; @Keep stops
 * shrinking from renaming them.
 */
package com.common.network.common;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CommonParams {

    @JSONField(name = "timestamp")
    public long timestamp;

    @JSONField(name = "track")
    public String track;

}
