/*
 * Holds the app-named Downloads subfolder and builds a download's file name from a title and its
 * URL.
 */
package com.common.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.R;
import com.common.MainApp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DownloadUtils {

    /**
     * Built once, when the class loads, so the app context must already exist.
     */
    public static final File downloadDir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator
            + MainApp.getAppContext().getString(R.string.app_name));

    /**
     * Title "Report" with URL ".../b.docx" gives "Report.docx". With no title, the URL's last
     * segment is used; with no URL, the title gets ".pdf". The result is then URL-decoded, so
     * "%20" and "+" become spaces.
     */
    public static String getCorrectName(String title, String originUrl) {
        String name;
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(originUrl)) {
                name = originUrl.substring(originUrl.lastIndexOf("/") + 1);
            } else {
                name = "unknown";
            }
        } else {
            String segment = TextUtils.isEmpty(originUrl) ? "" : originUrl.substring(originUrl.lastIndexOf("/") + 1);
            name = title + (TextUtils.isEmpty(originUrl) ? ".pdf"
                    : segment.lastIndexOf(".") < 0 ? "" : segment.substring(segment.lastIndexOf(".")));
        }
        try {
            name = URLDecoder.decode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return name;
    }
}
