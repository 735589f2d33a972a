/*
 * Priority numbers for works; CHECK_ALIVE_WORKER is 1, one above DEFAULT.
 */
package com.velvirio.alive.work.constant;

public interface IWorkPriority {
    int DEFAULT = 0;
    int CHECK_ALIVE_WORKER = DEFAULT + 1;
}
