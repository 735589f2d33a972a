// Stand-in for com.eagleee.sdk.hybird.method.NativeMethod (a private hybrid-web SDK, not served): marks a method of
// an INativeInterface that web pages may call through JsToAndroidBridge.
package com.eagleee.sdk.hybird.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NativeMethod {
}
