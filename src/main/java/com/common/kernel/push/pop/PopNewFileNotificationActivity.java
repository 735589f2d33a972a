/*
 * Shows a pop-up telling the user a new document was found, using the file path passed in the
 * launching intent. The activity finishes at once when there is no intent or the path is empty.
 * Otherwise it records the detection time, sets the reported pop type, binds the layout and fills
 * the tip with a type label for the file. Both buttons leave through onBackPressed, but view-now
 * first opens the hot-splash entry URI in a fresh task, carrying the path, and reports a click
 * through PopStats.
 */
package com.common.kernel.push.pop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.bisns.splash.HotSplashActivity;
import com.common.kernel.constant.CommonConstants;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityPopNewFileNotificationBinding;
import com.velvirio.core.storage.sp.SPManager;

import java.io.File;

public class PopNewFileNotificationActivity extends BasePopNotificationActivity {

    /**
     * Intent extra that holds the detected file path. The same key is used when forwarding the
     * path to the splash intent, so the next screen reads it under the same name.
     */
    public static final String KEY_NEW_FILE_PATH = "new_file_path";
    public ActivityPopNewFileNotificationBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pop_new_file_notification;
    }

    @Override
    public String getPageName() {
        return "pop_notification_new_file";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        String path = getIntent().getStringExtra(KEY_NEW_FILE_PATH);
        // TextUtils.isEmpty treats both a missing extra (null) and "" as no new file.
        if (TextUtils.isEmpty(path)) {
            //没有新增文件
            finish();
            return;
        }
        // Stored only after the path check passes and before any view work, so the time is saved
        // even if the user closes the pop-up at once.
        SPManager.setLongValue(CommonConstants.COMMON_FILE,
                "last_detect_new_file_time", System.currentTimeMillis());

        // pop type reported for the new-file notification
        type = 1001;
        File newFile = new File(path);

        // Binds to the already inflated root_layout view instead of inflating a new one, so the
        // layout from getLayoutId must contain that id.
        binding = ActivityPopNewFileNotificationBinding.bind(findViewById(R.id.root_layout));

        binding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        // When getFileTypeName finds no known type, an empty string is put into the tip text.
        binding.tvTip.setText(getResources().getString(
                R.string.new_files_detected, getFileTypeName(newFile)));

        binding.tvViewNow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        HotSplashActivity.getCurrentActivityUri().build());
                // CLEAR_TASK together with NEW_TASK removes the existing task, so the splash
                // screen starts as the root of a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("clickNotification", true);
                intent.putExtra("source_from", "pop");
                intent.putExtra(KEY_NEW_FILE_PATH, path);
                startActivity(intent);
                // Reported with type 1001, the value set in onCreate above.
                PopStats.onPopClick(type);
                onBackPressed();
            }
        });
    }

    /**
     * Checks run in a fixed order and the first match wins. A file that matches none of them, such
     * as a .zip, gives "".
     */
    public final String getFileTypeName(File file) {
        if (FileUtility.isWord(file)) {
            return "Word";
        }
        if (FileUtility.isTxt(file)) {
            return "Txt";
        }
        if (FileUtility.isPdf(file)) {
            return "PDF";
        }
        if (FileUtility.isExcel(file)) {
            return "Excel";
        }
        if (FileUtility.isPpt(file)) {
            return "PPT";
        }
        return "";
    }
}
