/*
 * fastjson model of one pushed message from the pull response, where several JSON names differ
 * from the field names, such as task for messageId. The helpers read expiry and the extra payload,
 * and PushRepository copies bigImage into an empty smallImage before building a notification.
 */
package com.common.kernel.push.core;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class PullMessage {
    public static final String KEY_INFO = "info";
    public static final String KEY_OPERATION = "operation";


    @JSONField(name = "task")
    public String messageId;

    @JSONField(name = "messageType")
    public int messageType;

    @JSONField(name = "style")
    public int style;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "smallImg")
    public String smallImage;

    @JSONField(name = "bigImg")
    public String bigImage;

    @JSONField(name = "color")
    public String color;

    @JSONField(name = "link")
    public String link;

    @JSONField(name = "pushTime")
    public long pushTime;

    @JSONField(name = "expireTime")
    public long expireTime;

    @JSONField(name = "imgCount")
    public int imageCount;

    @JSONField(name = "extra")
    public JSONObject extra;

    /**
     * An expireTime of 0 marks a message that never expires.
     */
    public boolean isInstantMessage() {
        return expireTime == 0;
    }

    public boolean isExpired() {
        if (isInstantMessage()) {
            return false;
        }
        // expireTime is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds; a value such as 1000 counts as already expired.
        return System.currentTimeMillis() > expireTime;
    }

    @Nullable
    public <T> T getExtraInfo(Class<T> clazz) {
        if (extra != null && extra.containsKey(KEY_INFO)) {
            // Serializes the nested info object back to text and parses that into clazz; returns
            // null when extra is null or has no info key.
            return JSON.parseObject(extra.getJSONObject(KEY_INFO).toJSONString(), clazz);
        }
        return null;
    }

    @Override
    public String toString() {
        return "PullMessage{" +
                "messageId='" + messageId + '\'' +
                ", messageType=" + messageType +
                ", style=" + style +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", color='" + color + '\'' +
                ", link='" + link + '\'' +
                ", pushTime=" + pushTime +
                ", expireTime=" + expireTime +
                ", imageCount=" + imageCount +
                ", extra=" + extra +
                '}';
    }
}
