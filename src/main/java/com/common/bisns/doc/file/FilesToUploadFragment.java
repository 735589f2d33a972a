/*
 * Builds the upload screen's data by merging the PDF and TXT lists into one sorted list, and
 * always enables upload. It also reports its own page name and a type code to
 * BaseFileReaderFragment.
 */
package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 要上传的文件有哪些？
 * 必须是Pdf或Txt
 */
public class FilesToUploadFragment extends BaseFileReaderFragment {
    public static final String TAG = "FilesToUploadFragment";

    @Override
    public String getTitle() {
        return "Upload Files";
    }

    @Override
    public boolean isEnableUpload() {
        return true;
    }

    @Override
    public String getPageName() {
        return "file_to_upload";
    }

    @Override
    public List<File> getData() {
        // A new list is built on each call, so sorting it never reorders the shared FileUtility
        // lists.
        List<File> list = new ArrayList<>();
        list.addAll(FileUtility.mPdfFiles);
        list.addAll(FileUtility.mListTxtFile);
        // Before this line the order is every PDF followed by every TXT; the comparator from
        // FileUtility.getComparator(1, 2) then reorders the combined list as one.
        Collections.sort(list, FileUtility.getComparator(1, 2));
        return list;
    }

    @Override
    public int getTargetFileType() {
        return -1002;
    }

}
