/*
 * Supplies BaseChooseLocalFileReaderFragment with fixed values for one page: its page name, the
 * static FileUtility.mListTxtFile list as data, the title "Txt" and file-type code 9.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileTxtReaderFragment extends BaseChooseLocalFileReaderFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_txt_reader";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mListTxtFile;
    }

    @Override
    public String getTitle() {
        return "Txt";
    }

    @Override
    public int getTargetFileType() {
        return 9;
    }
}
