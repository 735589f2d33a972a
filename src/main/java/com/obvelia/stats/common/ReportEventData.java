package com.obvelia.stats.common;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.obvelia.stats.BaseStatsManager;

/**
 * One event for the new report API: a name plus optional extend fields. It is turned into the
 * upload record by StatsParamsUtils when BaseStatsManager.onEventRecNew receives it.
 */
public class ReportEventData {

    /**
     * 事件名称
     */
    private final String event;

    /**
     * 扩展参数，可为空
     */
    private final JSONObject extend;

    /**
     * Always NORMAL, so only the size and timer rules of MSG_ENG_NEW decide when the event is sent.
     */
    private final int priority = BaseStatsManager.EventPriority.NORMAL;

    private ReportEventData(Builder builder) {
        this.event = builder.event;
        this.extend = builder.extend;
    }

    /**
     * May be null or empty when setEvent was not called; onEventRecNew drops such events.
     */
    public String getEvent() {
        return event;
    }

    public int getPriority() {
        return priority;
    }

    @Nullable
    public JSONObject getExtend() {
        return extend;
    }

    public static class Builder {
        private String event;
        private JSONObject extend;

        public Builder() {
        }

        public Builder setEvent(String event) {
            this.event = event;
            return this;
        }

        /**
         * The object is kept by reference until the event is queued; StatsParamsUtils copies its
         * values then.
         */
        public Builder setExtend(JSONObject extend) {
            this.extend = extend;
            return this;
        }

        public ReportEventData build() {
            return new ReportEventData(this);
        }
    }
}
