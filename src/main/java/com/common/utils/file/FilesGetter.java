package com.common.utils.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks a directory tree and collects the files of one document type. The type is a
 * FileUtility.FileType value, -1001 for every type FileUtility collects into mAllFiles (documents,
 * archives, text, images, video and audio), or -1002 for what FilesToUploadFragment offers: PDF and TXT.
 */
public class FilesGetter {
    private static final int ALL_TYPES = -1001;
    private static final int UPLOAD_TYPES = -1002;

    private final int fileType;
    private final List<File> result = new ArrayList<>();

    public FilesGetter(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Adds the matching files under dir to the result. Unreadable or empty folders are skipped.
     */
    public void getFileList(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                getFileList(f);
            } else if (matches(FileUtility.fileType(f))) {
                result.add(f);
            }
        }
    }

    private boolean matches(int type) {
        if (fileType == UPLOAD_TYPES) {
            return type == FileUtility.FileType.PDF || type == FileUtility.FileType.TXT;
        }
        if (fileType != ALL_TYPES) {
            return type == fileType;
        }
        switch (type) {
            case FileUtility.FileType.WORD:
            case FileUtility.FileType.PDF:
            case FileUtility.FileType.EXCEL:
            case FileUtility.FileType.PPT:
            case FileUtility.FileType.RAR:
            case FileUtility.FileType.ZIP:
            case FileUtility.FileType.RTF:
            case FileUtility.FileType.TXT:
            case FileUtility.FileType.IMG:
            case FileUtility.FileType.VIDEO:
            case FileUtility.FileType.AUDIO:
                return true;
            default:
                return false;
        }
    }

    /**
     * The files found so far, in walk order.
     */
    public List<File> getResult() {
        return result;
    }
}
