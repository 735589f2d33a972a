/*
 * Holds the state of one file upload: its local path, generated remote key, byte counts and
 * status. A task's identity is its local path alone, which UploadHelper relies on when it removes
 * finished tasks; UploadHelper's progress callback writes the sizes.
 */
package com.common.kernel.oss;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.common.utils.Md5Util;
import com.common.utils.file.FileUtils;
import com.google.common.base.Objects;

import java.io.File;

public class UploadTask {

    public @interface UploadStatus {
        /**
         * 上传中
         */
        int UPLOADING = 1;

        /**
         * 结束,上传成功
         */
        int SUCCESS = 2;

        /**
         * 上传失败
         */
        int FAILED = 3;
    }

    /**
     * Holds one of the UploadStatus values; it starts at 0, which is none of them, so
     * isUploadFailed is false until a status is set.
     */
    private int uploadStatus;
    // 文件大小
    private long totalSize;
    // 当前大小
    private long curSize;
    // 上传路径
    private String uploadPath;

    private boolean reportFailed;

    private String localPath;

    public boolean isReportFailed() {
        return reportFailed;
    }

    public void setReportFailed(boolean reportFailed) {
        this.reportFailed = reportFailed;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof UploadTask)) {
            return false;
        }

        UploadTask that = (UploadTask) obj;

        // Only the local path counts, so two tasks for the same file are equal even with different
        // keys or progress; hashCode matches this.
        return TextUtils.equals(this.localPath, that.getLocalPath());
    }

    public long getCurSize() {
        return curSize;
    }

    public long getFileSize() {
        // totalSize stays 0 until a progress callback sets it; until then the length of the file
        // on disk is used, which is 0 for a missing file.
        if (totalSize != 0) {
            return totalSize;
        }
        File file = new File(localPath);
        return file.length();
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getNameWithSuffix() {
        return FileUtils.getNameWithSuffix(localPath);
    }

    public String getNameWithoutSuffix() {
        return FileUtils.getNameWithoutSuffix(localPath);
    }

    public String getSuffix() {
        return FileUtils.getSuffixWithoutDot(localPath);
    }

    public String getUploadPath() {
        if (!TextUtils.isEmpty(uploadPath)) {
            return uploadPath;
        }

        // Hashing the path together with the current time gives distinct keys for repeated uploads
        // of one file, e.g. /sdcard/a.jpg becomes <md5>.jpg, then dir/<md5>.jpg through
        // getUploadKey.
        uploadPath = Md5Util.getMd5String(localPath + System.currentTimeMillis()) + "." + getSuffix();
        return uploadPath = UploadUtils.getUploadKey(uploadPath);
    }

    /**
     * 计算进度
     */
    public int getUploadProgress() {
        // Uses the file's length on disk rather than totalSize, and scales to thousandths: curSize
        // 512 of a 2048-byte file gives 250.
        File file = new File(localPath);
        long fileSize = file.length();
        if (fileSize == 0L) {
            return 0;
        }
        return (int) (1f * curSize / fileSize * 1000);
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(localPath);
    }

    public boolean isUploadFailed() {
        return uploadStatus == UploadStatus.FAILED;
    }

    public void resetData() {
        // Clears only curSize; totalSize, status and the cached key stay.
        curSize = 0;
    }

    public void setCurSize(long curSize) {
        this.curSize = curSize;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String toString() {
        return "UploadTask{" +
                "uploadFilePath='" + localPath + '\'' +
                '}';
    }

}
