/*
 * Stores a drive ID, a file name and a file ID, set together at construction and changeable
 * through setters.
 */
package com.common.entity.mobidriver;

public class FolderInfo {

    /**
     * This is the only constructor. The parameter order is driveId, fileName, fileId, so two
     * swapped string arguments compile silently.
     */
    public FolderInfo(String driveId, String fileName, String fileId) {
        this.driveId = driveId;
        this.fileName = fileName;
        this.fileId = fileId;
    }

    private String driveId;
    private String fileName;
    private String fileId;

    public String getDriveId() {
        return driveId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
