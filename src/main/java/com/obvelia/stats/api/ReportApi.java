package com.obvelia.stats.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service of the report endpoint, created by ReportApiHelper from the request manager it
 * is given (ReportRequestManger in this app). The path is relative, so that manager's base URL and
 * host interceptor decide the host.
 */
public interface ReportApi {

    /**
     * 新上报接口：body 为 gzip 压缩后的 ReportParams protobuf 字节。
     *
     * @param contentType     Content-Type of the body, "application/octet-stream"
     * @param contentEncoding Content-Encoding of the body, "gzip"
     */
    @POST("s/report/eng")
    Observable<Object> reportEngNew(@Header("Content-Type") String contentType,
                                    @Header("Content-Encoding") String contentEncoding,
                                    @Body RequestBody body);
}
