package com.common.entity.mobidriver;

/**
 * Outcome of a backup run, stored by name under "back_up_state". RUNNING left behind means the run
 * was interrupted, STOP that the drive ran out of space, CANCEL that the network failed or went
 * away, NONE that nothing is pending.
 */
public enum BackupStatus {
    NONE,
    RUNNING,
    STOP,
    CANCEL
}
