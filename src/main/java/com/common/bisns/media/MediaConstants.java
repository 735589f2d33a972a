/*
 * Holds COL_NUM = 3, the batch size at which MediaHelper.checkToAddSectionItem emits a section
 * row.
 */
package com.common.bisns.media;

public interface MediaConstants {

    int COL_NUM = 3;
}
