package com.common.kernel.download;

import android.text.TextUtils;

import java.io.File;

/**
 * What to download and where: the file lands at downloadDir/fileName. Built with {@link Builder}.
 */
public class DownloadInfo {

    final String url;
    final String fileName;
    final File downloadDir;

    DownloadInfo(Builder builder) {
        this.url = builder.url;
        this.downloadDir = builder.downloadDir;
        // Without a name the last path segment of the url is used, without its query string.
        // For example "https://h/a/b.pdf?x=1" gives "b.pdf".
        if (TextUtils.isEmpty(builder.fileName) && builder.url != null) {
            String path = builder.url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            this.fileName = path.substring(path.lastIndexOf('/') + 1);
        } else {
            this.fileName = builder.fileName;
        }
    }

    /**
     * The file the download is written to, or null when the directory or the name is missing.
     */
    File targetFile() {
        if (downloadDir == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return new File(downloadDir, fileName);
    }

    public static class Builder {
        private String url;
        private String fileName;
        private File downloadDir;

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder downloadDir(File downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public DownloadInfo build() {
            return new DownloadInfo(this);
        }
    }
}
