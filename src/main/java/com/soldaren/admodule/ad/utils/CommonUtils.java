package com.soldaren.admodule.ad.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks.
 */
public class CommonUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
