package com.obvelia.stats.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvelia.stats.common.ReportEventData;

import java.util.Map;
import java.util.UUID;

/**
 * Builds the upload record of one event. The keys match the fields ReportApiHelper reads through
 * ReportEvent; keys left out are sent as "" or 0.
 */
public class StatsParamsUtils {

    /**
     * event, timestamp (ms), spanID and extend. Runs on the calling thread, so the timestamp is the
     * moment the event was reported, not the moment it is sent.
     */
    @NonNull
    public static JSONObject generateAllStatsParams(@NonNull ReportEventData reportEventData) {
        JSONObject params = new JSONObject();
        params.put("event", reportEventData.getEvent());
        params.put("timestamp", System.currentTimeMillis());
        // One id per event, so a batch sent again from the offline cache can be told apart from
        // new events with the same name and time.
        params.put("spanID", UUID.randomUUID().toString().replace("-", ""));
        params.put("extend", generateExtendParams(reportEventData.getExtend()));
        return params;
    }

    /**
     * The proto extend field is a string map that rejects null, so null keys and values are
     * dropped and every other value is turned into a string: strings as they are, numbers and
     * booleans by String.valueOf, objects and arrays as JSON text.
     */
    @NonNull
    private static JSONObject generateExtendParams(@Nullable JSONObject extend) {
        JSONObject result = new JSONObject();
        if (extend == null || extend.isEmpty()) {
            return result;
        }
        for (Map.Entry<String, Object> entry : extend.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key == null || value == null) {
                continue;
            }
            if (value instanceof String) {
                result.put(key, value);
            } else if (value instanceof Number || value instanceof Boolean || value instanceof Character) {
                result.put(key, String.valueOf(value));
            } else {
                result.put(key, JSON.toJSONString(value));
            }
        }
        return result;
    }
}
