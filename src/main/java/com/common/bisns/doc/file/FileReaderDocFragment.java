/*
 * Supplies BaseFileReaderFragment with the settings for the Word list: title, page name, type code
 * 11, and the shared FileUtility.mWordFiles list. The list is returned directly rather than
 * copied.
 */
package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderDocFragment extends BaseFileReaderFragment {
    @Override
    public String getTitle() {
        return "Words Files";
    }

    @Override
    public String getPageName() {
        return "file_reader_doc";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mWordFiles;
    }

    @Override
    public int getTargetFileType() {
        return 11;
    }
}
