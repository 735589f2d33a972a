// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the file calls of a
// drive client (SDClient.getFileApi()), each one POST of the drive's HTTP API. A drive error comes
// back in the answer's errorCode / errorMessage; only a failed exchange throws IOException.
package com.aliyun.pds.sdk.api;

import com.aliyun.pds.sdk.SDClient;
import com.aliyun.pds.sdk.model.FileCreateRequest;
import com.aliyun.pds.sdk.model.FileCreateResp;
import com.aliyun.pds.sdk.model.FileDeleteRequest;
import com.aliyun.pds.sdk.model.FileDeleteResp;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.model.FileListRequest;
import com.aliyun.pds.sdk.model.FileListResp;
import com.aliyun.pds.sdk.model.FileSearchRequest;
import com.aliyun.pds.sdk.model.FileUpdateRequest;

import java.io.IOException;

public class FileApi {
    private final SDClient client;

    public FileApi(SDClient client) {
        this.client = client;
    }

    /** One page of a folder; items is null when the drive refused. */
    public FileListResp fileList(FileListRequest request) throws IOException {
        return client.apiPost("/v2/file/list", request, new FileListResp(), null);
    }

    public FileListResp fileSearch(FileSearchRequest request) throws IOException {
        return client.apiPost("/v2/file/search", request, new FileListResp(), null);
    }

    /** Makes a folder (a file is made by an upload task). */
    public FileCreateResp fileCreate(FileCreateRequest request) throws IOException {
        return client.apiPost("/v2/file/create", request, new FileCreateResp(), null);
    }

    /** Renames, hides or stars an item; answers the item as it is now. */
    public FileInfoResp fileUpdate(FileUpdateRequest request) throws IOException {
        return client.apiPost("/v2/file/update", request, new FileInfoResp(), null);
    }

    /** Deletes an item for good. */
    public FileDeleteResp fileDelete(FileDeleteRequest request) throws IOException {
        FileDeleteResp resp = client.apiPost("/v2/file/delete", request, new FileDeleteResp(), null);
        if (resp.getFileId() == null) {
            resp.setFileId(request.getFileId());
            resp.setDriveId(request.getDriveId());
        }
        return resp;
    }
}
