/*
 * An empty marker class: it has no fields, so its type alone is the signal.
 */
package com.common.ad.other;

/**
 * 广告初始化完成的事件
 *
 */
public class AdInitCompletedEvent {
    public AdInitCompletedEvent() {
    }
}
