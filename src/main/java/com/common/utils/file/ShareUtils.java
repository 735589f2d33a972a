package com.common.utils.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opens the system share sheet for local files. Files are handed out as content:// URIs of the
 * app's FileProvider with temporary read permission.
 */
public class ShareUtils {
    private static final String AUTHORITY = "com.prilaria.pdf.filereader.provider";

    public static void shareFile(Activity activity, File file) {
        if (activity == null || file == null || !file.exists()) {
            ToastUtil.showToast("File does not exist.");
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(toUri(activity, file));
        share(activity, uris, mimeTypeOf(file));
    }

    public static void shareImg(Activity activity, File file) {
        if (activity == null || file == null || !file.exists()) {
            ToastUtil.showToast("File does not exist.");
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(toUri(activity, file));
        String type = mimeTypeOf(file);
        share(activity, uris, type.startsWith("video/") || type.startsWith("image/") ? type : "image/*");
    }

    public static void shareFiles(Activity activity, List<File> files) {
        shareList(activity, files, null);
    }

    public static void shareImgList(Activity activity, List<File> files) {
        shareList(activity, files, "image/*");
    }

    /**
     * Shares the existing files of the list; forcedType replaces the common MIME type when set.
     */
    private static void shareList(Activity activity, List<File> files, String forcedType) {
        if (activity == null || files == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        String type = null;
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            uris.add(toUri(activity, file));
            String fileType = mimeTypeOf(file);
            if (type == null) {
                type = fileType;
            } else if (!type.equals(fileType)) {
                String major = type.substring(0, type.indexOf('/'));
                type = fileType.startsWith(major + "/") ? major + "/*" : "*/*";
            }
        }
        if (uris.isEmpty()) {
            ToastUtil.showToast("File does not exist.");
            return;
        }
        share(activity, uris, forcedType != null ? forcedType : type);
    }

    private static void share(Activity activity, ArrayList<Uri> uris, String type) {
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(type);
        ClipData clipData = ClipData.newRawUri(null, uris.get(0));
        for (int i = 1; i < uris.size(); i++) {
            clipData.addItem(new ClipData.Item(uris.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("No app can share this file.");
        }
    }

    private static Uri toUri(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    private static String mimeTypeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            String mime = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
            if (mime != null) {
                return mime;
            }
        }
        return "*/*";
    }
}
