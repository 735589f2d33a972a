// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the upload behind
// SDClient.createUploadTask. /v2/file/create opens the upload and answers one upload_url per part;
// each part is PUT there; /v2/file/complete closes it. A stopped run resumes at the first part not
// yet sent. With check_name_mode "refuse" a taken name ends the task at once as a success.
package com.aliyun.pds.sdk;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.pds.sdk.model.BaseResp;
import com.aliyun.pds.sdk.model.FileCreateRequest;
import com.aliyun.pds.sdk.model.FileCreateResp;
import com.aliyun.pds.sdk.model.FileDeleteRequest;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.model.PartInfo;
import com.aliyun.pds.sdk.upload.UploadRequestInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

final class UploadTask extends SDTask {
    static final long PART_SIZE = 4L * 1024 * 1024;
    private static final int PROGRESS_STEP = 128 * 1024;
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private final UploadRequestInfo info;
    private volatile String fileId;
    private String uploadId;
    private List<String> partUrls;
    private int partsDone;

    UploadTask(SDClient client, String taskId, UploadRequestInfo info, OnCompleteListener complete,
               OnProgressChangeListener progress) {
        super(client, taskId, complete, progress);
        this.info = info;
    }

    @Override
    SDFileMeta meta() {
        return new SDFileMeta(fileId, info.getFileName(), info.getFilePath());
    }

    @Override
    void discard() {
        String id = uploadId == null ? null : fileId;
        uploadId = null;
        partUrls = null;
        partsDone = 0;
        if (id != null) {
            try {
                client.getFileApi().fileDelete(deleteRequest(id));
            } catch (IOException ignored) {
                // the drive drops unfinished uploads itself
            }
        }
    }

    private FileDeleteRequest deleteRequest(String id) {
        FileDeleteRequest request = new FileDeleteRequest();
        request.setDriveId(info.getDriveId());
        request.setFileId(id);
        return request;
    }

    @Override
    void transfer(Run run) throws IOException, Failure {
        File file = new File(info.getFilePath());
        if (!file.isFile()) {
            throw new Failure(SDTransferError.FileNotExist, "no such file: " + info.getFilePath());
        }
        long size = file.length();
        if (uploadId == null && !open(size)) {
            return;
        }
        long partSize = partUrls.size() == 1 ? size : PART_SIZE;
        for (int i = partsDone; i < partUrls.size(); i++) {
            long offset = i * partSize;
            long length = Math.max(0, Math.min(partSize, size - offset));
            Request put = new Request.Builder().url(partUrls.get(i)).put(partBody(run, file, offset, length)).build();
            try (Response r = call(run, put)) {
                if (r.code() == 404) {
                    uploadId = null;
                    throw new Failure(SDTransferError.Server, "the drive no longer knows this upload; start it again");
                }
                if (!r.isSuccessful()) {
                    throw new Failure(SDTransferError.Server, "part " + (i + 1) + " refused: HTTP " + r.code() + " " + errorText(r));
                }
            }
            partsDone = i + 1;
        }
        JSONObject done = new JSONObject().fluentPut("drive_id", info.getDriveId()).fluentPut("file_id", fileId)
                .fluentPut("upload_id", uploadId);
        FileInfoResp resp = client.apiPost("/v2/file/complete", done, new FileInfoResp(), null);
        failIfError(resp);
        uploadId = null;
        progress(size);
    }

    /** Opens the upload; false when the drive already has the file (refused name). */
    private boolean open(long size) throws IOException, Failure {
        int parts = (int) Math.max(1, (size + PART_SIZE - 1) / PART_SIZE);
        List<PartInfo> numbers = new ArrayList<>();
        for (int i = 1; i <= parts; i++) {
            PartInfo part = new PartInfo();
            part.setPartNumber(i);
            part.setPartSize(Math.min(PART_SIZE, size - (i - 1) * PART_SIZE));
            numbers.add(part);
        }
        FileCreateRequest request = new FileCreateRequest();
        request.setDriveId(info.getDriveId());
        request.setParentFileId(info.getParentId());
        request.setName(info.getFileName());
        request.setType("file");
        request.setSize(size);
        request.setCheckNameMode(info.getCheckNameMode());
        request.setPartInfoList(numbers);
        FileCreateResp resp = client.apiPost("/v2/file/create", request, new FileCreateResp(), null);
        failIfError(resp);
        fileId = resp.getFileId();
        if (Boolean.TRUE.equals(resp.getExist())) {
            return false;
        }
        List<PartInfo> answered = resp.getPartInfoList() == null ? new ArrayList<>() : new ArrayList<>(resp.getPartInfoList());
        answered.sort(Comparator.comparingLong(PartInfo::getPartNumber));
        if (answered.size() != parts) {
            throw new Failure(SDTransferError.Server, "the drive answered " + answered.size() + " upload urls for " + parts + " parts");
        }
        List<String> urls = new ArrayList<>();
        for (PartInfo part : answered) {
            urls.add(part.getUploadUrl());
        }
        partUrls = urls;
        partsDone = 0;
        uploadId = resp.getUploadId();
        return true;
    }

    private static void failIfError(BaseResp resp) throws Failure {
        if (resp.getErrorCode() != null || (resp.getErrorMessage() != null && !resp.getErrorMessage().isEmpty())) {
            throw new Failure(SDTransferError.Server, resp.getErrorCode() + ": " + resp.getErrorMessage());
        }
    }

    private static String errorText(Response r) throws IOException {
        String text = r.body() == null ? "" : r.body().string();
        return text.length() > 200 ? text.substring(0, 200) : text;
    }

    private RequestBody partBody(Run run, File file, long offset, long length) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET;
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    raf.seek(offset);
                    byte[] buf = new byte[64 * 1024];
                    long left = length;
                    long reported = 0;
                    while (left > 0) {
                        if (!run.active()) {
                            throw new IOException("stopped");
                        }
                        int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                        if (n < 0) {
                            throw new IOException(file + " got shorter while uploading");
                        }
                        sink.write(buf, 0, n);
                        left -= n;
                        if (length - left - reported >= PROGRESS_STEP) {
                            reported = length - left;
                            progress(offset + reported);
                        }
                    }
                }
            }
        };
    }
}
