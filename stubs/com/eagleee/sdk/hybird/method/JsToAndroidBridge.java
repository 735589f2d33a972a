// Stand-in for com.eagleee.sdk.hybird.method.JsToAndroidBridge (a private hybrid-web SDK, not served): the object put
// into a WebView with addJavascriptInterface. A page calls
//     <name>.callNative("methodName", "{\"method\":\"cb\",\"args\":\"...\"}")
// and the call goes, by reflection, to the public @NativeMethod method of that name on the native interface, each
// argument taken from the params key its @Parameter names (arguments without @Parameter get null).
package com.eagleee.sdk.hybird.method;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class JsToAndroidBridge {
    private static final String TAG = "JsToAndroidBridge";

    private final INativeInterface nativeInterface;
    private final Map<String, Method> methods = new HashMap<>();

    public JsToAndroidBridge(INativeInterface nativeInterface) {
        this.nativeInterface = nativeInterface;
        for (Method method : nativeInterface.getClass().getMethods()) {
            if (method.isAnnotationPresent(NativeMethod.class) && !methods.containsKey(method.getName())) {
                methods.put(method.getName(), method);
            }
        }
    }

    /**
     * Runs the named @NativeMethod, on the calling (JavaBridge) thread, with arguments from paramsJson (a JSON object;
     * null or "" for none). An unknown name, bad params or a failing method is logged.
     */
    @JavascriptInterface
    public void callNative(String methodName, String paramsJson) {
        Method method = methodName == null ? null : methods.get(methodName);
        if (method == null) {
            Log.w(TAG, "no @NativeMethod named " + methodName);
            return;
        }
        JSONObject params;
        try {
            params = TextUtils.isEmpty(paramsJson) ? new JSONObject() : new JSONObject(paramsJson);
        } catch (JSONException e) {
            Log.w(TAG, methodName + ": params are not a JSON object: " + paramsJson);
            return;
        }
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String key = null;
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Parameter) {
                    key = ((Parameter) annotation).value();
                }
            }
            Object raw = key == null || params.isNull(key) ? null : params.opt(key);
            args[i] = convert(raw, types[i]);
        }
        try {
            method.invoke(nativeInterface, args);
        } catch (InvocationTargetException e) {
            Log.e(TAG, methodName + " failed", e.getCause());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Log.e(TAG, methodName + " could not be called", e);
        }
    }

    /** The app's native methods take their params as text; a JSON object or array arrives as its JSON text. */
    private static Object convert(Object raw, Class<?> type) {
        if (type == String.class) {
            return raw == null ? null : raw.toString();
        }
        return type.isInstance(raw) ? raw : null;
    }
}
