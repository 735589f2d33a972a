/*
 * Rewrites the URL of each outgoing request in the same way as AppHostInterceptor, but with
 * different mode rules. A request with the API path header goes to that header's URL and keeps its
 * own query. Otherwise, a non-IPv4 host is rewritten by mode: mode 0 also strips "sit-", and mode
 * 2 has no branch of its own. The final URL goes through BaseHostInterceptor.toBackend, and a new
 * request keeps the original method, body and headers.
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

public class MobiDriverHostInterceptor implements Interceptor {
    /**
     * Fixed at construction. MobiDriveRequestManager creates this with mode 0.
     */
    public final int mode;

    public MobiDriverHostInterceptor(int mode) {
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
            // An unparsable header value leaves httpUrl null, and the check further down falls
            // back to the unchanged request URL.
            httpUrl = HttpUrl.parse(headerPath);
            if (httpUrl != null) {
                HttpUrl.Builder pathBuilder = httpUrl.newBuilder();
                // The original request's query replaces any query in the header URL.
                pathBuilder.encodedQuery(request.url().encodedQuery());
                httpUrl = pathBuilder.build();
            }
            Logger.d("AndroidNativeInterface", "AppHostInterceptor replace url >>> " + headerPath);
        } else {
            String ipPattern = "^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$";
            // A literal IPv4 host keeps its scheme and host.
            if (!host.matches(ipPattern)) {
                httpUrl = builder.build();
                if (mode == 0) {
                    String newHost = host;
                    if (!newHost.contains("/s/feedback/v2/report")) {
                        // e.g. "sit-api.velvirio.news" becomes "api.tiktiksight.com". replace
                        // removes every "sit-" occurrence in the host, not just a leading one.
                        newHost = newHost.replace(".velvirio.news", ".tiktiksight.com")
                                .replace("sit-", "");
                    }
                    builder.scheme("https").host(newHost);
                } else if (mode == 1) {
                    builder.scheme("http").host("beta-" + host);
                } else if (mode == 3) {
                    builder.scheme("http").host("pre-" + host);
                } else {
                    builder.scheme("http").host(host);
                }
            }
            // Overwrites the value built before the mode switch, so the scheme and host changes
            // are included.
            httpUrl = builder.build();
        }
        if (null == httpUrl) {
            httpUrl = builder.build();
        }
        // Headers are copied as-is, including the API path header.
        return chain.proceed(new Request.Builder()
                .url(BaseHostInterceptor.toBackend(httpUrl))
                .method(request.method(), request.body())
                .headers(request.headers())
                .build());
    }
}
