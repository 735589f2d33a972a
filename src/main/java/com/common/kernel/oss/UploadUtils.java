/*
 * Builds an object key by prefixing a file name with the cached auth info's dir, adding a slash
 * only when one is missing.
 */
package com.common.kernel.oss;

import android.text.TextUtils;

import com.common.app.MemoryCache;
import com.common.entity.OssAuthInfo;

public class UploadUtils {

    public static String getUploadKey(String fileName) {
        OssAuthInfo info =  MemoryCache.getOssAuthInfo();
        if (info == null) {
            return fileName;
        }

        String dir = info.dir;
        if (TextUtils.isEmpty(dir)) {
            return fileName;
        }

        // For x.jpg, both "a/" and "a" give "a/x.jpg".
        if (dir.endsWith("/")) {
            return dir + fileName;
        }

        return dir + "/" + fileName;
    }

}
