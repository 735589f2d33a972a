package com.common.entity.search;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One word of the backend's novel/hot-tags (hot searches) and novel/associate-tags (suggestions
 * for the typed text) replies: {"name": "..."}.
 */
public class SearchWord {
    @JSONField(name = "name")
    public String name;
}
