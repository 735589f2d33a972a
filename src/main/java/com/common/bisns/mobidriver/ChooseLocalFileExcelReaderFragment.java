/*
 * Supplies BaseChooseLocalFileReaderFragment with fixed values for one page: its page name, the
 * static FileUtility.mExcelFiles list as its data, the title "Excel" and the file-type code 5.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileExcelReaderFragment extends BaseChooseLocalFileReaderFragment{

    @Override
    public String getPageName() {
        return "choose_local_file_excel_reader";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mExcelFiles;
    }

    @Override
    public String getTitle() {
        return "Excel";
    }

    @Override
    public int getTargetFileType() {
        return 5;
    }
    
}
