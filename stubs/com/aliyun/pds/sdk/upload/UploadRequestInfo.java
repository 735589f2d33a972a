// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: what an upload task
// sends (the local file at filePath) and where it goes (drive and parent folder, under fileName).
// checkNameMode defaults to "auto_rename"; "refuse" makes a taken name count as already uploaded.
package com.aliyun.pds.sdk.upload;

public class UploadRequestInfo {
    private final String fileName;
    private final String filePath;
    private final long fileSize;
    private final String parentId;
    private final String driveId;
    private final String checkNameMode;

    private UploadRequestInfo(Builder b) {
        fileName = b.fileName;
        filePath = b.filePath;
        fileSize = b.fileSize;
        parentId = b.parentId;
        driveId = b.driveId;
        checkNameMode = b.checkNameMode;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getParentId() {
        return parentId;
    }

    public String getDriveId() {
        return driveId;
    }

    public String getCheckNameMode() {
        return checkNameMode;
    }

    public static class Builder {
        private String fileName;
        private String filePath;
        private long fileSize;
        private String parentId;
        private String driveId;
        private String checkNameMode = "auto_rename";

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder parentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder driveId(String driveId) {
            this.driveId = driveId;
            return this;
        }

        public Builder checkNameMode(String checkNameMode) {
            this.checkNameMode = checkNameMode;
            return this;
        }

        public UploadRequestInfo build() {
            return new UploadRequestInfo(this);
        }
    }
}
