/*
 * Wraps the flat list of image files that the list adapter posts as a sticky EventBus event before
 * it opens the preview screen.
 */
package com.common.bisns.media.img;

import java.io.File;
import java.util.ArrayList;

public class ImgDataHolderEvent {

    public ArrayList<File> imgFileList;

    public ImgDataHolderEvent(ArrayList<File> imgFileList) {
        this.imgFileList = imgFileList;
    }

    public ArrayList<File> getImgFileList() {
        return imgFileList;
    }
}
