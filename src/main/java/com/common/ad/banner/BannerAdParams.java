/*
 * Holds the settings loadBannerAd needs: ad unit id, inline flag, width offset and scene name. The
 * nested Builder fills a new instance through private setters, while the fields themselves stay
 * public.
 */
package com.common.ad.banner;

import com.common.utils.conf.RemoteConfigHelper;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DisplayUtil;

public class BannerAdParams {
    public String adId;
    public boolean inline;
    public int offset;
    public String scenes;

    public String getAdId() {
        return adId;
    }

    public int getOffset() {
        return offset;
    }

    public String getScenes() {
        return scenes;
    }

    public boolean isInline() {
        return inline;
    }

    public static final class Builder {
        public String adId;
        public boolean inline;
        public int offset;
        public String scenes;

        public Builder() {
            // Defaults: offset is DisplayUtil.dip2px of 10 for the app context, which getAdSize
            // subtracts from the screen width, and the ad id comes from RemoteConfigHelper.
            // withOffset and withAdId replace these defaults.
            offset = DisplayUtil.dip2px(AppModule.provideAppContext(), 10.0F);
            adId = RemoteConfigHelper.getInstance().getPmaBannerAdId();
        }

        public Builder withAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder withIsInline(boolean inline) {
            this.inline = inline;
            return this;
        }

        public Builder withOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder withScenes(String scenes) {
            this.scenes = scenes;
            return this;
        }

        /**
         * inline stays false unless set, which selects an anchored banner; scenes stays null
         * unless set and is passed as it is to the stats calls.
         */
        public BannerAdParams build() {
            BannerAdParams banner = new BannerAdParams();
            banner.setInline(inline);
            banner.setScenes(scenes);
            banner.setOffset(offset);
            banner.setAdId(adId);
            return banner;
        }
    }

    private void setAdId(String adId) {
        this.adId = adId;
    }

    private void setInline(boolean inline) {
        this.inline = inline;
    }

    private void setOffset(int offset) {
        this.offset = offset;
    }

    private void setScenes(String scenes) {
        this.scenes = scenes;
    }
}
