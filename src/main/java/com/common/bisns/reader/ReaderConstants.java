/*
 * Intent extra keys; BaseFileReaderActivity reads all of them except the convert flag in onCreate.
 */
package com.common.bisns.reader;

public interface ReaderConstants {
    String KEY_EXT_FILE_PATH = "key_ext_file_path";
    String EXT_KEY_DOWNLOAD_URL = "key_ext_download_url";
    String EXT_KEY_FILE_SIZE = "key_ext_file_size";
    String EXT_KEY_IS_FROM_CLOUD = "is_from_cloud";
    String EXTRA_KEY_FROM = "from";
    String EXTRA_KEY_IS_FROM_CONVERT = "isFromConvert";
}
