/*
 * Represents one entry in a video list that is either a normal video or an ad slot, told apart by
 * itemType: 1 for videos (the default) and 101 for ads made by newAdItem. As a MultiItemEntity it
 * reports that type through getItemType, which the library's multi-type list adapters use to
 * choose a layout. Video entries carry snake_case fields, a list of VideoDownInfo variants and a
 * VideoTrack. Ad entries carry a NativeAd, which newAdItem leaves unset until setNativeAd is
 * called. isAd and isAdFill let callers tell an empty ad slot from a filled one.
 */
package com.common.entity.mobidriver;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class VideoInfo implements MultiItemEntity {

    private String category;
    private Integer copy_right_count;
    private String cover;
    private Integer download_count;
    private Integer download_deadline;
    private List<VideoDownInfo> download_list;
    private String download_url;
    private Integer file_count;
    private Integer file_type;
    private Integer id;
    private String language;
    private Integer like_count;
    private Integer like_status;
    private String name;
    /**
     * Only meaningful on ad items. getNativeAd hides it for video items, while isAdFill reads it
     * directly.
     */
    private NativeAd nativeAd;
    private Integer parent_id;
    private Integer report;
    private Long size;
    private String suffix;
    private VideoTrack track;
    private Long upload_time;
    // 1 = normal video item, 101 = ad slot
    private int itemType = 1;
    private Uploader uploader;

    /**
     * Builds an empty ad slot in which all video fields stay null and nativeAd is unset. isAd() is
     * then true but isAdFill() is false until setNativeAd supplies an ad.
     */
    public static VideoInfo newAdItem() {
        VideoInfo adItem = new VideoInfo();
        adItem.itemType = 101;
        return adItem;
    }

    public String getCategory() {
        return category;
    }

    public Integer getCopy_right_count() {
        return copy_right_count;
    }

    public String getCover() {
        return cover;
    }

    public Integer getDownload_count() {
        return download_count;
    }

    public Integer getDownload_deadline() {
        return download_deadline;
    }

    public List<VideoDownInfo> getDownload_list() {
        return download_list;
    }

    public String getDownload_url() {
        return download_url;
    }

    public Integer getFile_count() {
        return file_count;
    }

    public Integer getFile_type() {
        return file_type;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the raw itemType, so a value changed through setItemType is reported as-is.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLike_count() {
        return like_count;
    }

    public Integer getLike_status() {
        return like_status;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null for any item that is not an ad, even if a NativeAd was stored on it. For an ad
     * item it may still be null when no ad has been set.
     */
    @Nullable
    public NativeAd getNativeAd() {
        if (!isAd()) {
            return null;
        }
        return nativeAd;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public Integer getReport() {
        return report;
    }

    public Long getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public VideoTrack getTrack() {
        return track;
    }

    public Long getUpload_time() {
        return upload_time;
    }

    public Uploader getUploader() {
        return uploader;
    }

    /**
     * Ad status depends only on itemType being 101, so calling setItemType(101) on an ordinary
     * instance also turns it into an ad slot.
     */
    public boolean isAd() {
        return itemType == 101;
    }

    /**
     * Checks nativeAd directly without calling isAd(). It can therefore be true for a non-ad item
     * that had setNativeAd called, even though getNativeAd returns null for that item.
     */
    public boolean isAdFill() {
        return nativeAd != null;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCopy_right_count(Integer copy_right_count) {
        this.copy_right_count = copy_right_count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownload_count(Integer download_count) {
        this.download_count = download_count;
    }

    public void setDownload_deadline(Integer download_deadline) {
        this.download_deadline = download_deadline;
    }

    public void setDownload_list(List<VideoDownInfo> download_list) {
        this.download_list = download_list;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFile_count(Integer file_count) {
        this.file_count = file_count;
    }

    public void setFile_type(Integer file_type) {
        this.file_type = file_type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLike_count(Integer like_count) {
        this.like_count = like_count;
    }

    public void setLike_status(Integer like_status) {
        this.like_status = like_status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeAd(final NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public void setReport(Integer report) {
        this.report = report;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTrack(VideoTrack track) {
        this.track = track;
    }

    public void setUpload_time(Long upload_time) {
        this.upload_time = upload_time;
    }

    public void setUploader(Uploader uploader) {
        this.uploader = uploader;
    }

}
