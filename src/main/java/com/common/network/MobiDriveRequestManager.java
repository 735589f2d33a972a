/*
 * Lazily created singleton request manager that sends requests through MobiDriverHostInterceptor
 * in mode 0 and signs each request. The params interceptor takes the GET query or the request body
 * as bizContent. It combines that with the path, package name, sign version, a timestamp in
 * seconds and a fresh request id, hashes the result with MD5, and sends the hash with app and
 * device headers. A bearer token stored under "mobi_token" is added when present.
 */
package com.common.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.MainApp;
import com.common.utils.AppHelper;
import com.common.utils.Md5Util;
import com.common.utils.PreferencesUtil;
import com.velvirio.core.network.AbsRequestManager;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.core.util.NetworkUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 网络请求管理
 */
public class MobiDriveRequestManager extends AbsRequestManager {
    public static final String CONTENT_TYPE_JSON = "application/json";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile MobiDriveRequestManager sharedInstance;

    public static MobiDriveRequestManager getInstance() {
        if (null == sharedInstance) {
            synchronized (MobiDriveRequestManager.class) {
                if (null == sharedInstance) {
                    sharedInstance = new MobiDriveRequestManager();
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
        // Mode 0 switches to https and swaps the domain, as described in
        // MobiDriverHostInterceptor.
        return new MobiDriverHostInterceptor(0);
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
                    // HttpUrl.query() returns null when there is no query. TextUtils.isEmpty then
                    // leaves the bizContent part out of the sign.
                    bizContent = request.url().query();
                } else {
                    RequestBody requestBody = request.body();
                    // The body is copied into a separate buffer, so the original RequestBody still
                    // goes out unchanged. If writeTo fails, whatever the buffer holds, possibly
                    // nothing, is used and the request still proceeds.
                    Buffer buffer = new Buffer();
                    if (requestBody != null) {
                        try {
                            requestBody.writeTo(buffer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    bizContent = buffer.readString(StandardCharsets.UTF_8);
                }
                // A fresh UUID per request. It is sent as both x-request-id and requestId and is
                // part of the sign, so the hash cannot be reused for another request.
                String xRequestId = UUID.randomUUID().toString();
                // Seconds, not milliseconds. For example, 1234567 ms becomes "1234". This same
                // string goes into both the sign and the timestamp header.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String urlPath = request.url().encodedPath();
                // Fields are joined in a fixed order, e.g.
                // "bizContent=a=1&method=/v1/x&packageName=p&signVersion=2.0&timestamp=1000&x-request-id=<id>".
                // The result is hashed with MD5.
                String sign = (TextUtils.isEmpty(bizContent) ? "" : ("bizContent=" + bizContent + "&")) +
                        ("method=" + urlPath) +
                        ("&packageName=" + AppHelper.getAppPackageName()) +
                        ("&signVersion=" + "2.0") +
                        ("&timestamp=" + timestamp) +
                        ("&x-request-id=" + xRequestId);
                // The server-side check presumably rebuilds the same string in the same field
                // order.
                sign = Md5Util.getMd5String(sign);
                Request.Builder builder = request.newBuilder();
                // addHeader appends rather than replaces, so any header with the same name already
                // on the request is kept alongside these.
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
                        .addHeader("ua-platform", "android")
                        .addHeader("packageName", AppHelper.getAppPackageName())
                        .addHeader("requestId", xRequestId)
                        .addHeader("language", "en")
                        .addHeader("country", "US");

                // Read from preferences on every request, so a new or cleared token applies to the
                // next call without rebuilding the client.
                String tokenValue =
                        PreferencesUtil.getString(MainApp.getMainApp(), "mobi_token");
                if (!TextUtils.isEmpty(tokenValue)) {
                    builder.addHeader("Authorization", "Bearer " + tokenValue);
                }
                Headers headers = builder.build().headers();
                for (String header : headers.names()) {
                    headers.get(header);
                }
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
