package com.velvirio.kernel.ui.luban;

/**
 * Is required to compress.
 * Determine whether the picture needs to be compressed
 */
public interface CompressionPredicate {

    /**
     * Receives the image path; the result says whether that image should be compressed.
     */
    boolean apply(String path);
}
