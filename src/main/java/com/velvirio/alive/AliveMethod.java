package com.velvirio.alive;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 保活方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AliveMethod {
    /**
     * 服务
     */
    String SERVICE_FIREBASE_CLOUD_MESSAGING = "FirebaseMessagingService";
    /**
     * These three values reuse the Firebase messaging naming but are distinct strings, so each
     * message path can be recorded and compared apart from SERVICE_FIREBASE_CLOUD_MESSAGING.
     */
    String SERVICE_FIREBASE_CLOUD_MESSAGING_OF_USER_MSG = "FirebaseUserMsgMessage";
    String SERVICE_FIREBASE_CLOUD_MESSAGING_OF_BREAKING = "FirebaseBreakingMessage";
    String SERVICE_FIREBASE_CLOUD_MESSAGING_OF_ALIVE = "FirebaseAliveMessage";
    /**
     * Info服务
     */
    String SERVICE_INFO = "InfoService";
    /**
     * 账户同步服务
     */
    String SERVICE_SYNC = "SyncService";
    /**
     * 账户服务：后台sync服务的依赖服务
     */
    String SERVICE_AUTHENTICATOR = "AuthenticatorService";
    /**
     * Leoric服务
     */
    String SERVICE_LEORIC = "LeoricService";
    /**
     * newsbar服务
     */
    String SERVICE_NEWSBAR = "NewsbarService";
    /**
     * 后台Worker
     */
    String WORKER_ALIVE = "AliveWorker";
    /**
     * 内容提供者
     */
    String CONTENT_PROVIDER_INFO = "InfoContentProvider";
    /**
     * alive-receiver
     */
    String BROADCAST_RECEIVER_ALIVE_PREFIX = "AliveReceiver-";
    /**
     * gcm-receiver
     */
    String BROADCAST_RECEIVER_GCM_PREFIX = "GcmBroadcastReceiver-";
}
