/*
 * Groups string keys by ad format and placement, each with one ADMOB variant and two MAX variants
 * (MAX_PS and MAX_GP). AdIdProvider picks one of the three by channel and store flavor.
 */
package com.common.ad;

public class AdId {

    public static class Banner {

        public static interface Common {
            String ADMOB          = "ADMOB_BANNER_COMMON_ID";
            String MAX_PS         = "MAX_BANNER_COMMON_PS_ID";
            String MAX_GP         = "MAX_BANNER_COMMON_GP_ID";
        }

        public static interface MainCenter {
            String ADMOB          = "ADMOB_BANNER_MAIN_CENTER_ID";
            String MAX_PS         = "MAX_BANNER_MAIN_CENTER_PS_ID";
            String MAX_GP         = "MAX_BANNER_MAIN_CENTER_GP_ID";
        }

        /**
         * Its values repeat the names of the two banner groups above.
         */
        public interface Position {
            String Common         = "Common";
            String MainCenter     = "MainCenter";
        }

    }

    public interface Open {

        interface Just {
            String ADMOB          = "ADMOB_OPEN_ID";
            String MAX_PS         = "MAX_OPEN_PS_ID";
            String MAX_GP         = "MAX_OPEN_GP_ID";
        }
    }

    public static class Interstitial {

        public interface FileClose {
            String ADMOB          = "ADMOB_INTERSTITIAL_ID";
            String MAX_PS         = "MAX_INTERSTITIAL_PS_ID";
            String MAX_GP         = "MAX_INTERSTITIAL_GP_ID";
        }

    }

    public static class Native {

        public interface ContentFlow {
            String ADMOB          = "ADMOB_NATIVE_ID";
            String MAX_PS         = "MAX_NATIVE_CONTENT_FLOW_PS_ID";
            String MAX_GP         = "MAX_NATIVE_CONTENT_FLOW_GP_ID";
        }

        public interface Price {
            /**
             * Same ADMOB key as ContentFlow, so on the non-MAX path both native placements resolve
             * to one key; only the MAX keys differ.
             */
            String ADMOB          = "ADMOB_NATIVE_ID";
            String MAX_PS         = "MAX_NATIVE_PRICE_PS_ID";
            String MAX_GP         = "MAX_NATIVE_PRICE_GP_ID";
        }

    }

    public static class Reward {

        public interface Download {
            String ADMOB          = "ADMOB_REWARD_ID";
            String MAX_PS         = "MAX_REWARD_PS_ID";
            String MAX_GP         = "MAX_REWARD_GP_ID";
        }

    }

}
