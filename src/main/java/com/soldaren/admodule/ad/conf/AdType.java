/*
 * String keys for each ad format. Native ads that show a price get their own key, separate from
 * plain native ads.
 */
package com.soldaren.admodule.ad.conf;

public interface AdType {

    String Open = "open";
    String Interstitial = "interstitial";
    String Reward = "reward";
    String Banner = "banner";
    String Native_Price = "native_price";
    String Native = "native";

}
