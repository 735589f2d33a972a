/*
 * Keeps one process-wide list of image files found under the Pictures, Download and DCIM folders
 * of FileUtility.mDirCache. loadImgFiles clears the list, then walks each folder depth-first and
 * adds files with an image extension. getImgFiles hands out that same live list, so callers see
 * later reloads.
 */
package com.common.bisns.scan.cmn;

import android.text.TextUtils;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * just a helper class for loading recognized imgs
 *
 */
public class ScanImgLoader {

    public static volatile ScanImgLoader instance = null;

    public static ScanImgLoader getInstance() {
        // Double-checked locking: the volatile field lets other threads see the object fully
        // built, and the inner null check stops two threads each creating one.
        if (null == instance) {
            synchronized (ScanImgLoader.class) {
                if (null == instance) {
                    instance = new ScanImgLoader();
                }
            }
        }
        return instance;
    }

    public final List<File> imgFiles = Collections.synchronizedList(new ArrayList<File>());

    public final void scanDirectory(File directory) {
        if (directory == null) {
            return;
        }
        File[] files = directory.listFiles();
        // listFiles gives null when the path is missing or not a directory, so absent folders are
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file);
            } else {
                // 判断文件是否为图片类型
                if (isBeRecognizedImg(file.getName())) {
                    imgFiles.add(file);
                }
            }
        }
    }

    // 判断文件是否为图片类型
    public boolean isBeRecognizedImg(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // 简单的判断，你可以根据需要增加更多的图片格式
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        // The extension is the text after the last dot, lowercased: "IMG.JPG" gives "jpg" and
        // passes. A name with no dot is compared whole, because lastIndexOf returns -1.
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
                return true;
            default:
                return false;
        }
    }

    public List<File> getImgFiles() {
        return imgFiles;
    }

    public void loadImgFiles() {
        imgFiles.clear();

        File pictureDir = new File(FileUtility.mDirCache, "Pictures");
        scanDirectory(pictureDir);

        File downloadDir = new File(FileUtility.mDirCache, "Download");
        scanDirectory(downloadDir);

        File dcimDir = new File(FileUtility.mDirCache, "DCIM");
        scanDirectory(dcimDir);
    }
}
