/*
 * Shows the audio version of the local-file chooser, with page name, title "Audio", target type 2,
 * and the static FileUtility.mAudioFiles list itself as its data.
 */
package com.common.bisns.mobidriver;

import com.common.utils.file.FileUtility;

import java.io.File;
import java.util.List;

public class ChooseLocalFileAudioReaderFragment extends BaseChooseLocalFileReaderFragment {
    @Override
    public String getPageName() {
        return "choose_local_file_audio_reader";
    }

    @Override
    public String getTitle() {
        return "Audio";
    }

    @Override
    public List<File> getData() {
        return FileUtility.mAudioFiles;
    }

    @Override
    public int getTargetFileType() {
        return 2;
    }
}
