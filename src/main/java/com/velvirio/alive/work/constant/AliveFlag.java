/*
 * Defines the keep-alive trigger codes as single-bit int constants, and with source retention the
 * annotation exists only at compile time, marking int parameters that should hold one of these
 * codes. DispatchFlagWorker matches a received code against these values exactly, so a value made
 * of several bits falls to its default branch.
 */
package com.velvirio.alive.work.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 保活编码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AliveFlag {
    /**
     * Zero is also what DispatchFlagWorker reads when its input data carries no code, and such
     * input is dispatched without throttling.
     */
    int DEFAULT = 0;
    int BROADCAST_RECEIVER_ALIVE_PREFIX = 1;
    int BROADCAST_RECEIVER_GCM_PREFIX = 1 << 1;
    int SERVICE_SYNC = 1 << 2;
    int SERVICE_AUTHENTICATOR = 1 << 3;
    int SERVICE_FIREBASE_CLOUD_MESSAGING = 1 << 4;
    int SERVICE_FIREBASE_CLOUD_MESSAGING_OF_ALIVE = 1 << 5;
    int SERVICE_FIREBASE_CLOUD_MESSAGING_OF_BREAKING = 1 << 6;
    int SERVICE_FIREBASE_CLOUD_MESSAGING_OF_USER_MSG = 1 << 7;

    int WORKER_ALIVE = 1 << 8; // worker调用

    int CONTENT_PROVIDER_INFO = 1 << 9; // 内容提供者拉起

    int SERVICE_INFO = 1 << 10;

    int SERVICE_LEORIC = 1 << 12;

    int APP_IN = 1 << 13; // 在前台
    int APP_OUT = 1 << 14; // 在后台

    @Deprecated
    int CONNECTIVITY_ACTION = 1 << 15;

    int ACTION_POWER_CONNECTED = 1 << 16;
    int ACTION_USER_PRESENT = 1 << 17;
    int ACTION_SCREEN_OFF = 1 << 18;

    int CHANGE_COUNTRY = 1 << 19;
    int CONTACT_DIRECTORY = 1 << 20;
    int APP_BACKGROUND = 1 << 21;
}
