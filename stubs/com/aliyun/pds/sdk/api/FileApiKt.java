// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: its top-level apiPost,
// a raw call of the drive's HTTP API through the shared client SDClient.instance, for calls FileApi
// has no method for (e.g. /v2/recyclebin/list, /v2/batch). See SDClient.apiPost.
package com.aliyun.pds.sdk.api;

import com.aliyun.pds.sdk.SDClient;

import java.io.IOException;
import java.util.Map;

public final class FileApiKt {
    private FileApiKt() {
    }

    public static <T> T apiPost(String path, Object request, T response, Map<String, String> headers) throws IOException {
        return SDClient.instance.apiPost(path, request, response, headers);
    }
}
