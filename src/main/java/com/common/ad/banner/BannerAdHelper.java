/*
 * Loads adaptive banner ads into a container view and drives their later pause, resume, reload and
 * destroy. loadBannerAd clears the container, adds a new AdView as its first child and keeps the
 * container hidden until the ad loads; the lifecycle methods then find that AdView at child index
 * 0. Before acting, checkAdAvailable re-checks RestrictHelper click limits, the banner switch and
 * network state, pausing and hiding the banner when any fails. Ad callbacks feed clicks back into
 * RestrictHelper and send load, show, click and revenue events to the stats helpers. A ViewGroup
 * set as the root's tag is shown alongside the root.
 */
package com.common.ad.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.ad.RestrictHelper;
import com.common.stats.ad.AdStatsUtils;
import com.common.stats.ad.adjust.AdjustUtils;
import com.common.stats.ad.cube.CubeAdStats;
import com.common.stats.ad.cube.CubeReportParams;
import com.common.stats.ad.cube.PaidParams;
import com.common.stats.ad.firebase.GoogleAdStats;
import com.common.utils.AppConfigHelper;
import com.common.utils.AppTools;
import com.prilaria.pdf.filereader.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.velvirio.core.util.NetworkUtil;

import java.lang.ref.WeakReference;

public class BannerAdHelper {

    public static BannerAdHelper instance;

