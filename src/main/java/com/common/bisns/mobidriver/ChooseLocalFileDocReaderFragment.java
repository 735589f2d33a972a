/*
 * Shows the Word version of the local-file chooser, with page name, title "Word", target type 11,
 * and the static FileUtility.mWordFiles list itself as its data.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileDocReaderFragment extends BaseChooseLocalFileReaderFragment {
    @Override
    public String getPageName() {
        return "choose_local_file_doc_reader";
    }

    @Override
    public String getTitle() {
        return "Word";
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
