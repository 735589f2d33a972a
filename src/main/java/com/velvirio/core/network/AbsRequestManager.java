/*
 * Configures a Retrofit instance for a service. Its OkHttp client gets the interceptors supplied
 * by the subclass, timeouts, a Stetho network interceptor, optional debug logging and a DNS
 * resolver. Responses are converted from JSON with FastJson and returned through RxJava2 adapters.
 * createApi builds the Retrofit lazily through init on first use, and every API it creates
 * afterwards shares the retrofit and okHttpClient fields. Subclasses supply the base URL, the
 * interceptors and the debug flag.
 */
package com.velvirio.core.network;

import androidx.annotation.NonNull;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.velvirio.core.log.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.LoggingEventListener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * 网络请求管理者的抽象类
 * 通过retrofit封装request和response，数据以json格式转换
 * 网络请求的地址、拦截器等由实现类处理
 */

public abstract class AbsRequestManager {

    protected static final String TAG = "RequestManager";

    public static final String LOG_TAG = "OkME";

    public Retrofit retrofit;
    protected OkHttpClient okHttpClient;

    /**
     * Routes OkHttp's log lines and event-listener output to the project Logger at debug level,
     * under the given tag.
     */
    public static class OkLogger implements HttpLoggingInterceptor.Logger {
        public final String tag;

        public OkLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public void log(@NonNull String message) {
            Logger.d(tag, message);
        }
    }

    public void init() {
        init(null);
    }

    @NonNull
    public <T> T createApi(Class<T> type) {
        return createApi(type, null);
    }

    /**
     * The builder is used only when retrofit has not been created yet; once it exists, any builder
     * passed later is ignored.
     */
    @NonNull
    public <T> T createApi(Class<T> type, @SuppressWarnings("SameParameterValue") OkHttpClient.Builder builder) {
        if (retrofit == null) {
            init(builder);
        }

        return retrofit.create(type);
    }

    /**
     * Calling init again replaces both retrofit and okHttpClient. APIs created earlier stay bound
     * to the old Retrofit.
     */
    public void init(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = createBaseOkHttpClientBuilder();
        }

        // okHttpClient is assigned inside the chain, so it holds the client this Retrofit was
        // built with.
        retrofit = new Retrofit.Builder()
                // 添加RxJava，返回observable<response>
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 转换请求返回的json
                .addConverterFactory(FastJsonConverterFactory.create())
                .baseUrl(baseUrl())
                .client(okHttpClient = builder.build())
                .build();
    }

    /**
     * Application interceptors run in the order they are added. The host interceptor runs first,
     * then the params interceptor, then the debug logger, so the logger records the request after
     * both have changed it.
     */
    public OkHttpClient.Builder createBaseOkHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 添加通用的拦截
        Interceptor interceptor0 = interceptorHost();
        if (interceptor0 != null) {
            builder.addInterceptor(interceptor0);
        }
        // 添加参数拦截
        Interceptor interceptor1 = interceptorParams();
        if (interceptor1 != null) {
            builder.addInterceptor(interceptor1);
        }

        // Timeouts are in seconds and come from the overridable getters, 15 and 20 by default.
        // Stetho is a network interceptor, so it sees the request as it goes out on the wire.
        builder
                .connectTimeout(fetchConnectionTimeout(), TimeUnit.SECONDS)
                .readTimeout(fetchReadTimeout(), TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor());

        // 调试版本上才设置网络日志
        if (isDebugMode()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new OkLogger(LOG_TAG));
            // BODY level logs the headers and full bodies of every request and response.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            builder.addInterceptor(loggingInterceptor);

            builder.eventListenerFactory(new LoggingEventListener.Factory(new OkLogger(LOG_TAG)));
        }

        Dns dns = createDns();
        // If a subclass returns null, OkHttp keeps its own default resolver.
        if (dns != null) {
            builder.dns(dns);
        }

        return builder;
    }

    public abstract Interceptor interceptorHost();

    public abstract Interceptor interceptorParams();

    public abstract boolean isDebugMode();

    public int fetchConnectionTimeout() {
        return 15;
    }

    public int fetchReadTimeout() {
        return 20;
    }

    public abstract String baseUrl();

    /**
     * Defaults to the platform resolver; override it to supply a custom lookup.
     */
    public Dns createDns() {
        return Dns.SYSTEM;
    }
}
