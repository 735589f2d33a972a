/*
 * Holds what jumpToReader needs to open a file: the path, size, download URL, and flags for where
 * the open came from. Instances are built through the nested Builder: chained setters fill its
 * public fields, then build() copies them into a new ReaderParams. Unset values keep Java defaults
 * of 0, null and false, so a params object with no flags produces no source_from extra. The fields
 * stay public and mutable after building.
 */
package com.common.utils.jump;

public class ReaderParams {
    /**
     * Forwarded as the key_ext_file_size extra; 0 when never set.
     */
    public long size;
    public String filePath;
    /**
     * Forwarded as is_from_cloud only to the text/code and PDF readers.
     */
    public boolean fromCloud;

    /**
     * Forwarded as key_ext_download_url and may be null.
     */
    public String downloadUrl;

    /**
     * 分享打开的流程
     */
    public boolean fromOuter;
    /**
     * 是否为悬浮球来源
     */
    public boolean fromPop;

    /**
     * 是否是桌面快捷方式
     */
    public boolean fromShortcut;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSize() {
        return size;
    }

    public boolean isFromCloud() {
        return fromCloud;
    }

    public boolean isFromOuter() {
        return fromOuter;
    }

    public boolean isFromPop() {
        return fromPop;
    }

    public boolean isFromShortcut() {
        return fromShortcut;
    }

    /**
     * Copies every builder field once, at construction, so changing the builder afterwards does
     * not affect this instance. fromShortcut is read directly and the others through the static
     * getters; all yield the same values.
     */
    public ReaderParams(Builder builder) {
        this.filePath = Builder.getFilePath2(builder);
        this.size = Builder.getSize2(builder);
        this.downloadUrl = Builder.getDownloadUrl2(builder);
        this.fromCloud = Builder.isFromCloud2(builder);
        this.fromOuter = Builder.isFromOuter2(builder);
        this.fromPop = Builder.isFromPop2(builder);
        this.fromShortcut = builder.fromShortcut;
    }

    /**
     * Setters return this for chaining. One builder can produce several instances, because each
     * build() creates a new copy.
     */
    public static class Builder {
        public long size;
        public String filePath;
        public boolean fromCloud;

        public String downloadUrl;

        /**
         * 分享打开的流程
         */
        public boolean fromOuter;
        /**
         * 是否为悬浮球来源
         */
        public boolean fromPop;

        /**
         * 是否是桌面快捷方式
         */
        public boolean fromShortcut;

        public Builder() {
        }

        /**
         * Static getters read the given builder's fields and are used by the ReaderParams
         * constructor.
         */
        public static long getSize2(Builder builder) {
            return builder.size;
        }

        public static String getDownloadUrl2(Builder builder) {
            return builder.downloadUrl;
        }

        public static String getFilePath2(Builder builder) {
            return builder.filePath;
        }

        public static boolean isFromCloud2(Builder builder) {
            return builder.fromCloud;
        }

        public static boolean isFromOuter2(Builder builder) {
            return builder.fromOuter;
        }

        public static boolean isFromPop2(Builder builder) {
            return builder.fromPop;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder isFromCloud(boolean fromCloud) {
            this.fromCloud = fromCloud;
            return this;
        }

        public Builder downloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder isFromOuter(boolean fromOuter) {
            this.fromOuter = fromOuter;
            return this;
        }

        public Builder isFromPop(boolean fromPop) {
            this.fromPop = fromPop;
            return this;
        }

        public Builder isFromShortcut(boolean fromShortcut) {
            this.fromShortcut = fromShortcut;
            return this;
        }

        /**
         * Builds with whatever has been set, without checking anything. An unset filePath stays
         * null, and jumpToReader then returns without opening anything.
         */
        public ReaderParams build() {
            return new ReaderParams(this);
        }
    }
}
