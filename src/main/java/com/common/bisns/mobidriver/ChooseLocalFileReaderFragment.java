/*
 * Feeds the base reader fragment the static FileUtility.mAllFiles list, titled "All Documents",
 * under its own page name, with -1001 as the file-type code in place of a single type.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

/**
 * 所有本地文档
 */
public class ChooseLocalFileReaderFragment extends BaseChooseLocalFileReaderFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_reader";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mAllFiles;
    }

    @Override
    public String getTitle() {
        return "All Documents";
    }

    @Override
    public int getTargetFileType() {
        return -1001;
    }
}
