/*
 * Builds list items for media screens: plain and header FileItems, and SectionItems that each wrap
 * a batch of SectionFileItems. Callers add files to a buffer list, call checkToAddSectionItem
 * after each add to flush full batches of COL_NUM, then call toAddSectionItem at the end to flush
 * the remainder. Both methods empty the buffer after flushing. While converting, video files get
 * their duration read through MediaMetadataRetriever.
 */
package com.common.bisns.media;

import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.media.cmn.SectionFileItem;
import com.common.bisns.media.cmn.SectionItem;
import com.common.utils.file.FileUtility;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.Check;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaHelper {

    public static final String TAG = "MediaHelper";

    /**
     * Creates a non-header item wrapping only the file.
     */
    public static FileItem newAudioItem(File file) {

        FileItem item = new FileItem();
        item.file = file;

        return item;
    }

    public static void toAddSectionItem(List<SectionItem> data
            , List<File> mediaList) {
        // A null target or an empty buffer adds nothing and leaves the buffer as it is.
        if (data == null) {
            return;
        }

        if (Check.isEmpty(mediaList)) {
            return;
        }

        List<SectionFileItem> sectionFileItemList = convertToSectionFileItemList(mediaList);
        data.add(new SectionItem(sectionFileItemList));
        // The buffer is cleared so the caller can reuse it to collect the next row.
        mediaList.clear();
    }
    public static void checkToAddSectionItem(List<SectionItem> data
            , List<File> mediaList) {
        if (data == null) {
            return;
        }

        if (Check.isEmpty(mediaList)) {
            return;
        }

        // With COL_NUM 3, a buffer of 2 files is kept and a buffer of 3 is flushed; a larger
        // buffer is flushed whole into one SectionItem.
        if(mediaList.size() < MediaConstants.COL_NUM) {
            return;
        }

        List<SectionFileItem> sectionFileItemList = convertToSectionFileItemList(mediaList);
        data.add(new SectionItem(sectionFileItemList));
        mediaList.clear();
    }

    /**
     * Produces one SectionFileItem per file, in the input order, with a duration set for videos.
     */
    public static List<SectionFileItem> convertToSectionFileItemList(List<File> fileList) {
        List<SectionFileItem> sectionFileItemList = new ArrayList<>();
        for(File file : fileList) {
            SectionFileItem sectionFileItem = new SectionFileItem();
            sectionFileItem.file = file;

            if (sectionFileItem.duration > 0) {
                continue;
            }

            if (FileUtility.isVideo(file)) {
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(file.getAbsolutePath());
                    // METADATA_KEY_DURATION is in milliseconds; a null or unparsable value throws,
                    // and the exception is logged and leaves duration unset while the item is
                    // still added.
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    sectionFileItem.duration = Long.parseLong(time);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                } finally {
                    // release() is called only on Android Q and later, where it is declared to
                    // throw IOException, which is logged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && retriever != null) {
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                }
            }
            sectionFileItemList.add(sectionFileItem);
        }

        return sectionFileItemList;
    }

    public static FileItem newAudioListHeader(String header) {

        // A header row carries only its text and no file.
        FileItem item = new FileItem();
        item.isHeader = true;
        item.header = header;

        return item;
    }

    /**
     * @param header header text
     * @return a header SectionItem
     */
    public static SectionItem newSectionHeader(String header) {

        SectionItem item = new SectionItem();
        item.isHeader = true;
        item.header = header;

        return item;
    }
}
