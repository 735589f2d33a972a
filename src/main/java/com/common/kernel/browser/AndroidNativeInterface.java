/*
 * Gives page scripts a JavaScript bridge through which they ask the app to run an HTTP request and
 * get the result back through a named JS callback. callAndroidApiRequest parses its JSON argument
 * into WebCallParams and drops unparseable or unverified input. It then builds a POST or GET
 * observable. On success or failure it hands a JSON AppResponse to doAppCallH5, which evaluates
 * callback('json') in the WebView. Every subscription goes into one shared CompositeDisposable,
 * which is disposed when the observed lifecycle reaches onDestroy, so responses that arrive later
 * are dropped.
 */
package com.common.kernel.browser;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.entity.AppResponse;
import com.common.entity.web.WebCallParams;
import com.common.network.api.AppApiHelper;
import com.velvirio.core.log.Logger;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 功能：H5调Native时，main方法
 */
public class AndroidNativeInterface implements DefaultLifecycleObserver {
    /**
     * Web验证请求头参数key
     */
    public static final String HEADER_REQUEST_SOURCE = "REQUEST_SOURCE";

    public static final String TAG = "AndroidNativeInterface";

    /**
     * webview
     */
    public final WebView webView;

    /**
     * api路径头key
     */
    public static String HEADER_KEY_API_PATH = "API_PATH";

    /**
     * Holds every in-flight request so that onDestroy can cancel them all at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 构造器
     */
    public AndroidNativeInterface(@NonNull WebView webView) {
        this.webView = webView;
    }

    /**
     * 专门接受js来的调用，请求api，每个接口业务逻辑不同回调也不同
     *
     * @param takeData {@link WebCallParams}
     */
    @JavascriptInterface
    @Keep
    public void callAndroidApiRequest(String takeData) {
        // WebView calls JavascriptInterface methods on a background thread, not the main thread;
        // the response is moved to the main thread before it touches the WebView.
        Logger.d(TAG, "callAndroidApiRequest start >>> " + takeData);
        final WebCallParams callParams;
        try {
            // Malformed JSON is only logged and no callback is invoked, so the page never hears
            // back.
            callParams = JSON.parseObject(takeData, WebCallParams.class);
        } catch (Exception e) {
            Logger.e(TAG, "callAndroidApiRequest >>> parse error");
            return;
        }
        if (null == callParams) {
            return;
        }
        if (!callParams.isVerified()) {
            Logger.w(TAG, "callAndroidApiRequest >>> callParams is not verified.");
            return;
        }
        // initData runs after verification and before headers and params are read for the request.
        callParams.initData();
        // Stays null when the call is neither POST nor GET, and then the request is silently
        // ignored.
        Observable<AppResponse<JSONObject>> observable = null;
        if (callParams.isPost()) {
            observable = AppApiHelper.instance().apiPlaceHolderForPost(callParams.headers, callParams.params);

        } else if (callParams.isGet()) {
            observable = AppApiHelper.instance().apiPlaceHolderForGet(callParams.headers, callParams.params);
        }
        if (null == observable) {
            return;
        }

        Logger.d(TAG, "callAndroidApiRequest >>> start request api...");
        observable.subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<AppResponse<JSONObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AppResponse<JSONObject> appResponse) {
                        Logger.d(TAG, "callAndroidApiRequest response onNext --> " + JSON.toJSONString(appResponse));
                        doAppCallH5(callParams.callback, JSON.toJSONString(appResponse));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "callAndroidApiRequest response onError --> " + e.getMessage());
                        AppResponse<JSONObject> appResponse = new AppResponse<>();
                        // Connection, timeout and unknown-host errors report NET_ERROR (-900);
                        // every other failure reports OTHER (-899).
                        if (isErrorNet(e)) {
                            //网络异常
                            appResponse.code = WebCommunicationStatusCode.NET_ERROR;
                        } else {
                            //其他异常
                            appResponse.code = WebCommunicationStatusCode.OTHER;
                        }
                        // The page gets the same callback on failure as on success and tells the
                        // two apart by code.
                        doAppCallH5(callParams.callback, JSON.toJSONString(appResponse));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Web Java层异常编码，只有基本的。
     */
    public @interface WebCommunicationStatusCode {
        /**
         * 网络异常
         */
        int NET_ERROR = -900;

        /**
         * 其他异常
         */
        int OTHER = -899;

    }

    /**
     * Builds a javascript: URL that calls the named page function with the JSON as a single-quoted
     * string argument.
     */
    public void doAppCallH5(String callback, String json) {
        // Backslashes are doubled first, so the backslashes added for quotes are not doubled
        // again. For example, {"a":"it's"} with callback cb becomes
        // javascript:cb('{"a":"it\'s"}'). Percent signs become %25 so that URL decoding of the
        // javascript: URL turns them back into %.
        if (!TextUtils.isEmpty(json)) {
            // 如果内部有“'”需要转一下，否则js语法错误
            json = json.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
        }
        webView.loadUrl("javascript:" + callback + "('" + json + "')");
    }

    public boolean isErrorNet(Throwable e) {
        // Only these three exception types count as network errors; anything else, including a
        // wrapped cause, is classed as OTHER.
        return e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Logger.e(TAG, ">>> onDestroy");
        // Disposing cancels all pending requests, so no callback is delivered after the owner is
        // destroyed.
        disposables.dispose();
    }
}
