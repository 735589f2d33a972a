package com.velvirio.alive;

/**
 * 保活常量
 */
public interface AliveConstant {
    /**
     * 日志前缀
     */
    String TAG = "PU@Alive#";
    /**
     * 唤醒记录保存key
     */
    String KEY_ALIVE_METHOD = "alive_method";
    /**
     * 唤醒间隔-10min
     */
    long ALIVE_INTERVAL = 1000L * 60 * 10;
    /**
     * 广播消息触发间隔-10s
     */
    long ACTION_TRIGGER_INTERVAL = 1000L * 10;
}
