/*
 * Debug screen that lets a tester load and show each ad format from either of two ad channels.
 * initData preloads the debug ad lists of both channels at once and hands each AdInfo the preload
 * step reports to OfficeAd.toLoad. It also wires one button per ad format, and each button reads
 * the list of the channel chosen by useAdmob and shows the entry at a fixed index. The channel
 * switch therefore only changes which list later clicks read from, not what was preloaded. Banner
 * and native ads are shown inside the ad_container frame, and the other formats are shown without
 * a container.
 */
package com.common.debug.ad;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.ad.AdProvider;
import com.common.ad.OfficeAd;
import com.common.base.BaseActivityV2;
import com.common.view.NoDoubleClickListener;
import com.common.view.basic.TitleBarView;
import com.prilaria.pdf.filereader.R;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.AdWork;

import java.util.List;

/**
 * 广告调试
 */
public class AdDebuggerActivity extends BaseActivityV2 {

    public TitleBarView titleBar;

    /**
     * Kept so the anonymous click listeners can pass the activity itself to OfficeAd.toShow; it is
     * set in init, before initData registers those listeners.
     */
    public AdDebuggerActivity self;

    /**
     * Selects the channel: true maps to "admob" and false to "max" in getChannelName. The screen
     * starts on admob.
     */
    public boolean useAdmob = true;

    @Override
    public void init() {
        setContentView(R.layout.layout_ad_debugger);
        self = this;
    }

    @Override
    public void initView() {
        initTitleBar();
    }

    @Override
    public void initData() {

        final TextView openAdTxt = findViewById(R.id.tv_open);
        final TextView bannerAdTxt = findViewById(R.id.tv_banner);
        final TextView interstitialAdTxt = findViewById(R.id.tv_interstitial);
        final TextView nativeAdTxt = findViewById(R.id.tv_native);
        final TextView rewardAdTxt = findViewById(R.id.tv_reward);
        final TextView currentAdChannelTxt = findViewById(R.id.tv_current);
        final TextView switchAdChannelTxt = findViewById(R.id.tv_switch);
        final FrameLayout adContainer = findViewById(com.soldaren.admodule.R.id.ad_container);

        // The label is set once here from the starting value, then rewritten by the switch
        // listener each time the channel flips.
        currentAdChannelTxt.setText("当前广告渠道为:  " + (useAdmob ? "Admob" : "Max"));

        switchAdChannelTxt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the flag and the label change; nothing is reloaded, because preloadAds
                // already requested both channels' lists.
                useAdmob = !useAdmob;
                String currentAdChannel = "当前广告渠道为:  " + (useAdmob ? "Admob" : "Max");
                currentAdChannelTxt.setText(currentAdChannel);
            }
        });

        openAdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons depend on the order of the debug list: index 0 for the open button,
                // 1 banner, 2 interstitial, 3 native, 4 reward. A list with fewer entries than the
                // index makes List.get throw IndexOutOfBoundsException.
                OfficeAd.toShow(self, getDebugPreloadAdList(getChannelName()).get(0));
            }
        });

        bannerAdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeAd.toShow(self, getDebugPreloadAdList(getChannelName()).get(1), adContainer);
            }
        });

        interstitialAdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeAd.toShow(self, getDebugPreloadAdList(getChannelName()).get(2));
            }
        });

        nativeAdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeAd.toShow(self, getDebugPreloadAdList(getChannelName()).get(3), adContainer);
            }
        });

        rewardAdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeAd.toShow(self, getDebugPreloadAdList(getChannelName()).get(4));
            }
        });

        // Runs after all listeners are set. Both channels are requested whatever useAdmob holds,
        // so a later channel switch finds its ads already asked for.
        preloadAds();
    }

    @Override
    public void initListener() {
    }

    public final String getChannelName() {
        return useAdmob ? "admob" : "max";
    }

    /**
     * Each call asks AdProvider again for the named channel's list, and the click handlers call it
     * on every click with the current channel name.
     */
    public final List<AdInfo> getDebugPreloadAdList(String channelName) {
        return AdProvider.getDebugPreloadAdList(channelName);
    }

    public final void preloadAds() {
        // loadAdmobAd and loadMaxAd both just call OfficeAd.toLoad; one is passed as the callback
        // of each channel's preload.
        AdWork.preloadAdmob(
                this,
                getDebugPreloadAdList("admob"),
                this::loadAdmobAd
        );

        AdWork.preloadMax(
                this,
                getDebugPreloadAdList("max"),
                this::loadMaxAd
        );
    }

    public final void loadAdmobAd(AdInfo adInfo) {
        OfficeAd.toLoad(this, adInfo);
    }

    public final void loadMaxAd(AdInfo adInfo) {
        OfficeAd.toLoad(this, adInfo);
    }

    public final void initTitleBar() {
        titleBar = findViewById(R.id.title_bar_view);
        titleBar.setTitle(getResources().getString(R.string.dokit_ad_debugger));
        titleBar.setOnLeftClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }
}
