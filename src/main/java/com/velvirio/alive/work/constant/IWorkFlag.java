/*
 * Groups trigger codes into bit masks, where a code c belongs to a mask m when (m & c) != 0.
 */
package com.velvirio.alive.work.constant;

public interface IWorkFlag {
    int DEFAULT = AliveFlag.DEFAULT;
    /**
     * ORs twelve single-bit codes; DEFAULT adds no bits, and WORKER_ALIVE, the cloud-messaging
     * codes, CONNECTIVITY_ACTION and the last three codes are left out.
     */
    int CHECK_ALIVE_WORKER = DEFAULT
            | AliveFlag.BROADCAST_RECEIVER_ALIVE_PREFIX
            | AliveFlag.BROADCAST_RECEIVER_GCM_PREFIX
            | AliveFlag.SERVICE_SYNC
            | AliveFlag.SERVICE_AUTHENTICATOR
            | AliveFlag.CONTENT_PROVIDER_INFO
            | AliveFlag.SERVICE_INFO
            | AliveFlag.SERVICE_LEORIC
            | AliveFlag.APP_IN
            | AliveFlag.APP_OUT
            | AliveFlag.ACTION_POWER_CONNECTED
            | AliveFlag.ACTION_USER_PRESENT
            | AliveFlag.ACTION_SCREEN_OFF;
}
