/*
 * Scene name constants grouped by ad format; AdManager and AdProvider attach one to each AdInfo
 * through setAdScene. Each value starts with its format's prefix, for example Banner.main_bottom
 * is "banner_main_bottom", and each group has a preload scene used when building preload lists.
 */
package com.common.ad;

public class AdScenes {

    public interface Banner {
        String main_bottom = "banner_main_bottom";
        String main_center = "banner_main_center";
        String novel_search_top = "banner_novel_search_top";
        String novel_reader_bottom = "banner_novel_reader_bottom";
        String file_reader_bottom = "banner_file_reader_bottom";
        String image_edit_bottom = "banner_image_edit_bottom";
        String scan_save_bottom = "banner_scan_save_bottom";
        String scan_hub_bottom = "banner_scan_hub_bottom";
        String clear_file_list_bottom = "banner_clear_file_list_bottom";
        /**
         * Referenced by AdProvider.getDebugPreloadAdList; getPreloadAdList loads no banner.
         */
        String preload = "banner_preload";

    }

    public interface Interstitial {
        String file_list_close = "interstitial_file_list_close";
        String file_detail_close = "interstitial_file_detail_close";
        String h5_detail_back = "interstitial_h5_detail_back";
        String media_list = "interstitial_media_list";
        String scan_save = "interstitial_scan_save";
        String scan_hub = "interstitial_scan_hub";
        String clear_file_completed = "interstitial_clear_file_completed";
        String analyze_file_result_open = "interstitial_analyze_file_result_open";
        String file_upload = "interstitial_file_upload";
        String push_to_browser_show = "interstitial_push_to_browser_show";
        String preload = "interstitial_preload";

    }

    public interface Native {
        String main_resume = "native_main_resume";
        String test = "native_main_test";
        String SURE_EXIT = "native_sure_exit";
        String DELETE_DIALOG = "native_delete_dialog";
        String CLEAN_RESULT = "native_clean_result";
        String VIDEO_LIST = "native_video_list";
        String AUDIO_PLAYER = "native_audio_player";
        String DOC_LIST = "native_doc_list";
        String NOVEL_LIST = "native_novel_list";
        String SPLASH_BOTTOM = "native_splash_bottom";
        String NOVEL = "native_novel";
        String preload = "native_preload";

        // price
        String price_preload = "native_price_preload";

    }

    public interface NativePrice {
        /**
         * Shares the "native_price_" prefix with the scene that AdManager.showInterstitialAd
         * builds at run time for the price native dialog.
         */
        String native_price = "native_price_interstitial_xxx";

        // price
        String price_preload = "native_price_preload";

    }

    public interface Open {
        String main = "open_main";
        String preload = "open_preload";
    }

    public interface Reward {
        String web_interface = "reward_web_interface";
        String video_download_dialog = "reward_video_download_dialog";
        /**
         * Referenced by AdProvider.getDebugPreloadAdList for the reward format.
         */
        String preload = "reward_preload";
    }

}
