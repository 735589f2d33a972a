/*
 * Supplies BaseFileReaderFragment with the settings for the PPT list: title, page name, type code
 * 8, and the shared FileUtility.mPptFiles list. The list is returned directly rather than copied.
 */
package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderPptFragment extends BaseFileReaderFragment {

    @Override
    public String getTitle() {
        return "PPT Files";
    }

    @Override
    public String getPageName() {
        return "file_reader_ppt";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mPptFiles;
    }

    @Override
    public int getTargetFileType() {
        return 8;
    }
}
