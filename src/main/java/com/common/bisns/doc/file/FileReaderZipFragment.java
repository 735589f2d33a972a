package com.common.bisns.doc.file;

import com.common.bisns.doc.base.BaseFileReaderFragment;
import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class FileReaderZipFragment extends BaseFileReaderFragment {

    @Override
    public String getTitle() {
        return "Zip Files";
    }

    @Override
    public String getPageName() {
        return "file_reader_zip";
    }

    @Override
    public List<File> getData() {
        // Returns the shared FileUtility.mZipFiles list itself, not a copy.
        return FileUtility.mZipFiles;
    }

    @Override
    public int getTargetFileType() {
        // A tab code of its own. DocType numbers zip as 9, so the two schemes differ.
        return 13;
    }
}
