/*
 * Carries the options for showing an ad and names the scene strings that callers pass as those
 * options. AdParams is built through its nested Builder, whose setters chain and whose build
 * copies the scene and time-limit flag into a new instance. The three annotation types group scene
 * constants for interstitial, reward and native ads, so Android lint can check String arguments
 * marked with them. LOAD_AD_ERROR_RESULT_CODE sits beside the AdShowResult codes.
 */
package com.common.ad;

import androidx.annotation.StringDef;

public class AdParams {
    /**
     * Value 103 fills the gap between AdShowResult codes 102 and 104, so a load failure code
     * cannot clash with any show result code.
     */
    public static final int LOAD_AD_ERROR_RESULT_CODE = 103;

    /**
     * 可继续显示广告的场景
     */
    public String scenes;
    /**
     * 是否需要计算时间
     */
    public boolean timeLimit;

    /**
     * Copies the builder's values once; setting the builder again afterwards does not change an
     * AdParams already built.
     */
    public AdParams(Builder builder) {
        this.scenes = builder.scenes;
        this.timeLimit = builder.timeLimit;
    }

    /**
     * Fields left unset keep their Java defaults, so build() with no setters gives a null scenes
     * and timeLimit false.
     */
    public static class Builder {
        /**
         * 可继续显示广告的场景
         */
        public String scenes;
        /**
         * 是否需要计算时间
         */
        public boolean timeLimit;

        public Builder() {
        }

        public Builder scenes(String scenes) {
            this.scenes = scenes;
            return this;
        }

        public Builder timeLimit(boolean timeLimit) {
            this.timeLimit = timeLimit;
            return this;
        }

        /**
         * Each call returns a new AdParams, so one builder can produce several instances, each
         * with the values current at that moment.
         */
        public AdParams build() {
            return new AdParams(this);
        }
    }

    public String getScenes() {
        return scenes;
    }

    public boolean isTimeLimit() {
        return timeLimit;
    }

    /**
     * 插页广告场景
     */
    @StringDef({InterstitialAdScenes.NOVEL_CLOUD_TO_READ, InterstitialAdScenes.NOVEL_LOCAL_TO_READ,
            InterstitialAdScenes.NOVEL_READ,InterstitialAdScenes.FILE_READ, InterstitialAdScenes.H5_DETAIL_BACK,
            InterstitialAdScenes.DOWNLOAD, InterstitialAdScenes.IMG_LIST_BACK, InterstitialAdScenes.AUDIO_LIST_BACK,
            InterstitialAdScenes.VIDEO_LIST_BACK,InterstitialAdScenes.SPLASH_TO_MAIN,
            InterstitialAdScenes.MAIN_TO_ANALYSIS, InterstitialAdScenes.HOST_SPLASH,
            InterstitialAdScenes.OPEN_FILE_CLOSE, InterstitialAdScenes.PUSH_TO_BROWSER_SHOW,
            InterstitialAdScenes.OPEN_IT, InterstitialAdScenes.PUSH_TO_SCAN_COMPLETED,
            InterstitialAdScenes.MAIN_PAGE_SWITCH,
            InterstitialAdScenes.CLEAN_DIALOG_CLEAN_CONFIRM,
            InterstitialAdScenes.UPLOAD})
    public @interface InterstitialAdScenes {
        // Allowed values for an interstitial scene string; the StringDef list above names every
        // constant declared here, so lint accepts each of them.
        String NOVEL_LOCAL_TO_READ = "novel_local_to_read";
        String NOVEL_CLOUD_TO_READ = "novel_cloud_to_read";
        String NOVEL_READ = "novel_read";
        String FILE_READ = "file_read";
        String H5_DETAIL_BACK = "h5_detail_back";
        String DOWNLOAD = "download";
        String IMG_LIST_BACK = "img_list_back";
        String AUDIO_LIST_BACK = "audio_list_back";
        String VIDEO_LIST_BACK = "video_list_back";
        String SPLASH_TO_MAIN = "splash_to_main";
        String MAIN_TO_ANALYSIS = "main_to_analysis";
        String HOST_SPLASH = "host_splash";

        String OPEN_FILE_CLOSE = "open_file_close";
        String PUSH_TO_BROWSER_SHOW = "push_to_browser_show";
        String OPEN_IT = "open_it";
        String PUSH_TO_SCAN_COMPLETED = "push_to_scan_completed";
        String MAIN_PAGE_SWITCH = "main_page_switch";
        String CLEAN_DIALOG_CLEAN_CONFIRM = "clean_dialog_clean_confirm";
        String UPLOAD = "upload";
    }

    /**
     * 激励广告场景
     */
    @StringDef({RewardAdScenes.NOVEL_DOWNLOAD, RewardAdScenes.SAVE_TO_FILE, RewardAdScenes.CONVERT_AD_WATCH})
    public @interface RewardAdScenes {
        // Reward scene values, each one listed in the StringDef above.
        String NOVEL_DOWNLOAD = "novel_download";
        String SAVE_TO_FILE = "save_to_file";
        String CONVERT_AD_WATCH = "convert_ad_watch";
    }

    /**
     * 原生广告前缀场景
     */
    @StringDef({NativeAdScenes.DELETE_DIALOG, NativeAdScenes.DOC_LIST, NativeAdScenes.NOVEL_LIST, NativeAdScenes.CLEAN_RESULT,
            NativeAdScenes.NOVEL, NativeAdScenes.SURE_EXIT, NativeAdScenes.AUDIO_PLAYER, NativeAdScenes.VIDEO_LIST})
    public @interface NativeAdScenes {
        // The scenes field in AdParams is an unannotated String, so these values are checked only
        // where a parameter carries this annotation.
        String DELETE_DIALOG = "delete_dialog";
        String DOC_LIST = "doc_list";
        String NOVEL_LIST = "novel_list";
        String CLEAN_RESULT = "clean_result";
        String NOVEL = "novel";
        String SURE_EXIT = "sure_exit";
        String AUDIO_PLAYER = "audio_player";
        String VIDEO_LIST = "video_list";
    }
}
