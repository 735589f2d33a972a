/*
 * Fills the Txt tab of the cloud-upload chooser by returning constant values: its page name, the
 * static FileUtility.mListTxtFile list, the title "Txt" and file-type code 9.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileTxtReader2CloudFragment extends BaseChooseLocalFileReader2CloudFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_txt_reader_to_cloud";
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
