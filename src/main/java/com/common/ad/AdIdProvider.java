/*
 * Maps an ad channel string to the key for each ad slot. When AdChannel.isMax(channel) is true it
 * chooses between the MAX_PS and MAX_GP keys by FlavorChannel.isPalmStore(); any other channel
 * gets the ADMOB key. Every method follows this same two-level choice and differs only in which
 * AdId group it reads.
 */
package com.common.ad;

import com.common.utils.channel.FlavorChannel;
import com.soldaren.admodule.ad.base.AdChannel;

public class AdIdProvider {

    /**
     * Example: with isMax true and isPalmStore false this returns MAX_BANNER_COMMON_GP_ID; with
     * isMax false it returns ADMOB_BANNER_COMMON_ID whatever the store flavor.
     */
    public static String getBanner_Common(String channel) {
        if (AdChannel.isMax(channel)) {
            return FlavorChannel.isPalmStore()
                    ? AdId.Banner.Common.MAX_PS
                    : AdId.Banner.Common.MAX_GP;
        } else {
            return AdId.Banner.Common.ADMOB;
        }
    }

    /**
     * Reads the MainCenter banner group, which AdProvider uses for the second banner that carries
     * an offset.
     */
    public static String getBanner_Second(String channel) {
        if (AdChannel.isMax(channel)) {
            return FlavorChannel.isPalmStore()
                    ? AdId.Banner.MainCenter.MAX_PS
                    : AdId.Banner.MainCenter.MAX_GP;
        } else {
            return AdId.Banner.MainCenter.ADMOB;
        }
    }

    /**
     * Interstitial keys come from the FileClose group, whatever the scene.
     */
    public static String getInterstitial_Common(String channel) {
        if (AdChannel.isMax(channel)) {
            return FlavorChannel.isPalmStore()
                    ? AdId.Interstitial.FileClose.MAX_PS
                    : AdId.Interstitial.FileClose.MAX_GP;
        } else {
            return AdId.Interstitial.FileClose.ADMOB;
        }
    }

    public static String getNative_Common(String channel) {
        if (AdChannel.isMax(channel)) {
            return FlavorChannel.isPalmStore()
                    ? AdId.Native.ContentFlow.MAX_PS
                    : AdId.Native.ContentFlow.MAX_GP;
        } else {
            return AdId.Native.ContentFlow.ADMOB;
        }
    }

    /**
     * Shares its ADMOB key with getNative_Common; only the MAX branch returns a distinct key.
     */
    public static String getNative_Price(String channel) {
        if (AdChannel.isMax(channel)) {
            return FlavorChannel.isPalmStore()
                    ? AdId.Native.Price.MAX_PS
                    : AdId.Native.Price.MAX_GP;
        } else {
            return AdId.Native.Price.ADMOB;
        }
    }

    public static String getOpen_Common(String channel) {
        if (AdChannel.isMax(channel)) {
            return FlavorChannel.isPalmStore()
                    ? AdId.Open.Just.MAX_PS
                    : AdId.Open.Just.MAX_GP;
        } else {
            return AdId.Open.Just.ADMOB;
        }
    }

    public static String getReward_Common(String channel) {
        if (AdChannel.isMax(channel)) {
            return FlavorChannel.isPalmStore()
                    ? AdId.Reward.Download.MAX_PS
                    : AdId.Reward.Download.MAX_GP;
        } else {
            return AdId.Reward.Download.ADMOB;
        }
    }

}
