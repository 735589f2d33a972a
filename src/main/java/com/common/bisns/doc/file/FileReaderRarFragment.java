/*
 * Supplies BaseFileReaderFragment with the settings for the RAR list: title, page name, type code
 * 12, and the shared FileUtility.mRarFiles list. The list is returned directly rather than copied.
 */
package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderRarFragment extends BaseFileReaderFragment {

    @Override
    public String getTitle() {
        return "Rar Files";
    }

    @Override
    public String getPageName() {
        return "file_reader_rar";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mRarFiles;
    }

    @Override
    public int getTargetFileType() {
        return 12;
    }
}
