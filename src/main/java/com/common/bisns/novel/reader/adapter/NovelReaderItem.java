/*
 * A reader row that is either a text line or an ad slot, typed through the NovelItemType
 * constants.
 */
package com.common.bisns.novel.reader.adapter;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NovelReaderItem implements MultiItemEntity {
    @IntDef({NovelItemType.NORMAL_CONTENT, NovelItemType.TITLE,
            NovelItemType.ADS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NovelItemType {
        int NORMAL_CONTENT = 0;
        int TITLE = 1;
        int ADS = 101;
    }

    public String content;
    public @NovelItemType
    int itemType;
    public NativeAd nativeAd;

    /**
     * Ad rows carry no content text.
     */
    public static NovelReaderItem getAdNovelItem(){
        NovelReaderItem novelReaderItem = new NovelReaderItem();
        novelReaderItem.itemType = NovelItemType.ADS;
        return novelReaderItem;
    }

    public boolean isAd(){
        return itemType == NovelItemType.ADS;
    }

    @Nullable
    public NativeAd getNativeAd() {
        // Returns null for any row that is not an ad.
        if(!isAd()){
            return null;
        }
        return nativeAd;
    }

    @Override
    public @NovelItemType
    int getItemType() {
        return itemType;
    }
}
