/*
 * Rewrites the URL of each outgoing request before it is sent. If the request carries the API path
 * header, it goes to that header's URL but keeps its own query. Otherwise, a host that is not a
 * dotted IPv4 address has its scheme and host changed according to mode. The chosen URL is passed
 * through BaseHostInterceptor.toBackend, and a new request is built with the original method, body
 * and headers.
 */
package com.common.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.kernel.browser.AndroidNativeInterface;
import com.velvirio.core.log.Logger;

import java.io.IOException;

import com.velvirio.kernel.network.interceptor.BaseHostInterceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppHostInterceptor implements Interceptor {
    /**
     * Fixed at construction. RequestManager creates this with mode 0.
     */
    public final int mode;

    public AppHostInterceptor(int mode) {
        this.mode = mode;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final HttpUrl.Builder builder = request.url().newBuilder();
        final String host = request.url().host();
        String headerPath = request.header(AndroidNativeInterface.HEADER_KEY_API_PATH);
        HttpUrl httpUrl = null;
        if (!TextUtils.isEmpty(headerPath)) {
            // HttpUrl.parse returns null for a value it cannot parse. httpUrl then stays null, and
            // the check further down falls back to the unchanged request URL.
            httpUrl = HttpUrl.parse(headerPath);
            if (httpUrl != null) {
                HttpUrl.Builder pathBuilder = httpUrl.newBuilder();
                pathBuilder.encodedQuery(request.url().encodedQuery());
                httpUrl = pathBuilder.build();
            }
            Logger.d("AndroidNativeInterface", "AppHostInterceptor replace url >>> " + headerPath);
        } else {
            String ipPattern = "^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$";
            if (!host.matches(ipPattern)) {
                httpUrl = builder.build();
                // Mode 0 uses https and swaps the domain, e.g. "api.velvirio.news" becomes
                // "api.tiktiksight.com". Modes 1 to 3 use http with a "beta-", "sit-" or "pre-"
                // prefix. Any other mode uses http with the host unchanged.
                if (mode == 0) {
                    String newHost = host;
                    // The feedback report path keeps its original domain but still switches to
                    // https.
                    if (!request.url().encodedPath().contains("/s/feedback/v2/report")) {
                        newHost = newHost.replace(".velvirio.news", ".tiktiksight.com");
                    }
                    builder.scheme("https").host(newHost);
                } else if (mode == 1) {
                    builder.scheme("http").host("beta-" + host);
                } else if (mode == 2) {
                    builder.scheme("http").host("sit-" + host);
                } else if (mode == 3) {
                    builder.scheme("http").host("pre-" + host);
                } else {
                    builder.scheme("http").host(host);
                }
            }
            // Overwrites the value built before the mode switch, so any scheme and host changes
            // made by the branches are included.
            httpUrl = builder.build();
        }
        if (null == httpUrl) {
            httpUrl = builder.build();
        }
        // The new request copies every original header, including the API path header.
        return chain.proceed(new Request.Builder()
                .url(BaseHostInterceptor.toBackend(httpUrl))
                .method(request.method(), request.body())
                .headers(request.headers())
                .build());
    }
}
