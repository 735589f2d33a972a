package com.soldaren.admodule.ad.callback;

/**
 * Each SDK reports its init completion through its own method.
 */
public interface OnSDKInitCompleteListener {

    /**
     * Max sdk 初始化回调
     */
    void OnMaxInitComplete();

    /**
     * Admob sdk 初始化回调
     */
    void OnAdmobInitComplete();

}
