package com.common.utils;

import android.content.Context;

/**
 * Flags of the star rating dialog.
 */
public class SharedPreferencesUtility {

    /**
     * Whether the rating dialog may be offered again: false once the user picked a star, true when
     * the user skipped.
     */
    public static void setShowRate(Context context, boolean showRate) {
        context.getSharedPreferences("rate_star", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("show_rate", showRate)
                .apply();
    }
}
