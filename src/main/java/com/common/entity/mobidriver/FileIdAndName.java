package com.common.entity.mobidriver;

/**
 * The drive folder chosen as an upload target: its file id and its name. Both stay null until a
 * folder is chosen.
 */
public class FileIdAndName {

    private String fileId;
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
