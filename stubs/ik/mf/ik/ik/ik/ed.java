// Stand-in for ik.mf.ik.ik.ik.ed (device/network/picture helpers of a private, obfuscated search-ad SDK; not served).
package ik.mf.ik.ik.ik;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ed {
    private ed() {
    }

    public static boolean isNetConnection(Context context) {
        return ws.isNetConnection(context);
    }

    /** A large or extra-large screen counts as a pad. */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Loads the picture at url into the view, showing placeholderRes while loading and on failure. */
    public static void loadPic(Context context, String url, ImageView imageView, int placeholderRes) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
