/*
 * Holds the options for a novel list request: page number, page size, sort field and order, a
 * title filter, a parent id, a file type and a download directory. Callers chain the Builder
 * setters and then call build(). build() passes the builder to the constructor, which copies each
 * value out through the Builder's static getters. The instance getters then expose those copied
 * values. Any value the caller never sets keeps the Java default: 0 for the numbers and null for
 * the strings and the File.
 */
package com.common.bisns.novel.remote.cmn;

import java.io.File;

public class NovelListRequestParams {
    public int page;
    public int pageSize;
    public String sortName;
    public int sortOrder;
    public String title;
    public long parentId;
    public int fileType;
    public File downloadDir;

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
     * Takes a snapshot of all eight builder values when the object is made, so later setter calls
     * on the same builder do not change this instance; the File field copies only the reference.
     */
    public NovelListRequestParams(NovelListRequestParams.Builder builder) {
        page = Builder.getPage3(builder);
        pageSize = Builder.getPageSize3(builder);
        sortName = Builder.getSortName3(builder);
        sortOrder = Builder.getSortOrder3(builder);
        title = Builder.getTitle3(builder);
        parentId = Builder.getParentId3(builder);
        fileType = Builder.getFileType3(builder);
        downloadDir = Builder.getDownloadDir3(builder);
    }

    /**
     * Does no validation, so a page, page size or sort order of zero or a negative number passes
     * through unchanged.
     */
    public static class Builder {
        public int page;
        public int pageSize;
        public String sortName;
        public int sortOrder;
        public String title;
        public long parentId;
        public int fileType;
        public File downloadDir;

        /**
         * These static accessors read from the builder passed in rather than from this; in this
         * code only the outer constructor calls them.
         */
        public static File getDownloadDir3(
                NovelListRequestParams.Builder builder) {
            return builder.downloadDir;
        }

        public static int getFileType3(
                NovelListRequestParams.Builder builder) {
            return builder.fileType;
        }

        public static int getPage3(NovelListRequestParams.Builder builder) {
            return builder.page;
        }

        public static int getPageSize3(
                NovelListRequestParams.Builder builder) {
            return builder.pageSize;
        }

        public static long getParentId3(
                NovelListRequestParams.Builder builder) {
            return builder.parentId;
        }

        public static String getSortName3(
                NovelListRequestParams.Builder builder) {
            return builder.sortName;
        }

        public static int getSortOrder3(
                NovelListRequestParams.Builder builder) {
            return builder.sortOrder;
        }

        public static String getTitle3(NovelListRequestParams.Builder builder) {
            return builder.title;
        }

        /**
         * May be called more than once, and each call returns a new object built from the
         * builder's current values; for example, page(1).build() followed by page(2).build() gives
         * two objects, with pages 1 and 2.
         */
        public NovelListRequestParams build() {
            return new NovelListRequestParams(this);
        }

        /**
         * Each setter overwrites its field and returns the same builder so calls can be chained;
         * if a setter is called twice, the last value wins.
         */
        public NovelListRequestParams.Builder downloadDir(File downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public NovelListRequestParams.Builder fileType(int fileType) {
            this.fileType = fileType;
            return this;
        }

        public NovelListRequestParams.Builder page(int page) {
            this.page = page;
            return this;
        }

        public NovelListRequestParams.Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public NovelListRequestParams.Builder parentId(long parentId) {
            this.parentId = parentId;
            return this;
        }

        public NovelListRequestParams.Builder sortName(String sortName) {
            this.sortName = sortName;
            return this;
        }

        public NovelListRequestParams.Builder sortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public NovelListRequestParams.Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
