package com.velvirio.core.util;

import android.os.Bundle;

import java.util.Collection;

/**
 * Null-safe emptiness checks.
 */
public class Check {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Bundle bundle) {
        return bundle != null && !bundle.isEmpty();
    }
}
