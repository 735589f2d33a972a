/*
 * Watches one directory and, when a file is created in it, opens a popup activity about the new
 * file. The stored directory path is joined with the relative name delivered by each event to form
 * the full path. The event is dropped when either path is empty, a popup is already showing, the
 * file is not a PDF, text, spreadsheet, Word or slide file as FileUtility judges it, or DataHelper
 * reports popups restricted. Otherwise the detection count is increased and the activity is
 * started with the full path as the new_file_path extra.
 */
package com.common.utils.file;

import android.content.Intent;
import android.os.FileObserver;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.common.MainApp;
import com.common.entity.detect.PopDetectShowInfo;
import com.common.kernel.push.pop.PopNewFileNotificationActivity;
import com.common.utils.DataHelper;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

import java.io.File;

public class AppFileObserver extends FileObserver {

    public static final String TAG = "AppFileObserver";
    public final String path;

    public AppFileObserver(String path) {
        super(path);
        this.path = path;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        int mask = FileObserver.ALL_EVENTS;
        // Masking with ALL_EVENTS strips flag bits outside the event set, such as the directory
        // bit, so the equality test with CREATE can match.
        event &= mask;
        // 文件被创建
        if (event == FileObserver.CREATE) {
            // Built before the empty check only for logging; a null name gives a path ending in
            // "null" that goes no further.
            final String filePath = this.path + "/" + path;
            Logger.d(TAG, "CREATE: filePath >>> " + filePath);

            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(this.path)) {
                Logger.w(TAG, "CREATE: path is null");
                return;
            }

            // Only one popup at a time: a new file seen while one is shown is ignored, not queued.
            if (MainApp.getMainApp().isPopExist()) {
                Logger.w(TAG, "CREATE: pop exist");
                return;
            }

            File file = new File(filePath);
            if (!FileUtility.isPdf(file) &&
                    !FileUtility.isTxt(file) &&
                    !FileUtility.isExcel(file) &&
                    !FileUtility.isWord(file) &&
                    !FileUtility.isPpt(file)
            ) {
                Logger.d(TAG, "CREATE: is not target file type");
                return;
            }

            // first tells whether popups are currently restricted; second is the show info later
            // passed to validDetectIncrement.
            Pair<Boolean, PopDetectShowInfo> isPopRestrictPair = DataHelper.isRestrictPopShow();
            boolean isPopRestrict = isPopRestrictPair.first;
            if (isPopRestrict) {
                Logger.d(TAG, "CREATE: pop is restrict");
                return;
            }
            PopDetectShowInfo showInfo = isPopRestrictPair.second;

            Logger.i(TAG, "CREATE: ok to show new file pop");
            // Counted before the activity is started, so the count includes this popup.
            DataHelper.validDetectIncrement(showInfo);
            // 打开新建文件弹窗
            Intent newFileIntent = new Intent(AppModule.provideAppContext(), PopNewFileNotificationActivity.class);
            // Needed because the activity is started from the application context, not from an
            // activity.
            newFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newFileIntent.putExtra("new_file_path", this.path + "/" + path);
            AppModule.provideAppContext().startActivity(newFileIntent);
        }
    }

}
