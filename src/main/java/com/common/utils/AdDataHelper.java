/*
 * Holds the shared counters and helpers that place native ad rows in document and media lists and
 * gate interstitials. The insert methods put one ad item at a fixed index (5 for documents, 4 for
 * media), or append it when the list is too short. The lookup methods return the first item
 * flagged as an ad. Open counters and next-show markers are static fields shared by all callers
 * and cleared by the reset methods. Ad IDs and the pop-up ad show count are stored through
 * SPManager in the common preferences file.
 */
package com.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.common.ad.AdManager;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.media.cmn.SectionItem;
import com.common.entity.detect.PopDetectShowInfo;
import com.common.entity.mobidriver.VideoInfo;
import com.common.entity.novel.Novel;
import com.common.kernel.constant.CommonConstants;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdDataHelper {
    /**
     * Zero-based insert index, so a document ad becomes the sixth row when the list already has
     * more than five items.
     */
    public static final int AD_DOC_FIRST_POS = 5;
    public static final int AD_DOC_INSERT_TRIGGER_SIZE = 16;
    public static final int AD_MEDIA_FIRST_POS = 4;
    public static final int AD_MEDIA_INSERT_TRIGGER_SIZE = 13;
    /**
     * 音视频返回打开插屏广告的最大可显示间隔时长
     */
    public static final int MEDIA_INT_AD_SHOW_MAX_INTERVAL_DURATION = 60;
    public static final int MEDIA_OPEN_FIRST_INT_AD_SHOW_POS = 2;
    public static final int MEDIA_OPEN_INT_AD_SHOW_INTERVAL = 4;

    /**
     * While this is above zero, showIntAdIfIntAdNotShown returns without showing an interstitial.
     */
    public static AtomicInteger appEnterIntAdShowCount = new AtomicInteger(0); // App进入时插屏展示计数器

    public static final AtomicInteger fileOpenIntAdCount = new AtomicInteger(0); // 文档打开插屏广告计数器.
    /**
     * -1 means not yet initialised. deferNextIntAdFileOpenNum replaces it with a starting value on
     * first use.
     */
    public static int nextFileOpenIntAdNum = -1; // 文档打开插屏广告下次展示系数, 从1开始.

    public static final AtomicInteger audioOpenCount = new AtomicInteger(0); // 音视频打开插屏广告计数器.
    public static int nextMediaOpenIntAdNum = -1; // 音视频打开插屏广告下次展示系数.
    public static long lastMediaIntAdShowTime; // 音视频打开插屏最后一次展示的时间.

    public static boolean isAdInit;

    /**
     * Moves the file-open counter to the current marker, then pushes the marker forward by the
     * configured interval. Example with no config loaded (interval 3): the first call turns -1
     * into 1, sets the counter to 1 and the marker to 4. The next call sets the counter to 4 and
     * the marker to 7.
     */
    public static void deferNextIntAdFileOpenNum() {
        if (nextFileOpenIntAdNum < 0) {
            nextFileOpenIntAdNum = MEDIA_OPEN_FIRST_INT_AD_SHOW_POS - 1;
        }
        fileOpenIntAdCount.set(nextFileOpenIntAdNum);

        nextFileOpenIntAdNum += AppConfigHelper.getInstance().getAdFileOpenInterval();
    }

    /**
     * Returns only the first ad item, and null for a null or empty list or one without ads.
     */
    public static FileItem getAdItem(List<FileItem> list) {
        if (!Check.isEmpty(list)) {
            for (FileItem item : list) {
                if (item.isAd) {
                    return item;
                }
            }
        }

        return null;
    }

    public static SectionItem getAdItemInMedia(List<SectionItem> list) {
        if (!Check.isEmpty(list)) {
            for (SectionItem item : list) {
                if (item.isAd) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Returns null when no ID has been stored under this key.
     */
    public static String getBannerPmaAdId() {
        return SPManager.getStringValue(CommonConstants.COMMON_FILE, "pma_banner_ad_id", null);
    }

    public static String getIntPmaAdId() {
        return SPManager.getStringValue(CommonConstants.COMMON_FILE, "pma_int_ad_id", null);
    }

    public static Novel getNovelAdItem(List<Novel> list) {
        if (!Check.isEmpty(list)) {
            for (Novel item : list) {
                if (item.isAdFill()) {
                    return item;
                }
            }
        }

        return null;
    }

    public static VideoInfo getVideoAdItem(List<VideoInfo> list) {
        if (!Check.isEmpty(list)) {
            for (VideoInfo item : list) {
                if (item.isAdFill()) {
                    return item;
                }
            }
        }

        return null;
    }

    public static boolean haveAd(List<FileItem> list) {
        if (Check.isEmpty(list)) {
            return false;
        }
        for (FileItem item : list) {
            if (item.isAd) {
                return true;
            }
        }

        return false;
    }

    public static boolean haveAdInMedia(List<SectionItem> list) {
        if (Check.isEmpty(list)) {
            return false;
        }
        for (SectionItem item : list) {
            if (item.isAd) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike the two-argument overload, this one inserts without checking for a loaded native ad.
     * A list of 3 gets the ad appended at index 3. A list of 10 gets it at index 4, shifting the
     * old fifth item down. An empty list gets nothing, so an ad is never the only row.
     */
    public static void insertAdToImgAndVideoList(List<SectionItem> subList) {
        if (Check.isEmpty(subList)) {
            return;
        }

        SectionItem item = SectionItem.newAdItem();
        if (subList.size() <= AD_MEDIA_FIRST_POS) {
            subList.add(item);
        } else {
            subList.add(AD_MEDIA_FIRST_POS, item);
        }
    }

    /**
     * Read-modify-write of the stored pop-up info. A missing or unparsable value starts from a new
     * PopDetectShowInfo instead of failing, and the incremented object is written back as JSON.
     */
    public static void onAdShownFromPopClick() {
        PopDetectShowInfo popDetectShowInfo = null;
        String s = SPManager.getStringValue(CommonConstants.COMMON_FILE, "file_detect_pop", "");
        if (!TextUtils.isEmpty(s)) {
            try {
                popDetectShowInfo = JSON.parseObject(s, PopDetectShowInfo.class);
            } catch (Exception ignored) {
            }
        }
        if (popDetectShowInfo == null) {
            popDetectShowInfo = new PopDetectShowInfo();
        }
        popDetectShowInfo.adShowCount += 1;
        SPManager.setStringValue(CommonConstants.COMMON_FILE, "file_detect_pop", JSON.toJSONString(popDetectShowInfo));
    }

    public static void onAudioOpen() {
        audioOpenCount.incrementAndGet();
    }

    public static void resetFileOpenIntAdData() {
        fileOpenIntAdCount.set(0);
        nextFileOpenIntAdNum = -1;
    }

    public static void resetMediaOpenIntAdData() {
        audioOpenCount.set(0);
        nextMediaOpenIntAdNum = -1;
        lastMediaIntAdShowTime = 0L;
    }

    public static void saveBannerPmaAdId(String adId) {
        SPManager.setStringValue(CommonConstants.COMMON_FILE, "pma_banner_ad_id", adId);
    }

    public static void saveIntPmaAdId(String adId) {
        SPManager.setStringValue(CommonConstants.COMMON_FILE, "pma_int_ad_id", adId);
    }


    public static void showIntAdIfIntAdNotShown(Activity activity, String showWhere) {
        if (activity == null) {
            return;
        }
        // Shows only while appEnterIntAdShowCount is zero. This method never increments the
        // counter itself.
        if (appEnterIntAdShowCount.get() > 0) {
            return;
        }

        AdManager.showInterstitialAd(activity, showWhere);
    }

    public static void toInsertAd(List<FileItem> list, int i) {
        if (list == null) {
            return;
        }

        // Requires at least i + 2 items, so the ad never lands in the last slot; for example, i =
        // 5 needs seven items. Unlike the other inserts, it adds a bare FileItem without a native
        // ad check.
        if (list.size() <= i + 1) {
            return;
        }
        FileItem item = new FileItem();
        item.isAd = true;
        list.add(i, item);
    }

    public static void toInsertAd(List<FileItem> subList) {
        if (Check.isEmpty(subList)) {
            return;
        }
        FileItem item = FileItem.newAdItem();
        // When FileItem.newAdItem() has no native ad loaded, the list is left untouched.
        if (item.getNativeAd() == null) {
            return;
        }
        if (subList.size() <= AD_DOC_FIRST_POS) {
            subList.add(item);
        } else {
            subList.add(AD_DOC_FIRST_POS, item);
        }
    }


    public static void insertAdToImgAndVideoList(List<SectionItem> subList, SectionItem item) {
        if (Check.isEmpty(subList)) {
            return;
        }
        if (item.getNativeAd() == null) {
            return;
        }
        if (subList.size() <= AD_MEDIA_FIRST_POS) {
            subList.add(item);
        } else {
            subList.add(AD_MEDIA_FIRST_POS, item);
        }
    }

    /**
     * Same position rule as the one-argument overload (index 5, otherwise append), but for a
     * caller-supplied item, which is skipped if it is null or lacks a native ad.
     */
    public static void toInsertAd(List<FileItem> list, FileItem item) {
        if (Check.isEmpty(list) || item == null) {
            return;
        }

        if (item.getNativeAd() == null) {
            return;
        }

        if (list.size() > AD_DOC_FIRST_POS) {
            list.add(AD_DOC_FIRST_POS, item);
        } else {
            list.add(item);
        }
    }
}
