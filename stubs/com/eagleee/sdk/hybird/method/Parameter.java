// Stand-in for com.eagleee.sdk.hybird.method.Parameter (a private hybrid-web SDK, not served): names the key of the
// call's JSON params that fills this argument of a @NativeMethod.
package com.eagleee.sdk.hybird.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Parameter {
    String value();
}
