/*
 * Supplies BaseChooseLocalFileReaderFragment with fixed values: its page name, the static
 * FileUtility.mZipFiles list as its data, the title "Zip" and the file-type code 13.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileZipReaderFragment extends BaseChooseLocalFileReaderFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_zip_reader";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mZipFiles;
    }

    @Override
    public String getTitle() {
        return "Zip";
    }

    @Override
    public int getTargetFileType() {
        return 13;
    }
}
