/*
 * Annotation type used only to hold String constants. Each value equals its name and serves both
 * as a DemoInfo title and as a case label.
 */
package com.common.debug.demo;

public @interface DemoType {
    String device_id = "device_id";
    String gaid = "gaid";
    String isPAI = "isPAI";
    String isTestDevice = "isTestDevice";
    String open_admob_ad_inspector = "open_admob_ad_inspector";
    String open_native_ad_dialog = "open_native_ad_dialog";
    String open_max_ad_inspector = "open_max_ad_inspector";
}
