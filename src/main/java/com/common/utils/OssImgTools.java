/*
 * Appends image-processing query parameters to an image URL so the server returns a resized,
 * 75-quality WebP. The target size is scaled down on screens with density above 2, and the
 * parameters are URL-encoded before being appended after OSS_TAG.
 */
package com.common.utils;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

public class OssImgTools {
    public static final String TAG = "OssImgTools";

    /**
     * Its presence in a URL marks it as already processed, so getUrlWithCropParams returns such
     * URLs unchanged.
     */
    public static final String OSS_TAG = "?x-oss-process=";

    @IntDef(value = {
            Where.DEF
    })
    public @interface Where {
        int DEF = 0;
    }

    public static String getUrlWithCropParams(String url, int w, int h) {
        return getUrlWithCropParams(url, w, h, Where.DEF);
    }

    /**
     * 加了裁剪（w,h）的URL
     *
     * @param url d地址
     * @param w   目标宽度
     * @param h   目标高度
     * @param where 传0就行
     */
    public static String getUrlWithCropParams(String url, int w, int h, @Where int where) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.contains(OSS_TAG)) {
            // 已经做过oss裁剪的图片，直接返回
            return url;
        }

        // Non-positive sizes are logged and the URL is returned without parameters.
        if (w <= 0 || h <= 0) {
            Logger.w(TAG, "getOptCropParameters ===> w = " + w + ", h = " + h);
            return url;
        }

        // 根据屏幕dpi对宽高进行适配
        float density = AppModule.provideAppContext().getResources().getDisplayMetrics().density;
        int optWidth = w;
        int optHeight = h;
        // Sizes are divided by density/2, so density 3 with w 300 and h 200 gives 200 and 133
        // after truncation; densities of 2 or less keep w and h.
        if (density > 2) {
            optWidth = (int) (w / (density / 2));
            optHeight = (int) (h / (density / 2));
        }
        Logger.i(TAG, "getOptCropParameters ===> density = " + density + "\n(w, h) -> (" + w + "," + h + ")\n(optWidth, optHeight) -> ("
                + optWidth + "," + optHeight + ")");

        // 裁剪参数
        StringBuilder sb = new StringBuilder("image/resize,m_fill");  // m_fill 等比缩放裁剪
        sb.append(",w_");
        sb.append(optWidth);
        sb.append(",h_");
        sb.append(optHeight);
        sb.append("/quality,q_75");
        sb.append("/format,webp"); // 格式转换
        sb.append("/ignore-error,1");
        String encodedParams = UrlEncodeUtil.toURLEncoded(sb.toString());
        // If encoding yields nothing, the original URL is returned rather than one with an empty
        // parameter.
        if (TextUtils.isEmpty(encodedParams)) {
            Logger.w(TAG, "encodedParams is empty!!");
            return url;
        }

        return url + OSS_TAG + encodedParams;
    }
}
