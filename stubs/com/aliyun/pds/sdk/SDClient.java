// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the drive client. It
// talks the drive's HTTP API (JSON POSTs under /v2/..., "Authorization: Bearer <access token>") at the
// api host it was given, and runs upload and download tasks. When the system property app.backend.url
// is set (e.g. "http://127.0.0.1:18080"), its scheme, host and port replace the api host's, so the
// calls reach the backend replacement instead.
package com.aliyun.pds.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.aliyun.pds.sdk.api.FileApi;
import com.aliyun.pds.sdk.download.DownloadRequestInfo;
import com.aliyun.pds.sdk.model.BaseResp;
import com.aliyun.pds.sdk.upload.UploadRequestInfo;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SDClient {
    public static final String BACKEND_URL_PROPERTY = "app.backend.url";
    public static final SDClient instance = new SDClient();

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final FileApi fileApi = new FileApi(this);
    private volatile String apiHost;
    private volatile String accessToken;

    /** A client of its own, e.g. for a second drive; most callers share {@link #instance}. */
    public SDClient() {
    }

    /** Points the client at a drive: its api host (e.g. "https://<domain>.api.aliyunpds.com") and access token. */
    public void init(String apiHost, String accessToken) {
        this.apiHost = apiHost;
        this.accessToken = accessToken;
    }

    public FileApi getFileApi() {
        return fileApi;
    }

    /** Creates and starts a download; the listeners may be set later on the task. */
    public SDTask createDownloadTask(String taskId, DownloadRequestInfo info,
                                     SDTask.OnCompleteListener completeListener,
                                     SDTask.OnProgressChangeListener progressListener) {
        SDTask task = new DownloadTask(this, taskId, info, completeListener, progressListener);
        task.start();
        return task;
    }

    /** Creates and starts an upload; the listeners may be set later on the task. */
    public SDTask createUploadTask(String taskId, UploadRequestInfo info,
                                   SDTask.OnCompleteListener completeListener,
                                   SDTask.OnProgressChangeListener progressListener) {
        SDTask task = new UploadTask(this, taskId, info, completeListener, progressListener);
        task.start();
        return task;
    }

    /**
     * POSTs body as JSON to path and reads the answer into an object of response's class (response
     * itself when the answer is empty). A drive error status does not throw: it comes back in
     * BaseResp's errorCode / errorMessage. Only a failed exchange throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T apiPost(String path, Object body, T response, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url(path))
                .post(RequestBody.create(JSON_TYPE, body == null ? "{}" : JSON.toJSONString(body)));
        authorize(builder);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
        }
        try (Response r = http.newCall(builder.build()).execute()) {
            String text = r.body() == null ? "" : r.body().string();
            T answer = response;
            if (!text.trim().isEmpty()) {
                try {
                    answer = (T) JSON.parseObject(text, response.getClass());
                } catch (JSONException e) {
                    throw new IOException("unreadable answer from " + path + " (HTTP " + r.code() + ")", e);
                }
            }
            if (!r.isSuccessful() && answer instanceof BaseResp) {
                BaseResp resp = (BaseResp) answer;
                if (resp.getErrorCode() == null) {
                    resp.setErrorCode("HTTP" + r.code());
                }
                if (resp.getErrorMessage() == null || resp.getErrorMessage().isEmpty()) {
                    resp.setErrorMessage("HTTP " + r.code() + " " + r.message());
                }
            }
            return answer;
        }
    }

    void authorize(Request.Builder builder) {
        String token = accessToken;
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", "Bearer " + token);
        }
    }

    /** path on the api host, or on the app.backend.url server when that property is set. */
    HttpUrl url(String path) throws IOException {
        String host = apiHost;
        HttpUrl base = host == null ? null : HttpUrl.parse(host.trim());
        String override = System.getProperty(BACKEND_URL_PROPERTY);
        HttpUrl backend = override == null ? null : HttpUrl.parse(override.trim());
        if (base == null) {
            base = backend;
        }
        if (base == null) {
            throw new IOException("drive client has no api host; init() it first");
        }
        HttpUrl target = base.resolve(path);
        if (target == null) {
            throw new IOException("bad drive path " + path);
        }
        if (backend != null) {
            target = target.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
        }
        return target;
    }
}
