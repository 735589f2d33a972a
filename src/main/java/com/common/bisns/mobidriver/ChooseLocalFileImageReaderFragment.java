/*
 * Supplies BaseChooseLocalFileReaderFragment with fixed values for one page: its page name, the
 * static FileUtility.mImgFiles list as its data, the title "Img" and the file-type code 6.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileImageReaderFragment extends BaseChooseLocalFileReaderFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_image_reader";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mImgFiles;
    }

    @Override
    public String getTitle() {
        return "Img";
    }

    @Override
    public int getTargetFileType() {
        return 6;
    }
}
