/*
 * Static hook points for an ad's lifecycle, from load start and load result through show,
 * impression, click, close and paid value; each takes the ad's CubeReportParams or PaidParams, and
 * the bodies are empty, so calls have no side effects.
 */
package com.common.stats.ad.cube;

public class CubeAdStats {

    public static void startLoadAd(CubeReportParams reportParams) {
    }

    public static void onAdLoaded(CubeReportParams reportParams) {
    }

    public static void onAdFailedToLoad(CubeReportParams reportParams) {
    }

    public static void startShowAd(CubeReportParams reportParams) {
    }

    public static void onShow(CubeReportParams reportParams) {
    }

    public static void onShowFailed(CubeReportParams reportParams) {
    }

    public static void onImpression(CubeReportParams reportParams) {
    }

    public static void onClick(CubeReportParams reportParams) {
    }

    public static void onClose(CubeReportParams reportParams) {
    }

    public static void onPaidEvent(PaidParams paidParams) {
    }
}
