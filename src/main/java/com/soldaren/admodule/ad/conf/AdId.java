/*
 * Ad unit id strings grouped by ad format (open, banner, interstitial, native, reward) and then by
 * placement. Each placement holds a GP id and a PS id. Banner also lists its placement names in
 * Position, which lets a string key select between its nested groups.
 */
package com.soldaren.admodule.ad.conf;

/**
 * Admob和AppLovin广告Id配置类
 */
public class AdId {
    /**
     * Fields declared in an interface are implicitly public, static and final. Nesting interfaces
     * here or inside static classes, as the other formats do, makes every id a compile-time
     * constant.
     */
    public interface Open {

        interface Just {
            /**
             * 首启广告
             */
            String GP = "YOUR_OPEN_JUST_GP_AD_UNIT_ID";
            String PS = "YOUR_OPEN_JUST_PS_AD_UNIT_ID";

        }
    }

    public static class Banner{
        public interface Common {
            /**
             * Common位置的banner广告
             */
            String GP = "YOUR_BANNER_COMMON_GP_AD_UNIT_ID";
            String PS = "YOUR_BANNER_COMMON_PS_AD_UNIT_ID";

        }

        public interface MainCenter {


            /**
             * MainCenter广告
             */
            String GP = "YOUR_BANNER_MAIN_CENTER_GP_AD_UNIT_ID";
            String PS = "YOUR_BANNER_MAIN_CENTER_PS_AD_UNIT_ID";


        }

        /**
         * These values match the names of the Banner groups above, MainCenter and Common. No other
         * format has such a list.
         */
        public interface Position{
            String MainCenter = "MainCenter";
            String Common = "Common";
        }
    }

    public static class  Interstitial{
        public interface FileClose {
            String GP = "YOUR_INTERSTITIAL_FILE_CLOSE_GP_AD_UNIT_ID";
            String PS = "YOUR_INTERSTITIAL_FILE_CLOSE_PS_AD_UNIT_ID";

        }


    }


    public static class  Native{
        public interface Price {
            /**
             * 价格当图
             */
            String GP = "YOUR_NATIVE_PRICE_GP_AD_UNIT_ID";
            String PS = "YOUR_NATIVE_PRICE_PS_AD_UNIT_ID";

        }

        public interface ContentFlow {
            /**
             * 信息流广告
             */
            String GP = "YOUR_NATIVE_CONTENT_FLOW_GP_AD_UNIT_ID";
            String PS = "YOUR_NATIVE_CONTENT_FLOW_PS_AD_UNIT_ID";
        }

    }

    public static class Reward{
        public interface Download {
            /**
             * 下载激励广告
             */
            String GP = "YOUR_REWARD_DOWNLOAD_GP_AD_UNIT_ID";
            String PS = "YOUR_REWARD_DOWNLOAD_PS_AD_UNIT_ID";
        }
    }



}
