/*
 * Guesses a file's MIME type from its file name alone, through the JDK's file name map.
 */
package com.common.utils;

import java.io.File;
import java.net.URLConnection;

public class FileMimeTypeUtil {
    /**
     * Retrieves file mimetype
     */
    public static String getMimeType(File file) {
        String mimeType = URLConnection.getFileNameMap()
                .getContentTypeFor(file.getName());
        return mimeType;
    }
}
