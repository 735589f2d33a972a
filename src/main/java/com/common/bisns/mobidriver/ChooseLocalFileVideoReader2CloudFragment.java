/*
 * Fills the Video tab of the cloud-upload chooser by returning constant values: its own page name,
 * the static FileUtility.mVideoFiles list, the title "Video" and file-type code 10.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileVideoReader2CloudFragment extends BaseChooseLocalFileReader2CloudFragment {

    @Override
    public String getPageName() {
        return "choose_local_file_video_reader_to_cloud";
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
