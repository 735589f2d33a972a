package com.obvelia.stats.common;

import java.util.List;

/**
 * 过滤事件配置：开启时，列表中的事件不上报。
 * Public fields, so the config can be filled straight from JSON by a subclass of BaseStatsManager.
 */
public class FilterEventsConfig {

    /**
     * 是否开启过滤
     */
    public boolean isFilter;

    /**
     * 需要过滤的事件名
     */
    public List<String> events;

    @Override
    public String toString() {
        return "FilterEventsConfig{" +
                "isFilter=" + isFilter +
                ", events=" + events +
                '}';
    }
}
