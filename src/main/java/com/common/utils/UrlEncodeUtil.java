package com.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncodeUtil {

    /**
     * UTF-8 form encoding, e.g. "a,b/c" gives "a%2Cb%2Fc". Null or unencodable input gives "".
     */
    public static String toURLEncoded(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
