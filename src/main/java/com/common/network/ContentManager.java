/*
 * Provides a lazily created singleton request manager with no host rewriting and no params
 * interceptor. Its host interceptor only appends charset and Connection headers before passing the
 * request on.
 */
package com.common.network;

import com.velvirio.core.network.AbsRequestManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求管理
 */
public class ContentManager extends AbsRequestManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ContentManager sharedInstance;

    public static ContentManager getInstance() {
        if (null == sharedInstance) {
            synchronized (ContentManager.class) {
                if (null == sharedInstance) {
                    sharedInstance = new ContentManager();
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
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.addHeader("HTTP_CHARSET", "UTF-8");
                // "Connection: close" asks the server to close the connection after each response,
                // so connections are not kept alive for reuse.
                builder.addHeader("Connection", "close");
                Response response = chain.proceed(builder.build());
                return response;
            }
        };
    }

    @Override
    public Interceptor interceptorParams() {
        return null;
    }

    @Override
    public String baseUrl() {
        // Same base URL string as the other request managers in this package.
        return "http://miss.host.in.api";
    }
}
