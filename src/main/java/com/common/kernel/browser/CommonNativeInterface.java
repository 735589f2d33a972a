/*
 * Base bridge for WebView pages. @NativeMethod handlers receive a JavaScript callback name in
 * method and a JSON string in args, gather app, device or network data, and reply through
 * doJavaScriptMethod. That method escapes the payload and loads javascript:method('payload') on
 * the main thread. doAppCallH5 wraps a method, data and callback into one JSON object for the page
 * function appCallH5. recordLog turns a page event into a stats event, and jumpToTargetPage starts
 * an activity from a page-given intent action.
 */
package com.common.kernel.browser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.common.utils.AppHelper;
import com.eagleee.sdk.hybird.method.NativeMethod;
import com.eagleee.sdk.hybird.method.Parameter;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.core.util.NetworkUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;
import com.obvelia.stats.BaseStatsManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class CommonNativeInterface extends NativeInterface {

    public static final String TAG = "CommonInterface";

    public CommonNativeInterface(Context context, WebView webView) {
        super(context, webView);
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * Builds an object with method, adding data and callback only when non-empty. For example
     * ("share", "", "cb") gives method share and callback cb with no data key.
     */
    private String createAppCallH5ParamStr(String method, String data, String callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", method);
        if (!TextUtils.isEmpty(data)) {
            jsonObject.put("data", data);
        }
        if (!TextUtils.isEmpty(callback)) {
            jsonObject.put("callback", callback);
        }
        return jsonObject.toJSONString();
    }

    public void doAppCallH5(String method, String data, String callback) {
        doJavaScriptMethod("appCallH5", createAppCallH5ParamStr(method, data ,callback));
    }

    /**
     * The backslash is escaped first so that the backslashes added by later replacements are not
     * doubled. Then quote, newline and carriage return are escaped so the payload fits inside one
     * single-quoted JS string, and % becomes %25 so the javascript: URL keeps a literal percent.
     * For example it's 5% becomes it\'s 5%25. Null data is concatenated as the text null.
     */
    public void doJavaScriptMethod(String method, String data) {
        if (!TextUtils.isEmpty(data)) {
            data = data.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25");
        }
        String finalData = data;
        // Observable.just with the main-thread scheduler moves loadUrl onto the main thread. If
        // the first loadUrl throws, RxJava routes the error to the second consumer, which loads
        // the same URL once more.
        Observable.just(true).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mWebView.loadUrl(
                                "javascript:" + method + "('" + finalData + "')");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mWebView.loadUrl(
                                "javascript:" + method + "('" + finalData + "')");
                    }
                });
    }

    /**
     * 获取客户端信息
     */
    @NativeMethod
    public void getClientInfo(@Parameter(value = "method") String method,
                              @Parameter(value = "args") String args) {
        // Replies with one flat JSON object of version, device identifiers, SIM operator, channel,
        // country and language; appVersionCode is sent as a string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appVersionName", AppHelper.getAppVersionName());
        jsonObject.put("appVersionCode", String.valueOf(AppHelper.getAppVersionCode()));
        jsonObject.put("deviceInfo", DeviceUtil.getDeviceInfo());
        jsonObject.put("deviceId", AppHelper.getDeviceIdRunOnSubThread());
        jsonObject.put("android_id", AppHelper.getAndroidId());
        jsonObject.put("uuid", AppHelper.getUuid());
        jsonObject.put("mccMnc", DeviceUtil.getSimOperator());
        jsonObject.put("apkch", AppHelper.getChannel());
        jsonObject.put("countryCode", DeviceUtil.getSystemCountry());
        jsonObject.put("language", DeviceUtil.getSystemLanguage());
        doJavaScriptMethod(method, jsonObject.toJSONString());
    }

    /**
     * 获取应用版本信息
     */
    @NativeMethod
    public void getAppInfo(@Parameter(value = "method") String method,
                          @Parameter(value = "args") String args) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appVersionName", AppHelper.getAppVersionName());
        jsonObject.put("appVersionCode", String.valueOf(AppHelper.getAppVersionCode()));
        doJavaScriptMethod(method, jsonObject.toJSONString());
    }

    /**
     * 获取设备ID
     */
    @NativeMethod
    public void getDeviceId(@Parameter(value = "method") String method,
                            @Parameter(value = "args") String args) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceId", AppHelper.getDeviceIdRunOnSubThread());
        doJavaScriptMethod(method, jsonObject.toJSONString());
    }

    /**
     * 获取设备信息
     */
    @NativeMethod
    public void getDeviceInfo(@Parameter(value = "method") String method,
                              @Parameter(value = "args") String args) {
        // The device info string is the payload itself, not wrapped in a JSON field as in
        // getClientInfo.
        doJavaScriptMethod(method, DeviceUtil.getDeviceInfo());
    }

    /**
     * 上报H5打点事件
     */
    @NativeMethod
    public void recordLog(@Parameter(value = "method") String method,
                            @Parameter(value = "args") String args) {
        // args must be a JSON object with eventName and an optional args string holding a JSON
        // object of parameters. A null parse result or an empty eventName drops the event.
        JSONObject jsonObject = JSON.parseObject(args);
        if (jsonObject == null) {
            return;
        }
        String eventName = jsonObject.getString("eventName");
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        BaseStatsManager.EventBean.Builder builder = new BaseStatsManager.EventBean.Builder()
                .setEvent(eventName);

        // Only String, Integer, Long and Boolean values become parameters; decimals, nested
        // objects and arrays are skipped. For example {"a":"x","n":3,"f":1.5} yields params a and
        // n.
        final JSONObject extraJsonObject = JSON.parseObject(jsonObject.getString("args"));
        if (extraJsonObject != null && extraJsonObject.size() > 0) {
            for (String key : extraJsonObject.keySet()) {
                Object value = extraJsonObject.get(key);
                if (value instanceof String) {
                    builder.addParams(key, (String) value);
                } else if (value instanceof Integer) {
                    builder.addParams(key, (int) value);
                } else if (value instanceof Long) {
                    builder.addParams(key, (Long) value);
                } else if (value instanceof Boolean) {
                    builder.addParams(key, (boolean) value);
                }
            }
        }

        StatsManager.getInstance().onEvent(builder.build());
    }

    /**
     * 跳转到目标页面（external target page）
     * 如跳转到其他app的页面
     */
    @NativeMethod
    public void jumpToTargetPage(@Parameter(value = "method") String method,
                          @Parameter(value = "args") String args) {
        Logger.d(TAG, "jumpToTargetPage()" + "\n" +
                "method:" + method + " args:" + args);
        JSONObject jsonObject = JSON.parseObject(args);

        // The page-supplied action forms an implicit Intent started from mContext; nothing is sent
        // back to the page.
        String action = jsonObject.getString(JsBridgeConstants.Params.ACTION);
        String extra = jsonObject.getString(JsBridgeConstants.Params.EXTRA);
        Intent intent = new Intent(action);
        if (mContext != null) {
            mContext.startActivity(intent);
        }

    }

    /**
     * 上报推荐
     */
    @NativeMethod
    public void reportRecommend(@Parameter(value = "method") String method,
                              @Parameter(value = "args") String args) {

    }

    /**
     * 上报曝光列表
     */
    @NativeMethod
    public void reportImpList(@Parameter(value = "method") String method,
                                @Parameter(value = "args") String args) {
    }

    /**
     * 上报有效曝光列表
     */
    @NativeMethod
    public void reportImpValidList(@Parameter(value = "method") String method,
                              @Parameter(value = "args") String args) {
    }

    /**
     * pre load finished
     */
    @NativeMethod
    public void preLoadFinished(String method, String args) {
    }


    /**
     * on capture page
     */
    @NativeMethod
    public void onCapturePage(@Parameter(value = "method") String method,
                              @Parameter(value = "args") String args) {

    }

    /**
     * on capture ready
     */
    @NativeMethod
    public void onCaptureReady(String method, String args) {

    }

    /**
     * obtain network status
     */
    @NativeMethod
    public void obtainNetWorkStatus(@Parameter(value = "method") String method,
                              @Parameter(value = "args") String args) {
        Logger.d(TAG, "obtainNetWorkStatus()" + "\n" +
                "method:" + method + " args:" + args);
        // Keys come from JsBridgeConstants.Params, so the page reads networkType, available and
        // wifi_rssi.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(JsBridgeConstants.Params.NETWORK_TYPE, NetworkUtil.getNetworkType());
        jsonObject.put(JsBridgeConstants.Params.AVAILABLE, NetworkUtil.isNetworkAvailable());
        jsonObject.put(JsBridgeConstants.Params.WIFI_RSSI, NetworkUtil.getWifiRssi());
        Logger.d(TAG, "obtainNetWorkStatus() invoke h5 method:" + method + "; json: " + jsonObject.toJSONString());
        doJavaScriptMethod(method, jsonObject.toJSONString());
    }
}
