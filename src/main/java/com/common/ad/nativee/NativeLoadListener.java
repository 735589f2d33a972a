/*
 * Callback pair for reporting either a loaded native ad or a load error.
 */
package com.common.ad.nativee;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * 广告加载监听器接口。
 */
public interface NativeLoadListener {
    void onLoadSuccess(NativeAd nativeAd);
    void onLoadError(LoadAdError error);
}
