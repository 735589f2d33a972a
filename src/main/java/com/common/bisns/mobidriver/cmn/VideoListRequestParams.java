/*
 * Carries paging, sorting, title, file type, parent id and download directory settings for a file
 * list request. Values are set through the chained Builder setters and copied field by field into
 * a new params object by build; every setter returns the same Builder, so calls can be chained in
 * any order. A value never set keeps the Java default: 0 for the numbers, null for the strings and
 * the directory.
 */
package com.common.bisns.mobidriver.cmn;

import java.io.File;

/**  @功能描述 获取文件请求参数model */
public class VideoListRequestParams {

    public int page;
    public int pageSize;
    public int sortOrder;
    public String sortName;
    public String title;
    public int fileType;
    public long parentId;
    public File downloadDir;

    /**
     * Reads the builder once; since primitives are copied and the String and File references are
     * immutable objects, later builder changes do not alter this object.
     */
    public VideoListRequestParams(Builder builder) {
        this.page = builder.page;
        this.pageSize = builder.pageSize;
        this.sortName = builder.sortName;
        this.sortOrder = builder.sortOrder;
        this.title = builder.title;
        this.parentId = builder.parentId;
        this.fileType = builder.fileType;
        this.downloadDir = builder.downloadDir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public int getFileType() {
        return fileType;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getParentId() {
        return parentId;
    }

    public String getSortName() {
        return sortName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Its fields are public, so callers can also assign them directly before build instead of
     * using the chained setters.
     */
    public static class Builder {
        public int page;
        public int pageSize;
        public int sortOrder;
        public String sortName;
        public String title;
        public int fileType;
        public long parentId;
        public File downloadDir;


        /**
         * Each call creates a separate params object, so one builder can yield several requests,
         * for example page 1, then page(2) and build again for the next page.
         */
        public VideoListRequestParams build() {
            return new VideoListRequestParams(this);
        }

        public Builder downloadDir(File downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public Builder fileType(int fileType) {
            this.fileType = fileType;
            return this;
        }

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder parentId(long parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder sortName(String sortName) {
            this.sortName = sortName;
            return this;
        }

        public Builder sortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
