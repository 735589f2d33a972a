/*
 * Top-level wrapper whose "list" key, bound by getter and setter names, holds SubscriptInfo
 * entries.
 */
package com.common.entity.googlepay;

import java.util.List;

/**
 * 返回列表JSON结构
 */
public class SubscriptResult {
    private List<SubscriptInfo> list;

    public List<SubscriptInfo> getList() {
        return list;
    }

    public void setList(List<SubscriptInfo> list) {
        this.list = list;
    }
}
