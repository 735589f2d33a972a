package com.common.view.scan;

//扫描动画监听
public interface ScanningListener {

    /**
     * 扫描结束动画加载完成触发
     */
    void onCompletedAnimEnd();

}
