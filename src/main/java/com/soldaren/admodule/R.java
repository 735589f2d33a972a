package com.soldaren.admodule;

public final class R {

    public static final class color {

        public static final int black = 0x7f06004d;

        public static final int blue_common = 0x7f060062;

        public static final int color_bg = 0x7f0600b8;

        public static final int color_bg_ad = 0x7f0600b9;

        public static final int text_color = 0x7f06057d;

        public static final int text_gray = 0x7f06057f;

        public static final int white = 0x7f0605ae;
    }

    public static final class drawable {

        public static final int ad_btn_bg = 0x7f0800f9;

        public static final int ad_txt_bg = 0x7f0800fd;

        public static final int corner_8dp = 0x7f0802e3;

        public static final int corner_gray_8dp = 0x7f0802e4;

        public static final int ic_launcher_background = 0x7f0803e5;
    }

    public static final class id {

        public static final int ad_body = 0x7f0a0071;

        public static final int ad_call_to_action = 0x7f0a0073;

        public static final int ad_container = 0x7f0a0074;

        public static final int ad_headline = 0x7f0a0077;

        public static final int ad_icon = 0x7f0a0078;

        public static final int ad_media = 0x7f0a0079;

        public static final int ad_native_container = 0x7f0a007a;

        public static final int ad_native_view = 0x7f0a007b;

        public static final int content = 0x7f0a01c8;

        public static final int tv_ad = 0x7f0a083d;
    }

    public static final class layout {

        public static final int ad_native = 0x7f0d0048;

        public static final int ad_native_banner = 0x7f0d0049;

        public static final int ad_native_banner_max = 0x7f0d004a;

        public static final int ad_native_big = 0x7f0d004b;

        public static final int ad_native_big_max = 0x7f0d004c;

        public static final int ad_native_dialog = 0x7f0d004d;

        public static final int ad_native_dialog_max = 0x7f0d004e;

        public static final int ad_native_max = 0x7f0d004f;

        public static final int layout_native = 0x7f0d01a7;

        public static final int layout_native_banner = 0x7f0d01a8;

        public static final int layout_native_big = 0x7f0d01a9;

        public static final int layout_native_dialog = 0x7f0d01aa;
    }

    public static final class string {

        public static final int admob_app_id = 0x7f130020;

        public static final int app_name = 0x7f130068;

        public static final int applovin_sdk_key = 0x7f130081;
    }

    public static final class style {

        public static final int Base_Theme_AdModule = 0x7f140071;

        public static final int LeftTopLeftBottomRound16 = 0x7f140171;

        public static final int LeftTopLeftBottomRound20 = 0x7f140172;

        public static final int LeftTopRightTopRound20 = 0x7f140173;

        public static final int RightBottomRound16 = 0x7f1401a8;

        public static final int RightBottomRound20 = 0x7f1401a9;

        public static final int RightTopLeftBottomRound20 = 0x7f1401aa;

        public static final int RightTopRightBottomRound16 = 0x7f1401ab;

        public static final int RightTopRound16 = 0x7f1401ac;

        public static final int RightTopRound20 = 0x7f1401ad;

        public static final int Round12 = 0x7f1401ae;

        public static final int Round14 = 0x7f1401af;

        public static final int Round16 = 0x7f1401b0;

        public static final int Round20 = 0x7f1401b1;

        public static final int Round3 = 0x7f1401b2;

        public static final int Round4 = 0x7f1401b3;

        public static final int Round6 = 0x7f1401b4;

        public static final int Round8 = 0x7f1401b5;

        public static final int circle = 0x7f140520;
    }
}
