/*
 * Process-wide static state shared across the app. The username is cached in memory and backed by
 * SharedPreferences through SPManager. The OSS auth info, activity counters, dialog flags, app
 * source and new-user flag are plain static fields. Values other than the username start from
 * their defaults in each new process unless set again.
 */
package com.common.app;

import android.text.TextUtils;

import com.common.entity.OssAuthInfo;
import com.common.kernel.constant.CommonConstants;
import com.velvirio.core.storage.sp.SPManager;

import java.util.concurrent.atomic.AtomicInteger;

public class MemoryCache {

    public static String username;
    /**
     * Kept only in this field. setOssAuthInfo writes nothing to storage.
     */
    public static OssAuthInfo ossAuthInfo;

    /**
     * isAppStart reads this counter, and any value above zero means started.
     */
    public static AtomicInteger gActivityCount = new AtomicInteger(0);
    public static AtomicInteger gActivityCountWithoutPop = new AtomicInteger(0);

    /**
     * 标记已经显示了权限申请弹窗
     */
    public static boolean isShownAnPopPmnDialog = false;

    /**
     * 标记已经显示了通知引导弹窗
     */
    public static boolean isShownNotificationDialog = false;

    public static String appSource = "";
    /**
     * Defaults to false until assigned. AdTrace reports this value as is_new_user.
     */
    public static boolean isNewUser;

    public static boolean isAppStart() {
        return gActivityCount.get() > 0;
    }

    public static String getUsername() {
        // An empty cached value also triggers a reread. A user who never set a name gets "" back,
        // and storage is read again on every call.
        if (!TextUtils.isEmpty(username)) {
            return username;
        }

        username = SPManager.getStringValue(CommonConstants.COMMON_FILE, "key_username", "");
        return username;
    }

    public static OssAuthInfo getOssAuthInfo(){
        return ossAuthInfo;
    }

    /**
     * Writes memory and storage together, so getUsername returns the name in a later process too.
     */
    public static void setUsername(String username) {
        MemoryCache.username = username;
        SPManager.setStringValue(CommonConstants.COMMON_FILE, "key_username", username);
    }

    public static void setOssAuthInfo(OssAuthInfo ossAuthInfo){
        MemoryCache.ossAuthInfo = ossAuthInfo;
    }

    public static String getAppSource() {
        return appSource;
    }

    public static void setAppSource(String source) {
        MemoryCache.appSource = source;
    }
}
