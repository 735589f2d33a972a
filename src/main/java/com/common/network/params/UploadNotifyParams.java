/*
 * Plain data holder for an upload notice: the file's path on OSS, its size, a title and an
 * uploader. Callers fill a Builder through chained setters, then build() creates a fresh instance
 * and copies each value in through the static setX2 helpers. The instance has getters but no
 * instance setters, so after build() its values change only by direct field writes or those static
 * helpers.
 */
package com.common.network.params;

public class UploadNotifyParams {

    /**
     * All four fields are public, so the getters and static helpers are not the only access path.
     */
    public String fileOnOssPath;

    public long fileSize;

    public String title;

    public String uploader;

    public String getFileOnOssPath() {
        return this.fileOnOssPath;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUploader() {
        return this.uploader;
    }

    public static class Builder {

        public String fileOnOssPath;

        public long fileSize;

        public String title;

        public String uploader;

        /**
         * Each call makes a new instance, so one Builder can build several objects. Any value
         * never set stays null, or 0 for fileSize.
         */
        public UploadNotifyParams build() {
            UploadNotifyParams instanse = new UploadNotifyParams();

            UploadNotifyParams.setTitle2(instanse, this.title);
            UploadNotifyParams.setFileOnOssPath2(instanse, this.fileOnOssPath);
            UploadNotifyParams.setFileSize2(instanse, this.fileSize);
            UploadNotifyParams.setUploader2(instanse, this.uploader);

            return instanse;
        }

        public Builder setFileOnOssPath(String fileOnOssPath) {
            this.fileOnOssPath = fileOnOssPath;
            return this;
        }

        public Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUploader(String uploader) {
            this.uploader = uploader;
            return this;
        }

    }

    /**
     * These static helpers just assign the public field. The Builder uses them in build(), and
     * they behave exactly like a direct field write on the passed object.
     */
    public static void setFileOnOssPath2(UploadNotifyParams uploadNotifyParams, String fileOnOssPath) {
        uploadNotifyParams.fileOnOssPath = fileOnOssPath;
    }

    public static void setFileSize2(UploadNotifyParams uploadNotifyParams, long fileSize) {
        uploadNotifyParams.fileSize = fileSize;
    }

    public static void setTitle2(UploadNotifyParams uploadNotifyParams, String title) {
        uploadNotifyParams.title = title;
    }

    public static void setUploader2(UploadNotifyParams uploadNotifyParams, String uploader) {
        uploadNotifyParams.uploader = uploader;
    }

}
