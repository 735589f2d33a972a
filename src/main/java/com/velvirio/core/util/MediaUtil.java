package com.velvirio.core.util;

import java.util.Locale;

/**
 * Classifies files by the extension of their name (case-insensitive). A null name or a name
 * without a known extension matches nothing.
 */
public class MediaUtil {

    private static final String[] DOCUMENT = {"doc", "docx", "pdf", "rtf", "odt", "wps"};
    private static final String[] POWERPOINT = {"ppt", "pptx", "pps", "ppsx", "odp"};
    private static final String[] SPREADSHEET = {"xls", "xlsx", "csv", "ods"};
    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
    private static final String[] VIDEO = {"mp4", "m4v", "3gp", "mkv", "avi", "mov", "flv", "wmv", "webm", "ts", "f4v", "fmp4", "mpg", "mpeg"};
    private static final String[] AUDIO = {"mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma", "ape", "opus"};

    public static boolean isDocument(String name) {
        return hasExtension(name, DOCUMENT);
    }

    public static boolean isPowerpoint(String name) {
        return hasExtension(name, POWERPOINT);
    }

    public static boolean isSpreadsheet(String name) {
        return hasExtension(name, SPREADSHEET);
    }

    public static boolean isValidImage(String name) {
        return hasExtension(name, IMAGE);
    }

    public static boolean isVideo(String name) {
        return hasExtension(name, VIDEO);
    }

    public static boolean isAudio(String name) {
        return hasExtension(name, AUDIO);
    }

    private static boolean hasExtension(String name, String[] extensions) {
        if (name == null) {
            return false;
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        for (String e : extensions) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
