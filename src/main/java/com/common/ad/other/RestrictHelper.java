/*
 * Tracks ad clicks and decides whether click limits have been reached, through one lazily created
 * shared instance. Each click on a known ad id raises both a per-id count, kept in a small LRU
 * cache, and an app-wide total. The limits come from AppConfigHelper each time they are checked.
 * The total is compared against different limits for new and returning users.
 */
package com.common.ad.other;

import android.util.LruCache;

import com.common.kernel.constant.CommonConstants;
import com.common.utils.AppConfigHelper;
import com.velvirio.core.storage.sp.SPManager;

/**
 * 点击广告相关操作时的一些限制策略类
 *
 */

public class RestrictHelper {
    public static RestrictHelper instance;

    /**
     * Holds at most 10 ids. When an 11th id is put, the least recently used id's count is dropped,
     * so that ad counts from zero again.
     */
    public final LruCache<String, Integer> adClickCounts = new LruCache<>(10);//缓存（LRU 算法）每一个广告id被点击的次数
    /**
     * Read once, when the instance is created. It is true when the stored key is absent.
     */
    public final boolean isNewUser = SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "is_new_user", true);//是否是新用户
    public int totalAdClickCount;//app总共点击广告的次数

    public static RestrictHelper getInstance() {
        if (instance == null) {
            synchronized (RestrictHelper.class) {
                if (instance == null) {
                    instance = new RestrictHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取app点击广告的总次数
     */
    public int getTotalAdClickCount() {
        return this.totalAdClickCount;
    }

    /**
     * 某个广告的点击次数是否达到上限
     */
    public boolean isAdClickMax(String pAdId) {
        // An id that was never clicked or has been evicted returns null here, so it counts as not
        // at the limit.
        Integer pAdClickCount = adClickCounts.get(pAdId);
        return pAdClickCount == null ? false : pAdClickCount >= AppConfigHelper.getInstance().getClickMaxPerAd();
    }

    /**
     * app总共点击广告的次数是否达到上限（新老用户上限不同）
     */
    public boolean isRestrictShowAd() {
        // For example, a new user with 5 total clicks and a new-user maximum of 5 is restricted.
        return this.isNewUser ? totalAdClickCount >= AppConfigHelper.getInstance().getAdClickMaxNew() :
                totalAdClickCount >= AppConfigHelper.getInstance().getAdClickMaxOld();
    }

    /**
     * 点击广告时，只统计总次数
     */
    public void onAdClick() {
        // Raises only the app-wide total and leaves the per-id cache unchanged.
        totalAdClickCount++;
    }

    /**
     * 点击广告时，某个广告的点击次数、app点击广告的总次数都要统计
     * （返回该广告的点击次数是否达到上限）
     */
    public boolean onAdClick(String pAdId) {
        totalAdClickCount++;
        Integer pAdClickCount = adClickCounts.get(pAdId);
        // A missing or zero count becomes 1, and any other count rises by one. For example, a
        // stored 2 becomes 3, and with a per-ad maximum of 3 the method returns true.
        pAdClickCount = pAdClickCount == null || pAdClickCount == 0 ? 1 : pAdClickCount+1;
        adClickCounts.put(pAdId, pAdClickCount);
        return pAdClickCount >= AppConfigHelper.getInstance().getClickMaxPerAd();
    }

}
