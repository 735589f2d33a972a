/*
 * Supplies BaseFileReaderFragment with the settings for the TXT list: title, page name, type code
 * 9, and the shared FileUtility.mListTxtFile list, returned directly. As on the PDF screen, upload
 * follows AppConfigHelper's isShowNovelTab flag, and onViewCreated only hands off to the base
 * class.
 */
package com.common.bisns.doc.file;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.AppConfigHelper;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderTxtFragment extends BaseFileReaderFragment {

    @Override
    public String getTitle() {
        return "TXT Files";
    }

    @Override
    public String getPageName() {
        return "file_reader_txt";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mListTxtFile;
    }

    @Override
    public int getTargetFileType() {
        return 9;
    }

    @Override
    public boolean isEnableUpload() {
        // Evaluated on each call, so toggling the config flag changes the answer without
        // recreating the fragment.
        return AppConfigHelper.getInstance().isShowNovelTab();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
