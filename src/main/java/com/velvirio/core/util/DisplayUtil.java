package com.velvirio.core.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen unit conversions.
 */
public class DisplayUtil {

    /**
     * dp to px, rounded to the nearest pixel: 40dp on a density 3.0 screen gives 120.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Width (x) and height (y) of the display area in pixels.
     */
    public static Point getDisplayPixelSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
