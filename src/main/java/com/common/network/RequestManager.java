/*
 * Lazily created singleton request manager that sends requests through AppHostInterceptor in mode
 * 0 and signs each one. The params interceptor takes the GET query or the request body as
 * bizContent. It builds a fixed-order string from it with the path, package name, sign version, a
 * timestamp in seconds and a fresh request id, hashes it with MD5, and sends the hash with app and
 * device headers. Unlike MobiDriveRequestManager, it adds no Authorization token and no
 * ua-platform or requestId headers.
 */
package com.common.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.utils.AppHelper;
import com.common.utils.Md5Util;
import com.velvirio.core.network.AbsRequestManager;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.core.util.NetworkUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 网络请求管理
 */
public class RequestManager extends AbsRequestManager {
    public static final String CONTENT_TYPE_JSON = "application/json";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile RequestManager sharedInstance;

    public static RequestManager getInstance() {
        if (null == sharedInstance) {
            synchronized (RequestManager.class) {
                if (null == sharedInstance) {
                    sharedInstance = new RequestManager();
                }
            }
        }
        return sharedInstance;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public Interceptor interceptorHost() {
        // Mode 0 switches to https and swaps the domain, except on the feedback report path.
        return new AppHostInterceptor(0);
    }

    @Override
    public Interceptor interceptorParams() {
        return new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                String bizContent = "";
                if ("get".equalsIgnoreCase(request.method())) {
                    // The method check ignores case. query() gives null when the URL has no query,
                    // and the sign then has no bizContent part.
                    bizContent = request.url().query();
                } else {
                    RequestBody requestBody = request.body();
                    Buffer buffer = new Buffer();
                    // The body is copied into a separate buffer, so the request still sends its
                    // original body. If writeTo fails, the buffer's contents, possibly empty, are
                    // used and the request still proceeds.
                    if (requestBody != null) {
                        try {
                            requestBody.writeTo(buffer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    bizContent = buffer.readString(StandardCharsets.UTF_8);
                }
                // A new id for each request, sent in the x-request-id header and included in the
                // sign.
                String xRequestId = UUID.randomUUID().toString();
                // Whole seconds. For example, 1234567 ms gives "1234", and the same string goes
                // into the sign and the timestamp header.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String urlPath = request.url().encodedPath();
                // Field order is fixed, e.g.
                // "method=/v1/x&packageName=p&signVersion=2.0&timestamp=1000&x-request-id=<id>"
                // when bizContent is empty. The result is then hashed with MD5.
                String sign = (TextUtils.isEmpty(bizContent) ? "" : ("bizContent=" + bizContent + "&")) +
                        ("method=" + urlPath) +
                        ("&packageName=" + AppHelper.getAppPackageName()) +
                        ("&signVersion=" + "2.0") +
                        ("&timestamp=" + timestamp) +
                        ("&x-request-id=" + xRequestId);
                // The sign header carries only the hash. The server can only check it if it
                // rebuilds the same fields in the same order.
                sign = Md5Util.getMd5String(sign);
                Request.Builder builder = request.newBuilder();
                // Headers are appended to a copy of the request, so same-named headers already
                // present are kept alongside these.
                builder.addHeader("HTTP_CHARSET", "UTF-8")
                        .addHeader("clientVersionName", AppHelper.getAppVersionName())
                        .addHeader("clientVersionCode", String.valueOf(AppHelper.getAppVersionCode()))
                        .addHeader("deviceInfo", DeviceUtil.getDeviceInfo())
                        .addHeader("timeZone", DeviceUtil.getTimeZone())
                        .addHeader("systemLanguage", DeviceUtil.getSystemLanguageWithCountry())
                        .addHeader("systemCountry", DeviceUtil.getSystemCountry())
                        .addHeader("networkType", NetworkUtil.getNetworkType())
                        .addHeader("packageName", AppHelper.getAppPackageName())
                        .addHeader("apkch", AppHelper.getChannel())
                        .addHeader("androidVersion", String.valueOf(DeviceUtil.getAndroidVersion()))
                        .addHeader("gaid", AppHelper.getDeviceIdRunOnSubThread())
                        .addHeader("android_id", AppHelper.getAndroidId())
                        .addHeader("dpid", AppHelper.getAndroidId())
                        .addHeader("uuid", AppHelper.getUuid())
                        .addHeader("mccMnc", DeviceUtil.getSimOperator())
                        .addHeader("x-request-id", xRequestId)
                        .addHeader("timestamp", timestamp)
                        .addHeader("signVersion", "2.0")
                        .addHeader("sign", sign)
                        .addHeader("language", "en")
                        .addHeader("country", "US");

                builder.build().url();
                Response response = chain.proceed(builder.build());
                return response;
            }
        };
    }

    @Override
    public String baseUrl() {
        return "http://miss.host.in.api";
    }


    /**
     * Exposes the client field held by AbsRequestManager.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
