package com.velvirio.kernel.network.interceptor;

import androidx.annotation.NonNull;

import com.velvirio.kernel.network.ServerConstant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the server environment by host prefix: mode 1 "beta-", 2 "sit-", 3 "pre-", any other mode
 * (0 = production) keeps the host. IP hosts are never prefixed.
 *
 * When the system property {@value #BACKEND_URL_PROPERTY} is set (e.g. "http://127.0.0.1:18080"),
 * every request's scheme, host and port are replaced by it, keeping path and query, so all backend
 * calls go to that replacement server.
 */
public class BaseHostInterceptor implements Interceptor {
    public static final String BACKEND_URL_PROPERTY = "app.backend.url";

    private static final String IP_PATTERN =
            "^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$";

    public final int mode;

    public BaseHostInterceptor(int mode) {
        this.mode = mode;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String host = url.host();
        HttpUrl.Builder builder = url.newBuilder();
        if (!host.matches(IP_PATTERN)) {
            if (mode == 1) {
                builder.host(ServerConstant.HOST_PREFIX.DEBUG + host);
            } else if (mode == 2) {
                builder.host(ServerConstant.HOST_PREFIX.TEST + host);
            } else if (mode == 3) {
                builder.host(ServerConstant.HOST_PREFIX.PRE + host);
            }
        }
        HttpUrl target = toBackend(builder.build());
        if (target.equals(url)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(target).build());
    }

    /**
     * Returns url with scheme, host and port taken from the {@value #BACKEND_URL_PROPERTY} system
     * property, or url unchanged when the property is unset or not a valid http(s) URL.
     */
    public static HttpUrl toBackend(HttpUrl url) {
        String value = System.getProperty(BACKEND_URL_PROPERTY);
        HttpUrl backend = value == null ? null : HttpUrl.parse(value.trim());
        if (backend == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(backend.scheme())
                .host(backend.host())
                .port(backend.port())
                .build();
    }
}
