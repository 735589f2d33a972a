package com.obvelia.stats.common;

import java.util.List;

/**
 * 不采样事件配置：开启时，列表中的事件不进入 Firebase 上报。
 * Public fields, so the config can be filled straight from JSON by a subclass of BaseStatsManager.
 */
public class NotSampleEventsConfig {

    /**
     * 是否开启
     */
    public boolean isEnable;

    /**
     * 不采样的事件名
     */
    public List<String> events;

    @Override
    public String toString() {
        return "NotSampleEventsConfig{" +
                "isEnable=" + isEnable +
                ", events=" + events +
                '}';
    }
}
