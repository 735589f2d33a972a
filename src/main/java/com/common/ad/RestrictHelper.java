/*
 * Tracks ad clicks and decides when ads must stop showing. One shared instance keeps a running
 * click total and a per-key count in a ten-entry LRU cache, both held only in memory. Limits are
 * read from AppConfigHelper on every check, with separate total limits for new and returning
 * users.
 */
package com.common.ad;

import android.util.LruCache;

import com.common.kernel.constant.CommonConstants;
import com.common.utils.AppConfigHelper;
import com.velvirio.core.storage.sp.SPManager;

public class RestrictHelper {

    /**
     * Capacity 10: recording an eleventh key evicts the least recently used one, so that key's
     * count starts over at 1.
     */
    public final LruCache<String, Integer> adClickCounts = new LruCache<>(10);
    public int totalAdClickCount;
    public static RestrictHelper instance;
    /**
     * Read once when the singleton is created; a later change to the stored flag is not seen.
     */
    public final boolean isNewUser = SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "is_new_user", true);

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

    public int getTotalAdClickCount() {
        return totalAdClickCount;
    }

    public boolean isAdClickMax(String key) {
        Integer integer = adClickCounts.get(key);
        if (integer == null) {
            return false;
        }
        return integer >= AppConfigHelper.getInstance().getClickMaxPerAd();
    }

    public boolean isRestrictShowAd() {
        if (isNewUser) {
            return totalAdClickCount >= AppConfigHelper.getInstance().getAdClickMaxNew();
        } else {
            return totalAdClickCount >= AppConfigHelper.getInstance().getAdClickMaxOld();
        }
    }

    /**
     * Returns true when this click reaches the per-ad limit; with a limit of 3, the third click on
     * a key returns true.
     */
    public boolean onAdClick(String key) {
        totalAdClickCount += 1;
        Integer integer = adClickCounts.get(key);
        integer = integer == null || integer == 0 ? 1 : integer + 1;
        adClickCounts.put(key, integer);
        return integer >= AppConfigHelper.getInstance().getClickMaxPerAd();
    }

    /**
     * Raises only the total, leaving every per-key count unchanged.
     */
    public void onAdClick() {
        totalAdClickCount += 1;
    }

}
