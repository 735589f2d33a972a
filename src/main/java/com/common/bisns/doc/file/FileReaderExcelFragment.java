/*
 * Supplies BaseFileReaderFragment with the settings for the Excel list: title, page name, type
 * code 5, and the shared FileUtility.mExcelFiles list. The list is returned directly rather than
 * copied.
 */
package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderExcelFragment extends BaseFileReaderFragment {

    @Override
    public String getTitle() {
        return "Excel Files";
    }

    @Override
    public String getPageName() {
        return "file_reader_excel";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mExcelFiles;
    }

    @Override
    public int getTargetFileType() {
        return 5;
    }

}
