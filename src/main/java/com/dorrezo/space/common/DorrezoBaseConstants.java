package com.dorrezo.space.common;

import androidx.annotation.Keep;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared names for preferences, the database and request routes. DorrezoConfiguration reads
 * SP_KEY_CDID and SP_KEY_OKID.
 */
@Keep
public interface DorrezoBaseConstants {

    String SP_NAME = "Dorrezo";

    String INFO_SP_NAME = "DorrezoInfo";

    String SP_CACHE_NAME = "DorrezoCacheTime";

    String SP_KEY_CDID = "cdid";

    String SP_KEY_OKID = "okid";

    String SP_ORGANIC = "organic";

    /**
     * 数据库文件名字
     */
    String DB_NAME = "dorrezo";

    /**
     * 数据库版本
     */
    int DB_VERSION = 1;

    /**
     * 数据库表名字
     */
    String TABLE_NAME = "dorrezo";

    String SQL_CONDITION = "sqlCondition";

    /**
     * 数据插入表的更新方法
     */
    String METHOD_INSERT_OR_UPDATE = "insertOrUpdate";

    String METHOD_EXEC = "execSQL";

    String METHOD_EXEC_SQLS = "execSQLS";

    /**
     * 批量数据插入表的方法
     */
    String METHOD_INSERT_OR_UPDATE_MULTIPLE = "insertOrUpdateMultiple";

    String URI_AUTHORITY = ".ow.database.AUTHORITY";

    String PERMISSION_USAGE = "android.permission.PACKAGE_USAGE_STATS";

    String SDK_VERSION_NAME = "3.0.9";

    int MATCHER_CODE = 1050001;

    Charset UTF_8 = StandardCharsets.UTF_8;

    String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Used by DorrezoConfiguration.getHost whenever no host has been set, or it is empty.
     */
    String HOST = "https://s.sdk-host.example";
}
