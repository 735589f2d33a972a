/*
 * Supplies BaseChooseLocalFileReaderFragment with fixed values for one page: its page name, the
 * static FileUtility.mVideoFiles list as data, the title "Video" and file-type code 10.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileVideoReaderFragment extends BaseChooseLocalFileReaderFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_video_reader";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mVideoFiles;
    }

    @Override
    public String getTitle() {
        return "Video";
    }

    @Override
    public int getTargetFileType() {
        return 10;
    }
}
