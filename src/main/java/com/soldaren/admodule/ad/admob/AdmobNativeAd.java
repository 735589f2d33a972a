/*
 * Loads a Google Mobile Ads native ad and renders it into a caller's container, as a lazily
 * created singleton on BaseAd. doLoad builds an AdLoader.Builder with muted video, stores each
 * loaded ad in nativeAd and starts the request. doShow inflates a layout chosen by the ad info's
 * layout type, binds the headline, body, call to action and icon, and places the result in the
 * container. Loader events go through a listener that reads the event* fields, so each doLoad or
 * doShow call redirects them to its own arguments. clearAd drops both the ad and the builder.
 */
package com.soldaren.admodule.ad.admob;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.soldaren.admodule.R;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;

public class AdmobNativeAd extends BaseAd {
    public static AdmobNativeAd instance;
    public AdLoader.Builder adLoaderBuilder;
    public NativeAd nativeAd;
    /**
     * eventContext, eventAdInfo and eventListener hold the arguments of the latest
     * attachAdListener call. The loader's listener reads them when an event fires.
     */
    private Context eventContext;
    private AdInfo eventAdInfo;
    private AdListener eventListener;

    public static AdmobNativeAd getInstance() {
        if (instance == null) {
            synchronized (AdmobNativeAd.class) {
                if (instance == null) {
                    instance = new AdmobNativeAd();
                }
            }
        }

        return instance;
    }

    @Override
    public boolean isAdNull() {
        return nativeAd == null;
    }

    @Override
    public void doLoad(Context context, AdInfo adInfo, AdListener listener) {
        super.doLoad(context, adInfo, listener);

        adLoaderBuilder = new AdLoader.Builder(context, adInfo.getAdId())
            .forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd newNativeAd) {
                        // The ad is stored before _onAdLoaded, so hasCacheAd is already true when
                        // the listener hears of the load. The paid-event handler is then attached
                        // to this same ad.
                        nativeAd = newNativeAd;
                        _onAdLoaded(context, adInfo, listener);
                        newNativeAd.setOnPaidEventListener(adValue
                            -> _onAdRevenuePaid(context, adInfo, listener)
                        );
                    }
                })
            .withNativeAdOptions(
                new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build())
                    .build());

        // Attached before build so the loader carries the ad listener. This call also records
        // doLoad's arguments as the targets for load-time events.
        attachAdListener(context, adInfo, listener);

        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void doShow(Context context, AdInfo adInfo, FrameLayout container, AdListener listener) {
        super.doShow(context, adInfo, container, listener);
        // Any exception while binding ends in _onAdFailedToShow instead of propagating. That
        // covers a missing view, a null layout type or a null nativeAd. _onAdShow is reached only
        // when rendering completes.
        try {
            // Routes the loader's events to the show-time arguments.
            attachAdListener(context, adInfo, listener);
            renderNativeAd(context, adInfo, container);
            _onAdShow(context, adInfo, listener);
        } catch (Exception e) {
            _onAdFailedToShow(context, adInfo, getNativeShowFailedAdError(), listener);
        }
    }

    /**
     * The listener passes the fields, not this method's parameters, to the _on* methods. Calling
     * this again therefore changes where an already attached listener sends its events.
     */
    public final void attachAdListener(Context context, AdInfo adInfo, AdListener listener) {
        adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                _onAdClicked(eventContext, eventAdInfo, eventListener);
            }

            @Override
            public void onAdClosed() {
                _onAdClosed(eventContext, eventAdInfo, eventListener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                _onAdFailedToLoad(eventContext, eventAdInfo, getAdmobAdError(loadAdError), eventListener);
            }

            @Override
            public void onAdOpened() {
                _onAdShow(eventContext, eventAdInfo, eventListener);
            }
        });
        eventContext = context;
        eventAdInfo = adInfo;
        eventListener = listener;
    }

    public final void renderNativeAd(Context context, AdInfo adInfo, FrameLayout container) {

        View nativeAdView = inflateLayout(context, adInfo);

        if (nativeAdView == null) {
            // Turned into an exception so that doShow's catch reports a show failure instead of
            // continuing without a view.
            throw new NullPointerException("Admob nativeAd view layout cannot be null");
        }

        // The inflated layout must contain views with these ids. A missing ad_native_view makes
        // the next call throw; a missing headline view makes the cast call below throw. Either
        // case is reported by doShow as a show failure.
        NativeAdView adView = nativeAdView.findViewById(R.id.ad_native_view);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));

        NativeAd mNativeAd = nativeAd;

        ((TextView) adView.getHeadlineView()).setText(mNativeAd.getHeadline());

        // A missing body or call to action is made INVISIBLE and keeps its space in the layout. A
        // missing icon is set to GONE and takes no space.
        if (mNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(mNativeAd.getBody());
        }

        if (mNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView())
                .setText(mNativeAd.getCallToAction());
        }

        if (mNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                .setImageDrawable(mNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is handed to the view only after every asset view has been registered and filled.
        adView.setNativeAd(mNativeAd);

        fillAdContainer(container, nativeAdView);

    }

    public final View inflateLayout(Context context, AdInfo adInfo) {

        View view;
        // Unknown values fall into the default branch and get the small layout, the same as
        // "small_common". Matching is case-sensitive, so "big_common" also gets the small layout.
        // A null type throws from the switch.
        String adType = adInfo.getAdLayoutType();
        switch (adType) {
            case "small_common":
            default:
                view = View.inflate(context, R.layout.ad_native, null);
                break;
            case "BIG_COMMON":
                view = View.inflate(context, R.layout.ad_native_big, null);
                break;
            case "BIG_DIALOG":
                view = View.inflate(context, R.layout.ad_native_dialog, null);
                break;
            case "BANNER":
                view = View.inflate(context, R.layout.ad_native_banner, null);
                break;
        }

        return view;
    }

    @Override
    public void clearAd() {
        super.clearAd();
        nativeAd = null;
        adLoaderBuilder = null;
    }

    @Override
    public boolean hasCacheAd() {
        // Both must be set. clearAd nulls them together, while doLoad replaces the builder at once
        // but replaces nativeAd only when a load succeeds.
        return adLoaderBuilder != null && nativeAd != null;
    }

}
