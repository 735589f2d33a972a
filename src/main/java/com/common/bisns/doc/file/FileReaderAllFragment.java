/*
 * Fills in the shared BaseFileReaderFragment screen with a title, page name, a file-type code and
 * its data source. That source is FileUtility.mAllFiles, returned as the shared static list
 * itself, not a copy.
 */
package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderAllFragment extends BaseFileReaderFragment {

    @Override
    public String getTitle() {
        return "All Documents";
    }

    @Override
    public String getPageName() {
        return "file_reader_all";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mAllFiles;
    }

    @Override
    public int getTargetFileType() {
        return -1001;
    }
}
