/*
 * Carries tracking details attached to a video entry: content ID, kind, page, publish time and
 * request ID. Unlike its sibling classes it uses camelCase names, so a binder matching by property
 * name reads camelCase keys.
 */
package com.common.entity.mobidriver;

public class VideoTrack {

    private String contentId;
    private String kind;
    private Integer page;
    /**
     * This is a boxed Long whose unit is not set here, and it is null when absent.
     */
    private Long publishTime;
    private String requestId;

    public String getContentId() {
        return contentId;
    }

    public String getKind() {
        return kind;
    }

    public Integer getPage() {
        return page;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
