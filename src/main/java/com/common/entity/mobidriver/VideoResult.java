package com.common.entity.mobidriver;

import java.util.List;

/**
 * Payload of cloud/list: one page of cloud videos (folders included). Null when the payload has no
 * list key.
 */
public class VideoResult {

    private List<VideoInfo> list;

    public List<VideoInfo> getList() {
        return list;
    }

    public void setList(List<VideoInfo> list) {
        this.list = list;
    }
}
