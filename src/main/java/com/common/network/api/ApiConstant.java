/*
 * Constant key names for query and body parameters, several of which the request helpers use when
 * building their maps, plus a default page size and two fixed game URLs.
 */
package com.common.network.api;

public interface ApiConstant {
    int API_PAGE_SIZE = 10; //pageSize
    String SORT_NAME = "sort_name";
    String SORT_ORDER = "sort_order";
    String PAGE = "page";
    String PAGE_SIZE = "page_size";
    String FILE_TYPE = "file_type";
    String ID = "id";
    String DRIVE_ID = "drive_id";
    String FIELDS = "fields";
    String COMMON = "common";
    String LIMIT = "limit";
    String MARKER = "marker";
    String ACTION = "action";

    String TRACK = "track";//埋点参数

    String GAME_URL = "https://co1.games.example/";
    String GAME_IC_URL = "http://co1.games.example/icon.png";
}
