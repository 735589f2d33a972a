/*
 * Models one row of a sectioned media list: a header, an ad slot, or a group of files. getItemType
 * checks the ad flag first, so an item flagged both as ad and as header is treated as an ad.
 */
package com.common.bisns.media.cmn;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class SectionItem implements SectionEntity {
    /**
     * View type for a row that holds a group of files; ITEM_TYPE_AD marks ad rows.
     */
    public static final int ITEM_TYPE_NORMAL = 100;
    public static final int ITEM_TYPE_AD = 101;

    public boolean isHeader;
    public boolean isAd;
    public String header;
    public List<SectionFileItem> list;
    public AdView adView;
    public NativeAd nativeAd;

    public SectionItem() {
    }

    public SectionItem(List<SectionFileItem> list) {
        this.list = list;
    }

    /**
     * Creates a row flagged as an ad; its file list stays null.
     */
    public static SectionItem newAdItem() {
        SectionItem sectionItem = new SectionItem();
        sectionItem.isAd = true;
        return sectionItem;
    }

    @Override
    public int getItemType() {
        if (isAd) {
            return ITEM_TYPE_AD;
        }
        if (isHeader) {
            // header view type of the section adapter
            return -99;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    @Nullable
    public NativeAd getNativeAd() {
        // A native ad stored on a row that is not flagged as an ad is never returned.
        if (!isAd) {
            return null;
        }
        return nativeAd;
    }
}
