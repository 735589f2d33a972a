/*
 * Decides whether interstitial ads may show at three moments: opening an analyzed-file result,
 * closing a file detail page and closing a file list. The two close checks keep process-wide
 * counters in static AtomicInteger fields. They compare each counter against a first-show count
 * and a gap, and every call rewrites those values from the current channel before testing. The
 * result check reads only the channel and the AnalyzeExtraInfo carried by the request.
 */
package com.common.ad.interstitial;

import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.utils.channel.FlavorChannel;

import java.util.concurrent.atomic.AtomicInteger;

public class AdShowCheck {

    //文件列表页关闭广告闪屏的条件
    public static AtomicInteger fileListCloseCount = new AtomicInteger(0);
    public static int fileListCloseADFirstShowCount = 3;
    public static int fileListCloseADShowGap = 6;

    //文件详情页关闭的广告闪屏的条件
    public static AtomicInteger fileDetailCloseCount = new AtomicInteger(0);
    public static int fileDetailCloseADFirstShowCount = 3;
    public static int fileDetailCloseADShowGap = 6;

    /**
     * 获取 解析文件结果页 开屏广告的展示与否
     */
    public static boolean getIsShowAnalyzeFileResultOpenAd(InterstitialAdInfo info) {
        boolean result = false;
        if (info == null || info.getAnalyzeExtraInfo() == null) {
            return result;
        }
        boolean isShowCondition1 = FlavorChannel.isPalmStore();
        // On the PAI channel the PalmStore result is replaced, so there only fileSize >= 6 counts.
        if (FlavorChannel.isPAI()) {
            isShowCondition1 = info.getAnalyzeExtraInfo().getFileSize() >= 6;
        }
        boolean isShowCondition2 = !info.getAnalyzeExtraInfo().isJumpBoard();

        result = isShowCondition1 && isShowCondition2;
        return result;
    }

    /**
     * 判断 文件详情页退出时，插屏广告 的展示逻辑
     */
    public static boolean getIsShowFileDetailCloseAd(boolean isCountFirst) {
        if (!FlavorChannel.isPalmStore()) {
            return false;
        }
        boolean isShow = false;
        // With isCountFirst false the current count is re-checked without counting another close.
        if (isCountFirst) {
            fileDetailCloseCount.incrementAndGet();
        }

        int count = fileDetailCloseCount.get();
        if (FlavorChannel.isPalmStore()) {
            // Channels other than PalmStore have already returned, so the comparison below always
            // uses first 3 and gap 3.
            fileDetailCloseADFirstShowCount = 3;
            fileDetailCloseADShowGap = 3;
        }

        // Counts 3, 6 and 9 return true, while 4, 5 and 7 do not. Java's % keeps the sign, so
        // count 0 gives -3 % 3 == 0 and also returns true.
        if ((count - fileDetailCloseADFirstShowCount) % fileDetailCloseADShowGap == 0) {
            isShow = true;
        }
        return isShow;
    }

    /**
     * 判断 文件列表页退出时，插屏广告 的展示逻辑
     */
    public static boolean getIsShowFileListCloseAd(boolean isCountFirst) {
        if (isCountFirst) {
            fileListCloseCount.incrementAndGet();
        }
        int count = fileListCloseCount.get();
        if (FlavorChannel.isGooglePlayExceptPAI()) {
            fileListCloseADFirstShowCount = 3;
            fileListCloseADShowGap = 6;
        } else {
            fileListCloseADFirstShowCount = 1;
            fileListCloseADShowGap = 3;
        }
        // Google Play builds other than PAI show at counts 3, 9 and 15, and others at 1, 4 and 7.
        // Count 0 gives -3 % 6 or -1 % 3, both non-zero, so it returns false.
        if ((count - fileListCloseADFirstShowCount) % fileListCloseADShowGap != 0) {
            return false;
        }
        return true;
    }

}
