package com.common.kernel.push.pop;

import com.common.base.BaseActivity;

/**
 * Base of the pop screens started from the background (new file, added novels, analysis, large
 * files). The app's lifecycle callbacks tell these apart by type: they do not count as a normal
 * app start, are not reported to Adjust, and while one is alive isPopExist() blocks further pops.
 */
public abstract class BasePopNotificationActivity extends BaseActivity {

    /**
     * Pop type reported as analysis_type in PopStats. Subclasses set it in onCreate, after
     * super.onCreate and before the first onResume.
     */
    public int type;

    @Override
    public void onResume() {
        super.onResume();
        // A pop that closed itself in onCreate (missing extras) is not counted as shown.
        if (!isFinishing()) {
            statsPopShow();
        }
    }

    /**
     * Reports the show with the subclass's type. Subclasses with track data override it.
     */
    public void statsPopShow() {
        PopStats.onPopShow(type);
    }

    /**
     * A pop left behind in the background would keep isPopExist() true and block every later
     * pop, so it closes once it is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!isFinishing()) {
            finish();
        }
    }
}
