/*
 * Wraps a request body so OkHttp compresses its bytes with gzip as it writes them, keeping the
 * original content type.
 */
package com.velvirio.core.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class RequestUtil {

    /**
     * gzip请求体的包装类，运用装饰模式委托原请求体并包装压缩器
     *
     * @param body RequestBody
     * @return 装饰成gzip体的RequestBody
     */
    @NonNull
    public static RequestBody gzipRequestBody(@NonNull final RequestBody body) {
        return new RequestBody() {
            @Override
            public long contentLength() {
                // -1 marks the length as unknown, because the compressed size is known only after
                // writing. OkHttp then sends the body chunked.
                return -1;
            }

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(@NonNull BufferedSink bufferedSink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(bufferedSink));
                body.writeTo(gzipSink);
                // Closing finishes the gzip stream by writing its trailer; without it the server
                // would receive an incomplete stream.
                gzipSink.close();
            }
        };
    }

}
