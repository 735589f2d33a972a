package com.common.entity.mobidriver;

/**
 * Sort key of a drive folder listing: NAME sorts by file name, TIME by last modification.
 */
public enum SortType {
    NAME,
    TIME
}
