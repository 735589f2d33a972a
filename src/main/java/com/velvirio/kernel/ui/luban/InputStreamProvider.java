/*
 * Abstracts an input source, giving a stream to read from and its path.
 */
package com.velvirio.kernel.ui.luban;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input stream provider
 */
public interface InputStreamProvider {

    InputStream open() throws IOException;

    String getPath();
}
