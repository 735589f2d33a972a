/*
 * Data holder that fastjson fills from a JSON object, using the names in the JSONField
 * annotations. The getters supply values the protobuf builders accept: every string getter except
 * getEvent returns "" when its field is null or empty. getExtend returns a new empty map when the
 * field is null. timestamp and channelId stay 0 when the JSON leaves them out.
 */
package com.obvelia.stats.api;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

class ReportEvent {
    @JSONField(name = "event")
    private String event;
    @JSONField(name = "timestamp")
    private long timestamp;
    @JSONField(name = "pageEnv")
    private String pageEnv;
    @JSONField(name = "appSource")
    private String appSource;
    @JSONField(name = "prePage")
    private String prePage;
    @JSONField(name = "curPage")
    private String curPage;
    @JSONField(name = "rootPage")
    private String rootPage;
    @JSONField(name = "parentPage")
    private String parentPage;
    @JSONField(name = "pageRoute")
    private String pageRoute;
    @JSONField(name = "spanID")
    private String spanID;
    @JSONField(name = "channelId")
    private int channelId;
    @JSONField(name = "channelName")
    private String channelName;
    @JSONField(name = "extend")
    private Map<String, String> extend;

    /**
     * fastjson calls this no-argument constructor to create the object and then sets the fields.
     */
    public ReportEvent() {
    }

    public String getAppSource() {
        // Example: an appSource that is null or "" comes back as "", while "store" is returned as
        // is.
        return TextUtils.isEmpty(appSource) ? "" : appSource;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return TextUtils.isEmpty(channelName) ? "" : channelName;
    }

    public String getCurPage() {
        return TextUtils.isEmpty(curPage) ? "" : curPage;
    }

    /**
     * Unlike the other string getters, this one has no "" fallback, so a missing event is returned
     * as null.
     */
    public String getEvent() {
        return event;
    }

    /**
     * When the field is set, callers get the same map, so changes to it also change this event.
     * When it is null, a fresh map comes back each time and changes to it are not kept.
     */
    public Map<String, String> getExtend() {
        return extend == null ? new HashMap<>() : extend;
    }

    public String getPageEnv() {
        return TextUtils.isEmpty(pageEnv) ? "" : pageEnv;
    }

    public String getPageRoute() {
        return TextUtils.isEmpty(pageRoute) ? "" : pageRoute;
    }

    public String getParentPage() {
        return TextUtils.isEmpty(parentPage) ? "" : parentPage;
    }

    public String getPrePage() {
        return TextUtils.isEmpty(prePage) ? "" : prePage;
    }

    public String getRootPage() {
        return TextUtils.isEmpty(rootPage) ? "" : rootPage;
    }

    public String getSpanID() {
        return TextUtils.isEmpty(spanID) ? "" : spanID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCurPage(String curPage) {
        this.curPage = curPage;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExtend(Map<String, String> extend) {
        this.extend = extend;
    }

    public void setPageEnv(String pageEnv) {
        this.pageEnv = pageEnv;
    }

    public void setPageRoute(String pageRoute) {
        this.pageRoute = pageRoute;
    }

    public void setParentPage(String parentPage) {
        this.parentPage = parentPage;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setRootPage(String rootPage) {
        this.rootPage = rootPage;
    }

    public void setSpanID(String spanID) {
        this.spanID = spanID;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
