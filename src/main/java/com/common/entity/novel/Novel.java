package com.common.entity.novel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.bisns.novel.NovelHelper;
import com.common.bisns.novel.opr.download.DownloadStatus;

import java.io.File;
import java.util.List;

/**
 * One item of the backend's novel/list, cloud/list and user/novel-list replies (and of the
 * user/upload-novel reply), parsed by fastjson: a folder, a document or a video of the shared
 * cloud library. The list also carries native ad slots, made by newAdItem, in the same type.
 * Download state, the edit-mode check and the ad are kept on the client only.
 */
public class Novel implements MultiItemEntity {

    public static final int FILE_TYPE_FOLDER = 1;
    public static final int FILE_TYPE_DOCUMENT = 2;
    public static final int FILE_TYPE_VIDEO = 3;

    /** Row types of NovelListAdapter: 0 a file or folder, 101 a native ad slot. */
    public static final int ITEM_TYPE_FILE = 0;
    public static final int ITEM_TYPE_AD = 101;

    @JSONField(name = "id")
    public long id;

    /** Title of the file; it may or may not end with "." + suffix. */
    @JSONField(name = "name")
    public String name;

    /** File extension without the dot, e.g. "txt"; empty for folders. */
    @JSONField(name = "suffix")
    public String suffix;

    /** 1 folder, 2 document, 3 video. */
    @JSONField(name = "file_type")
    public int fileType;

    /** 0 for items at the top level of the library. */
    @JSONField(name = "parent_id")
    public long parentId;

    /** Bytes. */
    @JSONField(name = "size")
    public long size;

    /** Seconds since the epoch. */
    @JSONField(name = "upload_time")
    public long uploadTime;

    @JSONField(name = "uploader")
    public Uploader uploader;

    @JSONField(name = "like_count")
    public int likeCount;

    /** 1 when this install has liked the item. */
    @JSONField(name = "like_status")
    public int likeStatus;

    /** Folders only: how many items the folder holds. */
    @JSONField(name = "file_count")
    public int fileCount;

    @JSONField(name = "download_url")
    public String downloadUrl;

    /** 1 once the item has been reported too often; it can then be neither opened nor downloaded. */
    @JSONField(name = "violation")
    public int violation;

    /** Stats data the server attaches to the item, sent back with likes and reports. */
    @JSONField(name = "track")
    public JSONObject track;

    /** {@link DownloadStatus}: 0 not downloaded, 1 downloading, 2 downloaded. */
    @JSONField(serialize = false, deserialize = false)
    public int downloadStatus = DownloadStatus.DOWNLOAD;

    /** Percent, shown while downloadStatus is 1. */
    @JSONField(serialize = false, deserialize = false)
    public int downloadProgress;

    /** Checked in the edit mode of the upload list. */
    @JSONField(serialize = false, deserialize = false)
    public boolean isChecked;

    @JSONField(serialize = false, deserialize = false)
    private int itemType = ITEM_TYPE_FILE;

    public static class Uploader {
        @JSONField(name = "name")
        public String name;
    }

    /**
     * An ad slot for the list; every file field stays at its default, so code reading them must
     * check isAd first.
     */
    public static Novel newAdItem() {
        Novel adItem = new Novel();
        adItem.itemType = ITEM_TYPE_AD;
        return adItem;
    }

    @JSONField(serialize = false, deserialize = false)
    @Override
    public int getItemType() {
        return itemType;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isAd() {
        return itemType == ITEM_TYPE_AD;
    }

    /**
     * The slot's NativeAdNormalView loads and keeps its own ad, so any ad slot already in a list
     * counts as filled and can be carried over to a refreshed list when no new ad may be shown.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isAdFill() {
        return isAd();
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isFolder() {
        return fileType == FILE_TYPE_FOLDER;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isFirstLevel() {
        return parentId == 0;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isLiked() {
        return likeStatus == 1;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isViolation() {
        return violation == 1;
    }

    /**
     * The name the file is shown and stored under: name plus "." + suffix, unless the name already
     * ends with it ("book" + "txt" and "book.txt" + "txt" both give "book.txt"). Folders and items
     * without a suffix keep the bare name.
     */
    @JSONField(serialize = false, deserialize = false)
    public String getNovelFileName() {
        String fileName = name == null ? "" : name;
        if (isFolder() || TextUtils.isEmpty(suffix)) {
            return fileName;
        }
        String ext = "." + suffix;
        if (fileName.toLowerCase().endsWith(ext.toLowerCase())) {
            return fileName;
        }
        return fileName + ext;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getUploaderName() {
        if (uploader == null || uploader.name == null) {
            return "";
        }
        return uploader.name;
    }

    /** The track object as a JSON string, or null when the item has none. */
    @JSONField(serialize = false, deserialize = false)
    public String getTrackStr() {
        return track == null ? null : track.toJSONString();
    }

    /**
     * Where a top-level item is kept once downloaded: the file name in NovelHelper's novel dir,
     * which is created if missing so a download can go straight there.
     */
    @JSONField(serialize = false, deserialize = false)
    public String getLocalStoragePathIfFirstLevel() {
        return NovelHelper.getDownloadNovelFile(getNovelFileName()).getAbsolutePath();
    }

    /** For a top-level item: downloaded when its file already lies in NovelHelper's novel dir. */
    public void initDownloadStatus() {
        if (isAd() || isFolder()) {
            downloadStatus = DownloadStatus.DOWNLOAD;
            return;
        }
        File file = new File(NovelHelper.novelDir, getNovelFileName());
        downloadStatus = file.isFile() ? DownloadStatus.DOWNLOADED : DownloadStatus.DOWNLOAD;
    }

    /** For an item inside a folder: downloaded when its file name is among the download dir's names. */
    public void initDownloadStatus(List<String> downloadedNames) {
        if (isAd() || isFolder() || downloadedNames == null) {
            downloadStatus = DownloadStatus.DOWNLOAD;
            return;
        }
        downloadStatus = downloadedNames.contains(getNovelFileName()) ? DownloadStatus.DOWNLOADED : DownloadStatus.DOWNLOAD;
    }
}
