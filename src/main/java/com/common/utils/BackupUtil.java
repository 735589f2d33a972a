/*
 * Stores and reads root-directory ids for four file types through PreferencesUtil.
 * saveRootDirFileId writes each id to both a primary and a backup store under the same key. Each
 * getter reads one store for one type, so the primary and backup values can be read separately.
 */
package com.common.utils;

import android.content.Context;

/**
 * 用来管理操作数据备份
 */
public class BackupUtil {

    public static String getDocumentFileId(Context context) {
        String value = PreferencesUtil.getString(context, "document_file_id");
        return value;
    }

    public static String getImageFileId(Context context) {
        String value = PreferencesUtil.getString(context, "image_file_id");
        return value;
    }

    public static String getVideoFileId(Context context) {
        String value = PreferencesUtil.getString(context, "video_file_id");
        return value;
    }

    public static String getAudioFileId(Context context) {
        // Only the audio getter passes an explicit default, "root". The other three use the
        // one-argument overload.
        String value = PreferencesUtil.getString(context, "audio_file_id", "root");
        return value;
    }

    public static String getBackupDocumentFileId(Context context) {
        // The backup getters read the same keys as the primary getters, but from the backup store.
        String value = PreferencesUtil.getBackupString(context, "document_file_id");
        return value;
    }

    public static String getBackupImageFileId(Context context) {
        String value = PreferencesUtil.getBackupString(context, "image_file_id");
        return value;
    }

    public static String getBackupAudioFileId(Context context) {
        String value = PreferencesUtil.getBackupString(context, "audio_file_id");
        return value;
    }

    public static String getBackupVideoFileId(Context context) {
        String value = PreferencesUtil.getBackupString(context, "video_file_id");
        return value;
    }


    public static void saveRootDirFileId(Context context, String fileType, String fileId) {

        // Type names match case-insensitively, so "Audio" and "audio" are the same. Any other type
        // is ignored and nothing is written.
        if ("document".equalsIgnoreCase(fileType)) {
            PreferencesUtil.putString(context, "document_file_id", fileId);
            // Both stores are written on every save, so they agree after each call unless one
            // write fails.
            PreferencesUtil.putBackupString(context, "document_file_id", fileId);
        } else if ("audio".equalsIgnoreCase(fileType)) {
            PreferencesUtil.putString(context, "audio_file_id", fileId);
            PreferencesUtil.putBackupString(context, "audio_file_id", fileId);
        } else if ("video".equalsIgnoreCase(fileType)) {
            PreferencesUtil.putString(context, "video_file_id", fileId);
            PreferencesUtil.putBackupString(context, "video_file_id", fileId);
        } else if ("image".equalsIgnoreCase(fileType)) {
            PreferencesUtil.putString(context, "image_file_id", fileId);
            PreferencesUtil.putBackupString(context, "image_file_id", fileId);
        }
    }
}
