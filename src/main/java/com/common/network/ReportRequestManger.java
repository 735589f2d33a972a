/*
 * Lazily created singleton request manager for report traffic. It uses BaseHostInterceptor in mode
 * 0 for hosts and a params interceptor that runs addReportHeaders. Unlike the signed managers, it
 * neither reads the request body nor computes a sign; it only adds fixed app, device and network
 * headers.
 */
package com.common.network;

import com.common.utils.AppHelper;
import com.velvirio.core.network.AbsRequestManager;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.core.util.NetworkUtil;
import com.velvirio.kernel.network.interceptor.BaseHostInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReportRequestManger extends AbsRequestManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ReportRequestManger sharedInstance;

    public static ReportRequestManger getInstance() {
        if (null == sharedInstance) {
            synchronized (ReportRequestManger.class) {
                if (null == sharedInstance) {
                    sharedInstance = new ReportRequestManger();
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
        return new BaseHostInterceptor(0);
    }

    @Override
    public Interceptor interceptorParams() {
        // The lambda only delegates to the static method, so the same headers can be added on any
        // chain.
        return chain -> addReportHeaders(chain);
    }

    @Override
    public String baseUrl() {
        return "http://miss.host.in.api";
    }

    /**
     * Appends report headers to a copy of the request and proceeds with it. addHeader keeps any
     * existing header of the same name. "imei" is always sent as an empty string, and gaid comes
     * from the main-thread getter, unlike the sub-thread getter used by the signed managers.
     */
    public static Response addReportHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("topic", "ReaderHub")
                .addHeader("verCode", String.valueOf(AppHelper.getAppVersionCode()))
                .addHeader("verName", AppHelper.getAppVersionName())
                .addHeader("channel", AppHelper.getChannel())
                .addHeader("osVer", DeviceUtil.getRelease())
                .addHeader("devModel", DeviceUtil.getSystemModel())
                .addHeader("devBrand", DeviceUtil.getSystemBrand())
                .addHeader("systemCountry", DeviceUtil.getSystemCountry())
                .addHeader("systemLanguage", DeviceUtil.getSystemLanguage())
                .addHeader("ip", DeviceUtil.getHostAddress())
                .addHeader("platform", "android")
                .addHeader("dpid", AppHelper.getAndroidId())
                .addHeader("imei", "")
                .addHeader("uuid", AppHelper.getUuid())
                .addHeader("gaid", AppHelper.getGadidRunOnMainThread())
                .addHeader("network", NetworkUtil.getNetworkType())
                .addHeader("packageName", AppHelper.getAppPackageName());
        // The original request is left untouched; only the built copy is sent on.
        return chain.proceed(builder.build());
    }
}
