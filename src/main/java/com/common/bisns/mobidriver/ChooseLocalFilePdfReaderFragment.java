/*
 * Supplies BaseChooseLocalFileReaderFragment with fixed values: its page name, the static
 * FileUtility.mPdfFiles list as data, the title "Pdf" and file-type code 7.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFilePdfReaderFragment extends BaseChooseLocalFileReaderFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_pdf_reader";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mPdfFiles;
    }

    @Override
    public String getTitle() {
        return "Pdf";
    }

    @Override
    public int getTargetFileType() {
        return 7;
    }
}
