package com.common.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads a heavily blurred copy of an image or video frame, used as a backdrop behind thumbnails.
 */
public class BlurTools {

    public static void blur(Context context, String path, ImageView imageView) {
        if (context == null || imageView == null || path == null) {
            return;
        }
        Glide.with(context)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(12, 4)))
                .into(imageView);
    }

    /**
     * Scales the bitmap down by sampling, then runs a two-pass box blur of the given radius.
     */
    private static final class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.common.utils.blur.BlurTools.BlurTransformation";

        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, width, height, radius);
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            if (scaled != toTransform) {
                scaled.recycle();
            }
            return result;
        }

        private static void boxBlur(int[] pixels, int w, int h, int r) {
            int[] tmp = new int[pixels.length];
            blurPass(pixels, tmp, w, h, r, true);
            blurPass(tmp, pixels, w, h, r, false);
        }

        /**
         * One direction of a box blur; edge pixels are repeated beyond the border.
         */
        private static void blurPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
            int lines = horizontal ? h : w;
            int length = horizontal ? w : h;
            int window = 2 * r + 1;
            for (int line = 0; line < lines; line++) {
                int a = 0, red = 0, green = 0, blue = 0;
                for (int i = -r; i <= r; i++) {
                    int p = src[index(line, clamp(i, length), w, horizontal)];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                }
                for (int i = 0; i < length; i++) {
                    dst[index(line, i, w, horizontal)] = ((a / window) << 24) | ((red / window) << 16)
                            | ((green / window) << 8) | (blue / window);
                    int out = src[index(line, clamp(i - r, length), w, horizontal)];
                    int in = src[index(line, clamp(i + r + 1, length), w, horizontal)];
                    a += (in >>> 24) - (out >>> 24);
                    red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                    green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                    blue += (in & 0xff) - (out & 0xff);
                }
            }
        }

        private static int clamp(int i, int length) {
            return i < 0 ? 0 : (i >= length ? length - 1 : i);
        }

        private static int index(int line, int i, int w, boolean horizontal) {
            return horizontal ? line * w + i : i * w + line;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + radius + "_" + sampling).getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation
                    && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius * 1000 + sampling * 10;
        }
    }
}