    /**
     * Creates the shared instance on the first call, locking only while it is still null.
     */
    public static BannerAdHelper getInstance() {
        if (instance == null) {
            synchronized (BannerAdHelper.class) {
                if (instance == null) {
                    instance = new BannerAdHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the root's first child is an AdView and no restriction applies; on a
     * restriction it pauses that view and hides the root itself. A null or empty root returns
     * false without touching anything.
     */
    public final boolean checkAdAvailable(final ViewGroup adRoot) {
        if (adRoot == null) return false;
        if (adRoot.getChildCount() <= 0) return false;
        View adView = adRoot.getChildAt(0);
        if (!(adView instanceof AdView)) return false;
        AdView bannerAdView = (AdView) adView;
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            bannerAdView.pause();
            adRoot.setVisibility(View.GONE);
            return false;
        }
        // The key is the AdView's toString(), the same key the click listener records, so clicks
        // are counted per view instance.
        if (RestrictHelper.getInstance().isAdClickMax(bannerAdView.toString())) {
            bannerAdView.pause();
            adRoot.setVisibility(View.GONE);
            return false;
        }
        if (!AppConfigHelper.getInstance().isEnableBannerAd()) {
            bannerAdView.pause();
            adRoot.setVisibility(View.GONE);
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            bannerAdView.pause();
            adRoot.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * Computes the banner width in dp from screen width minus offset pixels. For example, 1080 px
     * wide, offset 30 and density 3.0 give (1080 - 30) / 3 = 350 dp, truncated by the int cast.
     */
    public AdSize getAdSize(@NonNull Activity activity, boolean inline, int offset) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = (float) outMetrics.widthPixels - offset;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Inline requests an inline adaptive size, otherwise an anchored adaptive size; both use
        // the current orientation.
        if (inline) {
            return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth);
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Does nothing on a null params, activity or root, or an empty ad id. It hides the root
     * without loading when total clicks are over the limit, banners are disabled or the screen is
     * landscape; in those cases any banner already inside the root stays there.
     */
    public void loadBannerAd(final BannerAdParams params,
                             final Activity activity,
                             final WeakReference<ViewGroup> adRoot,
                             @Nullable final AdListener adListener) {
        if (params == null) return;
        if (activity == null) return;
        if (adRoot == null) return;
        ViewGroup viewGroup = adRoot.get();
        if (viewGroup == null) return;
        final String adId = params.getAdId();
        if (TextUtils.isEmpty(adId)) return;
        if (RestrictHelper.getInstance().isRestrictShowAd()) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        if (!AppConfigHelper.getInstance().isEnableBannerAd()) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        if (AppTools.isScreenOrientationLandscape(activity)) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        final String scenes = params.getScenes();
        // hidden until the banner has loaded
        viewGroup.setVisibility(View.GONE);
        // Clearing old children makes the new AdView child 0, which checkAdAvailable and the
        // lifecycle methods read.
        viewGroup.removeAllViews();
        viewGroup.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        final AdView adView = new AdView(activity);
        adView.setAdSize(getAdSize(activity, params.isInline(), params.getOffset()));
        adView.setAdUnitId(adId);
        // Revenue goes to CubeAdStats as micros, precision type and currency, and the raw AdValue
        // goes to AdjustUtils and GoogleAdStats.
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                CubeAdStats.onPaidEvent(new PaidParams.Builder()
                        .withAdId(adId)
                        .withTop("" + adValue.getValueMicros())
                        .withSourceType("" + adValue.getPrecisionType())
                        .withChannelId(adValue.getCurrencyCode()).build());
                AdjustUtils.trackAdRevenue(adValue);
                GoogleAdStats.logBannerAdRevenue(adId, adValue);
            }
        });
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Records the click under this view's toString() key; once the per-ad or total
                // limit is reached, checkAdAvailable hides the banner.
                RestrictHelper.getInstance().onAdClick(adView.toString());
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                AdStatsUtils.onBannerClick(scenes);
                CubeAdStats.onClick(new CubeReportParams.Builder()
                        .withAdId(adId).build());
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                CubeAdStats.onClose(new CubeReportParams.Builder()
                        .withAdId(adId).build());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The root is read again from the weak reference because the callback can run
                // after the view is gone; a null root simply skips the hiding.
                ViewGroup viewGroup = adRoot.get();
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
                if (adListener != null) {
                    adListener.onAdFailedToLoad(loadAdError);
                }
                AdStatsUtils.onBannerLoadFailed(scenes, loadAdError.getMessage());
                CubeAdStats.onAdFailedToLoad(new CubeReportParams.Builder()
                        .withAdId(adId)
                        .build());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (adListener != null) {
                    adListener.onAdImpression();
                }
                AdStatsUtils.onBannerShowSuccess(scenes);
                CubeAdStats.onImpression(new CubeReportParams.Builder()
                        .withAdId(adId)
                        .build());
                // One impression also reports show start and show to CubeAdStats, so those three
                // counts move together.
                CubeAdStats.startShowAd(new CubeReportParams.Builder()
                        .withAdId(adId)
                        .build());
                CubeAdStats.onShow(new CubeReportParams.Builder()
                        .withAdId(adId)
                        .build());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Showing the root here ends the hidden state set before loading.
                ViewGroup viewGroup = adRoot.get();
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.VISIBLE);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                AdStatsUtils.onBannerLoadSuccess(scenes);
                CubeAdStats.onAdLoaded(new CubeReportParams.Builder()
                        .withAdId(adId)
                        .build());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
                if (adListener != null) {
                    adListener.onAdSwipeGestureClicked();
                }
            }
        });
        // The view is attached before loadAd so it is already in the hierarchy when the load
        // completes; the load start is then reported to both stats helpers.
        viewGroup.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        AdStatsUtils.onBannerLoad(scenes);
        CubeAdStats.startLoadAd(new CubeReportParams.Builder()
                .withAdId(adId)
                .build());
    }

    /**
     * Shows the root and, when its tag holds a ViewGroup, that outer container too; any other tag
     * is ignored.
     */
    public void makeVisible(final ViewGroup adRoot) {
        if (adRoot == null) return;
        adRoot.setVisibility(View.VISIBLE);
        Object rootContainer = adRoot.getTag();
        if (rootContainer instanceof ViewGroup) {
            ((ViewGroup) rootContainer).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Destroys the first-child AdView without any restriction checks, so it also works on a banner
     * those checks already hid.
     */
    public void onBannerAdDestroy(final ViewGroup adRoot) {
        if (adRoot == null) return;
        if (adRoot.getChildCount() <= 0) return;
        View adBannerView = adRoot.getChildAt(0);
        if (adBannerView instanceof AdView) {
            ((AdView) adBannerView).destroy();
        }
    }

    /**
     * Pauses only if checkAdAvailable passes; when a limit applies, that check has already paused
     * and hidden the banner.
     */
    public void onBannerAdPause(final ViewGroup adRoot) {
        if (!checkAdAvailable(adRoot)) return;
        makeVisible(adRoot);
        AdView bannerAdView = (AdView) adRoot.getChildAt(0);
        bannerAdView.pause();
    }

    /**
     * Issues a fresh AdRequest on the existing AdView, reusing the size and ad unit id set in
     * loadBannerAd.
     */
    public void onBannerAdReload(final ViewGroup adRoot) {
        if (!checkAdAvailable(adRoot)) return;
        makeVisible(adRoot);
        AdView bannerAdView = (AdView) adRoot.getChildAt(0);
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }

    public void onBannerAdResume(final ViewGroup adRoot) {
        if (!checkAdAvailable(adRoot)) return;
        makeVisible(adRoot);
        AdView bannerAdView = (AdView) adRoot.getChildAt(0);
        bannerAdView.resume();
    }

    /**
     * Resumes a banner whose container is visible and reloads one that is hidden, for example a
     * root a failed load set to GONE. Visibility is read from the tag's container when the tag is
     * a ViewGroup, otherwise from the root itself.
     */
    public void onNetworkAvailable(final ViewGroup adRoot) {
        if (adRoot == null) return;
        Object rootContainer = adRoot.getTag();
        if (rootContainer instanceof ViewGroup) {
            if (((ViewGroup) rootContainer).getVisibility() == View.VISIBLE) {
                onBannerAdResume(adRoot);
            } else {
                onBannerAdReload(adRoot);
            }
        } else {
            if (adRoot.getVisibility() == View.VISIBLE) {
                onBannerAdResume(adRoot);
            } else {
                onBannerAdReload(adRoot);
            }
        }
    }
}
