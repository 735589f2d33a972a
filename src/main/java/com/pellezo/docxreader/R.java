package com.pellezo.docxreader;

public final class R {

    public static final class drawable {
        public static final int ic_baseline_link_24 = 2131231654;
        public static final int ic_copy = 2131231681;
        public static final int ic_search = 2131231745;
        public static final int ic_web_search = 2131231782;
        public static final int icon_folder = 2131231799;
        public static final int share = 2131232285;
        public static final int sheet_bg = 2131232287;
        public static final int sheet_bg_pressed = 2131232288;
        public static final int ss_sheetbar_separated_horizontal = 2131232339;
        public static final int sys_toolsbar_button_bg_normal = 2131232341;
        public static final int sys_toolsbar_button_bg_push = 2131232342;
    }

    public static final class string {
        public static final int app_name = 2131951720;
        public static final int app_toolsbar_approve = 2131951721;
        public static final int app_toolsbar_back = 2131951722;
        public static final int app_toolsbar_color = 2131951723;
        public static final int app_toolsbar_draw = 2131951724;
        public static final int app_toolsbar_eraser = 2131951725;
        public static final int app_toolsbar_eraser_check = 2131951726;
        public static final int app_toolsbar_find = 2131951727;
        public static final int app_toolsbar_generated_picture = 2131951728;
        public static final int app_toolsbar_hyperlink = 2131951729;
        public static final int app_toolsbar_internet_search = 2131951730;
        public static final int app_toolsbar_pen = 2131951731;
        public static final int app_toolsbar_pen_check = 2131951732;
        public static final int app_toolsbar_read = 2131951733;
        public static final int app_toolsbar_share = 2131951734;
        public static final int dialog_ascending = 2131951932;
        public static final int dialog_create_folder_error = 2131951933;
        public static final int dialog_descending = 2131951934;
        public static final int dialog_file_name = 2131951935;
        public static final int dialog_file_rename_error = 2131951936;
        public static final int dialog_folder_name = 2131951937;
        public static final int dialog_name_error = 2131951938;
        public static final int file_toolsbar_copy = 2131952030;
        public static final int file_toolsbar_mark_star = 2131952031;
        public static final int file_toolsbar_share = 2131952032;
        public static final int file_toolsbar_unmark_star = 2131952033;
        public static final int pg_slideshow = 2131952276;
        public static final int pg_toolsbar_note = 2131952277;
        public static final int sys_button_cancel = 2131952335;
        public static final int sys_button_ok = 2131952336;
        public static final int sys_button_search = 2131952337;
        public static final int sys_menu_settings = 2131952338;
        public static final int wp_toolsbar_print_mode = 2131952479;
        public static final int wp_toolsbar_select_text = 2131952480;
        public static final int wp_toolsbar_switch_view = 2131952481;
    }

    public static final class color {
        public static final int bg = 2131099719;
        public static final int black = 2131099725;
        public static final int gray = 2131099960;
        public static final int purple_200 = 2131100737;
        public static final int purple_500 = 2131100738;
        public static final int purple_700 = 2131100739;
        public static final int teal_200 = 2131101045;
        public static final int teal_700 = 2131101046;
        public static final int white = 2131101102;
    }

    public static final class layout {
        public static final int select_dialog_singlechoice = 2131559001;
        public static final int setting_dialog_item = 2131559003;
    }

    public static final class id {
        public static final int status_bar_height = 2131363780;
        public static final int toolBar = 2131363873;
        public static final int toolBarTitle = 2131363874;
        public static final int toolbarBackground = 2131363876;
    }

    public static final class array {
        public static final int setting_items = 2130903044;
        public static final int SymmetricProgressBar_colors = 2130903040;
        public static final int theme = 2130903045;
    }

    public static final class style {
        public static final int Theme_ToolsOfficeReader = 2132017958;
        public static final int ToolbarTheme = 2132018073;
    }
}
