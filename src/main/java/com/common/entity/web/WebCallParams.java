package com.common.entity.web;

import android.text.TextUtils;

import com.common.kernel.browser.AndroidNativeInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page's API call through {@link AndroidNativeInterface#callAndroidApiRequest(String)}:
 * {"method":"GET|POST","path":"https://host/api/...","headers":{..},"params":{..},"callback":"jsFunction"}.
 */
public class WebCallParams {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public String method;

    /** The API path (a full url) the request goes to; sent in the API-path header. */
    public String path;

    public Map<String, Object> headers;

    public Map<String, Object> params;

    /** The page's js function that receives the reply. */
    public String callback;

    /** A call needs a path, a known method and a callback to answer. */
    public boolean isVerified() {
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(callback) && (isGet() || isPost());
    }

    public boolean isGet() {
        return METHOD_GET.equalsIgnoreCase(method);
    }

    public boolean isPost() {
        return METHOD_POST.equalsIgnoreCase(method);
    }

    /** Fills absent maps and puts the path and the request source into the headers. */
    public void initData() {
        if (headers == null) headers = new HashMap<>();
        if (params == null) params = new HashMap<>();
        headers.put(AndroidNativeInterface.HEADER_KEY_API_PATH, path);
        headers.put(AndroidNativeInterface.HEADER_REQUEST_SOURCE, "web");
    }
}
