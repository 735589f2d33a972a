/*
 * Extends the Ad base class with load and show entry points that wrap the caller's listener in a
 * tracing listener from getListener. That wrapper records an AdTrace event for the lifecycle
 * callbacks and then forwards each call to the caller's listener when one was given. The show
 * overloads funnel into the four-argument toShow, except toShow(Activity, AdInfo), which calls
 * show directly with a listener that has no delegate.
 */
package com.common.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.common.ad.trace.AdTrace;
import com.soldaren.admodule.ad.base.Ad;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.callback.AdListener;
import com.soldaren.admodule.ad.conf.AdError;

public class OfficeAd extends Ad {

    /**
     * delegate may be null, and each callback checks it before forwarding; tracing runs first, so
     * the event is recorded even if the delegate throws.
     */
    public static AdListener getListener(AdListener delegate) {

        return new AdListener() {
            @Override
            public void onAdClicked(AdInfo adInfo) {
                AdTrace.traceAd("ad_click", adInfo);

                if (delegate != null) {
                    delegate.onAdClicked(adInfo);
                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {

                AdTrace.traceAd("ad_closed", adInfo);

                if (delegate != null) {
                    delegate.onAdClosed(adInfo);
                }
            }

            @Override
            public void onAdFailedToLoad(AdInfo adInfo, AdError adError) {

                AdTrace.traceAdError("ad_load_fail", adInfo, adError);

                // A failed retry load logs both ad_load_fail and ad_retry_request_fail.
                if (AdManager.isRetryLoad(adInfo)) {
                    AdTrace.traceAd("ad_retry_request_fail", adInfo);
                }

                if (delegate != null) {
                    delegate.onAdFailedToLoad(adInfo, adError);
                }
            }

            @Override
            public void onAdFailedToShow(AdInfo adInfo, AdError adError) {
                AdTrace.traceAdError("ad_impression_fail", adInfo, adError);

                if (delegate != null) {
                    delegate.onAdFailedToShow(adInfo, adError);
                }
            }

            @Override
            public void onAdLoaded(AdInfo adInfo) {

                AdTrace.traceAd("ad_loaded", adInfo);

                if (AdManager.isRetryLoad(adInfo)) {
                    AdTrace.traceAd("ad_retry_request_succ", adInfo);
                }

                // Banners log ad_ready_to_show here, at load time, while other formats log it in
                // onAdReadyToShow, so each format records that event from one callback only.
                if (AdManager.isBanner(adInfo)) {
                    AdTrace.traceAd("ad_ready_to_show", adInfo);
                }

                if (delegate != null) {
                    delegate.onAdLoaded(adInfo);
                }
            }

            @Override
            public void onAdPrepareToShow(AdInfo adInfo) {

                AdTrace.traceAd("ad_prepare_show", adInfo);

                if (delegate != null) {
                    delegate.onAdPrepareToShow(adInfo);
                }

            }

            @Override
            public void onAdReadyToShow(AdInfo adInfo) {

                if (!AdManager.isBanner(adInfo)) {
                    AdTrace.traceAd("ad_ready_to_show", adInfo);
                }

                if (delegate != null) {
                    delegate.onAdReadyToShow(adInfo);
                }
            }

            @Override
            public void onAdRetryToLoad(AdInfo adInfo) {
            }

            @Override
            public void onAdRevenuePaid(AdInfo adInfo) {

                // Revenue callbacks are forwarded without an AdTrace event.
                if (delegate != null) {
                    delegate.onAdRevenuePaid(adInfo);
                }
            }

            @Override
            public void onAdShow(AdInfo adInfo) {

                AdTrace.traceAd("ad_impression", adInfo);

                if (delegate != null) {
                    delegate.onAdShow(adInfo);
                }
            }

            @Override
            public void onAdStartToLoad(AdInfo adInfo) {

                AdTrace.traceAd("ad_request", adInfo);

                if (delegate != null) {
                    delegate.onAdStartToLoad(adInfo);
                }
            }
        };
    }

    public static void toLoad(Context context, AdInfo adInfo) {
        toLoad(context, adInfo, getListener(null));
    }

    public static void toShow(Activity activity, AdInfo adInfo) {
        show(activity, adInfo, null, getListener(null));
    }

    public static void toLoad(Context context, AdInfo adInfo, AdListener listener) {
        load(context, adInfo, getListener(listener));
    }

    public static void toShow(Activity activity, AdInfo adInfo, AdListener listener) {
        // The null is the container, so this resolves to the Context overload below, where the
        // listener gets wrapped.
        toShow(activity, adInfo, null, listener);
    }

    public static void toShow(Activity activity, AdInfo adInfo, FrameLayout adContainer) {
        toShow(activity, adInfo, adContainer, null);
    }

    public static void toShow(Context context, AdInfo adInfo, FrameLayout adContainer) {
        toShow(context, adInfo, adContainer, null);
    }

    public static void toShow(Context context, AdInfo adInfo, FrameLayout adContainer, AdListener listener) {
        // Activity callers also land here, since Activity is a Context; adContainer is null on the
        // full-screen paths.
        show(context, adInfo, adContainer, getListener(listener));
    }
}
