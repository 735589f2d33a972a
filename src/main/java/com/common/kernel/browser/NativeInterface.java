/*
 * Base bridge object that holds the context and WebView used by handler methods.
 * getJsToAndroidBridge wraps this instance in a new JsToAndroidBridge. onDestroy releases both
 * references, so handlers called afterwards see null.
 */
package com.common.kernel.browser;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.eagleee.sdk.hybird.method.INativeInterface;
import com.eagleee.sdk.hybird.method.JsToAndroidBridge;

@Keep
public class NativeInterface implements INativeInterface {

    protected Context mContext;
    protected WebView mWebView;

    public NativeInterface(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    @Override
    public JsToAndroidBridge getJsToAndroidBridge() {
        return new JsToAndroidBridge(this);
    }

    public void onDestroy() {
        mContext = null;
        mWebView = null;
    }
}
