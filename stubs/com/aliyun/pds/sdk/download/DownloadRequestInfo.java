// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: what a download task
// fetches (downloadUrl) and where it puts it (filePath, the full local path). fileSize and a
// "crc64" contentHash, when given, are checked before the file is put in place.
package com.aliyun.pds.sdk.download;

public class DownloadRequestInfo {
    private final String driveId;
    private final String fileId;
    private final String downloadUrl;
    private final long fileSize;
    private final String fileName;
    private final String filePath;
    private final String contentHash;
    private final String contentHashName;

    private DownloadRequestInfo(Builder b) {
        driveId = b.driveId;
        fileId = b.fileId;
        downloadUrl = b.downloadUrl;
        fileSize = b.fileSize;
        fileName = b.fileName;
        filePath = b.filePath;
        contentHash = b.contentHash;
        contentHashName = b.contentHashName;
    }

    public String getDriveId() {
        return driveId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getContentHash() {
        return contentHash;
    }

    public String getContentHashName() {
        return contentHashName;
    }

    public static class Builder {
        private String driveId;
        private String fileId;
        private String downloadUrl;
        private long fileSize;
        private String fileName;
        private String filePath;
        private String contentHash;
        private String contentHashName;

        public Builder driveId(String driveId) {
            this.driveId = driveId;
            return this;
        }

        public Builder fileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public Builder downloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder contentHash(String contentHash) {
            this.contentHash = contentHash;
            return this;
        }

        public Builder contentHashName(String contentHashName) {
            this.contentHashName = contentHashName;
            return this;
        }

        public DownloadRequestInfo build() {
            return new DownloadRequestInfo(this);
        }
    }
}
