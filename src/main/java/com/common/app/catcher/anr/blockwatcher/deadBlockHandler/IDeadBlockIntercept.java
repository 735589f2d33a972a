/*
 * Action to run once the app is judged stuck; it takes no arguments.
 */
package com.common.app.catcher.anr.blockwatcher.deadBlockHandler;

/**
 * 卡死后的处理接口
 */
public interface IDeadBlockIntercept {
    void intercept();
}
