/*
 * Supplies BaseFileReaderFragment with the settings for the PDF list: title, page name, type code
 * 7, and the shared FileUtility.mPdfFiles list, returned directly. It also lets upload follow a
 * config flag.
 */
package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.AppConfigHelper;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderPdfFragment extends BaseFileReaderFragment {

    @Override
    public String getTitle() {
        return "PDF Files";
    }

    @Override
    public String getPageName() {
        return "file_reader_pdf";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mPdfFiles;
    }

    @Override
    public int getTargetFileType() {
        return 7;
    }

    @Override
    public boolean isEnableUpload() {
        // Read from AppConfigHelper on every call, so the result tracks the current config rather
        // than a value fixed when the fragment was created.
        return AppConfigHelper.getInstance().isShowNovelTab();
    }
}
