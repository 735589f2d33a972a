// Stand-in for ik.mf.ik.ik.ik.mh (a browser helper of a private, obfuscated search-ad SDK; not served): opens a url
// in the device browser; a url nothing can open is reported to the app's FwSearchAdManager.loadUrlError.
package ik.mf.ik.ik.ik;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvevo.adsdk.search.ads.FwSearchAdManager;

public class mh {
    private mh() {
    }

    public static void loadUrlByBrowser(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            FwSearchAdManager.getInstance().loadUrlError(url);
        }
    }
}
