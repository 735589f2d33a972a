// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: what a finished or
// failed transfer reports about its file. filePath is always the local path (the source of an upload,
// the target of a download); fileId is the drive's id (for an upload, the id it got, null on failure).
package com.aliyun.pds.sdk;

public class SDFileMeta {
    private final String fileId;
    private final String fileName;
    private final String filePath;

    public SDFileMeta(String fileId, String fileName, String filePath) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
