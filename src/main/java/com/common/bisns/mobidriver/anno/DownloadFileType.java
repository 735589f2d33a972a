/*
 * Three int constants, 1 to 3, grouped under an annotation type for use as plain codes.
 */
package com.common.bisns.mobidriver.anno;

public @interface DownloadFileType {
    int folder=1;
    int file=2;
    int video=3;
}
