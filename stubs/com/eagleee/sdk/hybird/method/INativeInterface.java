// Stand-in for com.eagleee.sdk.hybird.method.INativeInterface (a private hybrid-web SDK, not served): an object whose
// @NativeMethod methods web pages may call, through the bridge it hands out.
package com.eagleee.sdk.hybird.method;

public interface INativeInterface {
    JsToAndroidBridge getJsToAndroidBridge();
}
