package com.common.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope of every backend reply, parsed by the fastjson converter:
 * {"code": 1000, "message": "...", "resultMap": {...}}. Only code 1000 is success; the payload is
 * read from "resultMap". A freshly constructed instance (code 0) counts as failed.
 */
public class AppResponse<T> {
    @JSONField(name = "code")
    public int code;

    @JSONField(name = "message", alternateNames = {"msg"})
    public String message;

    @JSONField(name = "resultMap")
    public T resultMap;

    @JSONField(serialize = false, deserialize = false)
    public boolean isSuccess() {
        return code == 1000;
    }

    @JSONField(serialize = false, deserialize = false)
    public T getData() {
        return resultMap;
    }
}
