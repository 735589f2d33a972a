// Stand-in for com.pellezo.docxreader.xs.java.util.Arrays of the missing office engine
// (com.pellezo.docxreader "xs" office reader module): only what the app calls.
package com.pellezo.docxreader.xs.java.util;

import java.util.List;

public class Arrays {

    /**
     * A fixed-size list backed by array, as java.util.Arrays.asList.
     */
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return java.util.Arrays.asList(array);
    }
}
