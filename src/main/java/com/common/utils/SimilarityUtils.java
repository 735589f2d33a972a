/*
 * Compares two bitmaps by copying each into a flat ARGB pixel array and counting exact matches at
 * the same index, stopping early once the match count reaches half of the larger array.
 */
package com.common.utils;

import android.graphics.Bitmap;

public class SimilarityUtils {
    public static int[] getPixelArray(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so row y starts at index y*width; bitmaps of different
        // widths therefore compare pixels from different positions at the same index.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    public static boolean isSimilar(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1 == null || bitmap2 == null) {
            return false;
        }
        int[] pixels1 = getPixelArray(bitmap1);
        int[] pixels2 = getPixelArray(bitmap2);

        int sameCount = 0;
        int len = Math.min(pixels1.length, pixels2.length);
        int maxLen = Math.max(pixels1.length, pixels2.length);
        // sizes must be close, and at least half of the pixels must match position by position
        float radio = len * 1f / maxLen;
        if (radio < 0.5f) {
            return false;
        }
        // Example: arrays of 100 and 80 pixels give radio 0.8 and target 50; with 80 comparable
        // indices, 50 equal pixels return true.
        int target = (int) (maxLen * 0.5f);
        for (int i = 0; i < pixels1.length && i < pixels2.length; i++) {
            if (pixels1[i] == pixels2[i]) {
                sameCount++;
                if (sameCount >= target) {
                    return true;
                }
            }
        }
        return false;
    }
}
