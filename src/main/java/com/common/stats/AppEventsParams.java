/*
 * Holds the string names used as analytics parameter keys and, in PageName, the page names
 * reported as values. Each constant is implicitly public static final, so renaming a constant is
 * harmless, but changing a quoted value changes what reports carry.
 */
package com.common.stats;

public interface AppEventsParams {

    /**
     * The four top-level keys are lower-case snake-case strings, and each one names a field in any
     * report that uses it.
     */
    String PARAM_KEY_NEW_USER = "new_user";

    String PAGE_NAME = "page_name";

    String PARAM_KEY_SCENES = "scenes";

    String DURATION = "duration";

    /**
     * Declared as an annotation type but holds only string constants and no elements, so applying
     * it constrains nothing. Its constants are reached as AppEventsParams.PageName.X.
     */
    @interface PageName {
        String BROWSER = "browser";
        String BOOKMARK = "bookmark";
        /**
         * Its value equals FILE_DOWNLOAD_RECORD's, so events tagged with either constant carry the
         * same page name and cannot be told apart.
         */
        String SELECT_FOLDER_DOWNLOAD = "file_download_record";
        /**
         * Reader names are file_reader_ plus a file kind, from audio through rar, with all as the
         * final kind.
         */
        String FILE_READER_AUDIO = "file_reader_audio";
        String FILE_READER_VIDEO = "file_reader_video";
        String FILE_READER_RTF = "file_reader_rtf";
        String FILE_READER_TXT = "file_reader_txt";
        String FILE_READER_IMG = "file_reader_img";
        String FILE_READER_ZIP = "file_reader_zip";
        String FILE_READER_DOC = "file_reader_doc";
        String FILE_READER_PDF = "file_reader_pdf";
        String FILE_READER_EXCEL = "file_reader_excel";
        String FILE_READER_PPT = "file_reader_ppt";
        String FILE_READER_RAR = "file_reader_rar";
        String FILE_READER_ALL = "file_reader_all";
        /**
         * Upload and download names differ from their record counterparts only by the _record
         * suffix, so a slip in one constant moves events to the other name.
         */
        String FILE_UPLOAD = "file_upload";
        String FILE_UPLOAD_RECORD = "file_upload_record";
        String FILE_DOWNLOAD_RECORD = "file_download_record";
        String FILE_DOWNLOAD = "file_download";
        String RECENT = "recent";
        String FILE_CLOUD_DOWNLOAD = "file_cloud_download";
        /**
         * Values starting with pop_ form one family. The pop_notification_ members add a kind, and
         * the bare POP_NOTIFICATION comes further down.
         */
        String POP_PMN_GRANT = "pop_pmn_grant";
        String FILE_SEARCH = "file_search";
        String SPLASH = "splash";
        String FILE_TO_UPLOAD = "file_to_upload";
        String CLOUD_FILE_UPLOAD = "cloud_file_upload";
        String FILE_ANALYSIS = "file_analysis";
        String FILE_OPERATE = "file_operate";
        String FILE_ANALYSIS_CLEAR = "file_analysis_clear";
        /**
         * GUIDE_1 and GUIDE_2 extend the guide stem with numbers. GUIDE_SPLASH, GUIDE_SCAN and
         * GUIDE_SPLASH_HOT extend it later in the list.
         */
        String GUIDE = "guide";
        String GUIDE_1 = "guide_1";
        String GUIDE_2 = "guide_2";
        String CLOUD_VIDEO_LIST = "cloud_video_list";
        String CLOUD = "cloud";
        String OTHER = "other";
        String FILES = "files";
        String CUSTOM_TAB = "custom_tab";
        String MAIN = "main";
        String VIDEO_PLAY = "video_play";
        String POP_NOTIFICATION_LARGE_FILES = "pop_notification_large_files";
        String POP_NOTIFICATION_NEW_NOVEL = "pop_notification_new_novel";
        String POP_NOTIFICATION_NEW_FILE = "pop_notification_new_file";
        /**
         * Local-choice names combine choose_local_ or base_choose_local_, a file kind and _reader,
         * with _to_cloud appended for the cloud variant. For example, txt yields
         * choose_local_file_txt_reader_to_cloud.
         */
        String BASE_CHOOSE_LOCAL_FILE_READER_TO_CLOUD = "base_choose_local_file_reader_to_cloud";
        String CHOOSE_LOCAL_FILES_TO_CLOUD = "choose_local_files_to_cloud";
        String CHOOSE_LOCAL_FILE_TXT_READER_TO_CLOUD = "choose_local_file_txt_reader_to_cloud";
        /**
         * Novel names use novel as a prefix or a suffix, so filtering on a novel_ prefix alone
         * misses main_novel and net_novel.
         */
        String MAIN_NOVEL = "main_novel";
        String NOVEL_CLOUD = "novel_cloud";
        String NOVEL_LOCAL = "novel_local";
        String NOVEL_SEARCH = "novel_search";
        String NET_NOVEL = "net_novel";
        String NOVEL_READER = "novel_reader";
        String PDF_READER = "pdf_reader";
        String BASE_CHOOSE_LOCAL_FILES = "base_choose_local_files";
        String BASE_CHOOSE_LOCAL_FILE_READER = "base_choose_local_file_reader";
        String RTF_READER = "rtf_reader";
        String TXT_READER = "txt_reader";
        String ZIP_READER = "zip_reader";
        String DOC_READER = "doc_reader";
        String DOC_LIST_CONTAINER = "doc_list_container";
        String HOT_SPLASH = "hot_splash";
        String IMG_PREVIEW = "img_preview";
        String BOOKMARK_ACTIVITY = "bookmark_activity";
        String RECENT_ACTIVITY = "recent_activity";
        String FILE_MANAGER = "file_manager";
        String FILE_MANAGER_ACTIVITY = "file_manager_activity";
        /**
         * Unlike every other value here, GSpace_Web has capital letters, and string comparison is
         * case sensitive, so its exact case matters.
         */
        String GSPACE_WEB = "GSpace_Web";
        String POP_NOTIFICATION = "pop_notification";
        /**
         * Scan names share the scan_ prefix, with scan_img_ for image steps. SCAN_IMG_EDIT_CMN's
         * value spells out common rather than cmn.
         */
        String SCAN = "scan";
        String SCAN_IMG_HUB = "scan_img_hub";
        String SCAN_IMG_SELECT = "scan_img_select";
        String SCAN_IMG_EDIT_SINGLE = "scan_img_edit_single";
        String SCAN_IMG_EDIT_CMN = "scan_img_edit_common";
        String SCAN_SAVE = "scan_save";
        String CONVERT_SUCCESS = "convert_success";
        String LOCAL_DIR_FRAGMENT = "local_dir_fragment";
        String LOCAL_DIR_ACTIVITY = "local_dir_activity";
        String CHOOSE_LOCAL_FILES_TO_PRIVATE = "choose_local_files_to_private";
        String MOBI_DRIVER = "mobi_driver";
        String PRIVATE = "private";
        String MAIN_HOME = "main_home";
        String CHAPTER_LIST = "chapter_list";
        String NOVEL_READER_PDF = "novel_reader_pdf";
        String BASE_VIDEO_FILE_LIST = "base_video_file_list";
        String CHOOSE_LOCAL_FILE_PDF_READER = "choose_local_file_pdf_reader";
        String CHOOSE_LOCAL_FILE_PDF_READER_TO_CLOUD = "choose_local_file_pdf_reader_to_cloud";
        String CHOOSE_LOCAL_FILE_READER = "choose_local_file_reader";
        String CHOOSE_LOCAL_ALL_FILES = "choose_local_all_files";
        String CHOOSE_LOCAL_FILE_TXT_READER = "choose_local_file_txt_reader";
        String CHOOSE_LOCAL_FILE_DOC_READER = "choose_local_file_doc_reader";
        String CHOOSE_LOCAL_FILE_EXCEL_READER = "choose_local_file_excel_reader";
        String CHOOSE_LOCAL_FILE_IMAGE_READER = "choose_local_file_image_reader";
        String CHOOSE_LOCAL_FILE_ZIP_READER = "choose_local_file_zip_reader";
        String CHOOSE_LOCAL_FILE_AUDIO_READER = "choose_local_file_audio_reader";
        String CHOOSE_LOCAL_FILE_VIDEO_READER = "choose_local_file_video_reader";
        String CHOOSE_LOCAL_FILE_VIDEO_READER_TO_CLOUD = "choose_local_file_video_reader_to_cloud";
        String NOVEL_SEARCH_ACTIVITY = "novel_search_activity";
        String UPLOAD_LIST = "upload_list";
        String GUIDE_SPLASH = "guide_splash";
        String GUIDE_SCAN = "guide_scan";
        String GUIDE_SPLASH_HOT = "guide_splash_hot";
        /**
         * Interface constants have no order, so new names can go anywhere in the list.
         */
        String CHOOSE_PSD_LIST = "choose_psd_list";
        String MAIN_TEMPLATE = "main_template";
        String MAIN_ANALYZE = "main_analyze";
        String RECYCLE_ACTIVITY = "recycle_activity";
        String GOOGLE_PAY = "google_pay";
    }

}
