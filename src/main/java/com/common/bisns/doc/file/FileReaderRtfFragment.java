/*
 * Supplies BaseFileReaderFragment with the settings for the RTF list: title, page name, type code
 * 14, and the shared FileUtility.mRtfFiles list. The list is returned directly rather than copied.
 */
package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderRtfFragment extends BaseFileReaderFragment {

    @Override
    public String getTitle() {
        return "Rtf Files";
    }

    @Override
    public String getPageName() {
        return "file_reader_rtf";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mRtfFiles;
    }

    @Override
    public int getTargetFileType() {
        return 14;
    }
}
