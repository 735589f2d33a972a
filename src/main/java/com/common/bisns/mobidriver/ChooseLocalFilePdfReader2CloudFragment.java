/*
 * Fills the Pdf tab of the cloud-upload chooser by returning constant values: its page name, the
 * static FileUtility.mPdfFiles list, the title "Pdf" and file-type code 7.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFilePdfReader2CloudFragment extends BaseChooseLocalFileReader2CloudFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_pdf_reader_to_cloud";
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
