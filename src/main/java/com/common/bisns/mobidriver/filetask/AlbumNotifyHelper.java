package com.common.bisns.mobidriver.filetask;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Tells the media store about a file that just arrived on the device, so a downloaded picture,
 * video or song shows up in the gallery and player apps.
 */
public class AlbumNotifyHelper {

    /**
     * Does nothing for a missing file. The MIME type comes from the name's extension and stays
     * null (left to the scanner) when it is unknown.
     */
    public static void notify(Context context, String filePath, String fileName) {
        if (context == null || TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return;
        }
        String name = TextUtils.isEmpty(fileName) ? new File(filePath).getName() : fileName;
        int dot = name.lastIndexOf('.');
        String mimeType = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath},
                mimeType == null ? null : new String[]{mimeType}, null);
    }
}
