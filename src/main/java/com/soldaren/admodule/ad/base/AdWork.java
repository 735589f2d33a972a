/*
 * Start-up and preload helpers for the ad module. init sets the global channel on the calling
 * thread, then runs SDK initialization on the "normal" thread pool, so the channel can be read
 * right away while the init callbacks arrive later. The preload methods do not load anything
 * themselves; they filter a list of placements and hand each accepted one to a callback, which
 * decides what to do.
 */
package com.soldaren.admodule.ad.base;

import android.content.Context;

import com.soldaren.admodule.ad.callback.OnSDKInitCompleteListener;
import com.soldaren.admodule.ad.utils.CommonUtils;
import com.soldaren.admodule.ad.utils.ThreadPool;

import java.util.List;

public class AdWork {

    public static void init(Context context, String channel, OnSDKInitCompleteListener listener) {
        AdChannel.init(channel);
        ThreadPool.get("normal").execute(new Runnable() {
            @Override
            public void run() {
                Ad.init(context, listener);
            }
        });

    }

    /**
     * Receives each AdInfo that passes the filter, for example to pass it on to Ad.load.
     */
    public interface onPreloadListener {
        void onPreload(AdInfo adInfo);
    }

    public static void preloadAdmob(Context context, List<AdInfo> adInfos, onPreloadListener listener) {
        preloadByChannel(context, adInfos, AdChannel.ADMOB, listener);
    }

    public static void preloadMax(Context context, List<AdInfo> adInfos, onPreloadListener listener) {
        preloadByChannel(context, adInfos, AdChannel.MAX, listener);
    }

    public static void preloadByChannel(Context context, List<AdInfo> adInfos, String adChannel, onPreloadListener listener) {
        if (CommonUtils.isEmpty(adInfos)) {
            return;
        }
        for (int x = 0; x < adInfos.size(); x++) {
            AdInfo adInfo = adInfos.get(x);
            // An empty channel accepts every entry; otherwise the entry's channel must match,
            // ignoring case. For example, with "max", an entry marked "MAX" is passed on and one
            // marked "admob" is skipped.
            boolean isLoad = CommonUtils.isEmpty(adChannel) || adChannel.equalsIgnoreCase(adInfo.getAdChannel());
            if (adInfo != null && !adInfo.isInvalid() && isLoad) {
              if(listener != null){
                  listener.onPreload(adInfo);
              }
            }
        }
    }

}
