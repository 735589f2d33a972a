// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the download behind
// SDClient.createDownloadTask. It GETs the download url into "<filePath>.pdsdownload" (resuming a
// stopped run with a Range request), checks size and crc64 when known, then moves it to filePath.
package com.aliyun.pds.sdk;

import com.aliyun.pds.sdk.download.DownloadRequestInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class DownloadTask extends SDTask {
    private static final int PROGRESS_STEP = 128 * 1024;
    private final DownloadRequestInfo info;

    DownloadTask(SDClient client, String taskId, DownloadRequestInfo info, OnCompleteListener complete,
                 OnProgressChangeListener progress) {
        super(client, taskId, complete, progress);
        this.info = info;
    }

    @Override
    SDFileMeta meta() {
        return new SDFileMeta(info.getFileId(), info.getFileName(), info.getFilePath());
    }

    private File partFile() {
        return new File(info.getFilePath() + ".pdsdownload");
    }

    @Override
    void discard() {
        partFile().delete();
    }

    @Override
    void transfer(Run run) throws IOException, Failure {
        String url = info.getDownloadUrl();
        if (url == null || url.trim().isEmpty()) {
            throw new Failure(SDTransferError.FileNotExist, "no download url for " + info.getFileName());
        }
        File target = new File(info.getFilePath());
        File part = partFile();
        File dir = target.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new Failure(SDTransferError.Unknown, "cannot create folder " + dir);
        }
        long have = part.isFile() ? part.length() : 0;
        if (info.getFileSize() > 0 && have > info.getFileSize()) {
            part.delete();
            have = 0;
        }
        Request.Builder request = new Request.Builder().url(url.trim());
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        try (Response r = call(run, request.build())) {
            if (r.code() == 404 || r.code() == 410) {
                throw new Failure(SDTransferError.FileNotExist, "the file is no longer on the drive (HTTP " + r.code() + ")");
            }
            if (r.code() == 416) {
                part.delete();
                throw new Failure(SDTransferError.Server, "download range refused; try again");
            }
            if (!r.isSuccessful() || r.body() == null) {
                throw new Failure(SDTransferError.Server, "download failed: HTTP " + r.code() + " " + r.message());
            }
            boolean append = have > 0 && r.code() == 206;
            if (!append) {
                have = 0;
            }
            ResponseBody body = r.body();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
                byte[] buf = new byte[64 * 1024];
                long reported = have;
                progress(have);
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (!run.active()) {
                        throw new IOException("stopped");
                    }
                    out.write(buf, 0, n);
                    have += n;
                    if (have - reported >= PROGRESS_STEP) {
                        reported = have;
                        progress(have);
                    }
                }
            }
        }
        progress(have);
        if (info.getFileSize() > 0 && part.length() != info.getFileSize()) {
            part.delete();
            throw new Failure(SDTransferError.Unknown, "downloaded " + have + " bytes, expected " + info.getFileSize());
        }
        String hash = info.getContentHash();
        if ("crc64".equalsIgnoreCase(info.getContentHashName()) && hash != null && !hash.isEmpty()
                && !hash.equals(crc64(part))) {
            part.delete();
            throw new Failure(SDTransferError.Unknown, "crc64 check failed for " + info.getFileName());
        }
        if (target.exists() && !target.delete()) {
            throw new Failure(SDTransferError.Unknown, "cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new Failure(SDTransferError.Unknown, "cannot write " + target);
        }
    }

    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            }
            CRC_TABLE[i] = c;
        }
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), as an unsigned decimal: the drive's crc64_hash. */
    static String crc64(File file) throws IOException {
        long crc = -1L;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) != -1; ) {
                for (int i = 0; i < n; i++) {
                    crc = CRC_TABLE[(int) ((crc ^ buf[i]) & 0xff)] ^ (crc >>> 8);
                }
            }
        }
        return Long.toUnsignedString(~crc);
    }
}
