/*
 * Keeps a list of AdInfo entries and looks them up by ad id, ignoring case and skipping entries
 * whose isValid() is false. add appends without checking for duplicates. isInLoadingPool and
 * remove both rely on findByAdId.
 */
package com.soldaren.admodule.ad.base;

import com.soldaren.admodule.ad.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadingAdPool {

    public List<AdInfo> cachePool = new ArrayList<>();

    public final AdInfo findByAdId(String adId) {
        // A null or empty pool, or a null or empty id, gives null without scanning.
        if (CommonUtils.isEmpty(cachePool) || CommonUtils.isEmpty(adId)) {
            return null;
        }
        AdInfo mAdInfo = null;
        for (int i = 0; i < cachePool.size(); i++) {
            AdInfo info = cachePool.get(i);
            // The loop never breaks, so when several valid entries share an id, the last one wins.
            // remove then deletes only that one entry.
            if (info.isValid() && adId.equalsIgnoreCase(info.getAdId())) {
                mAdInfo = info;
            }
        }
        return mAdInfo;
    }

    public void add(AdInfo adInfo) {
        cachePool.add(adInfo);
    }

    public boolean isInLoadingPool(AdInfo adInfo) {
        return adInfo != null && findByAdId(adInfo.getAdId()) != null;
    }

    public void remove(AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        if (adInfo.isValid()) {
            AdInfo info = findByAdId(adInfo.getAdId());
            if (info != null) {
                cachePool.remove(info);
            }
        }
    }

}
