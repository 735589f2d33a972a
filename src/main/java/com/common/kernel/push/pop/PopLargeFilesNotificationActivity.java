/*
 * Pop-up activity announcing large files. It shows their total size and the percentage of total
 * memory they take, and its button opens the analysis page through the splash URI. It finishes at
 * once when the intent is missing or its file count is 0, and it reads the extra keys defined by
 * PopAnalysisNotificationActivity.
 */
package com.common.kernel.push.pop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.bisns.splash.HotSplashActivity;
import com.common.utils.AppTools;
import com.common.utils.DataHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityPopNotificationLargeFilesBinding;

public class PopLargeFilesNotificationActivity extends BasePopNotificationActivity {

    public ActivityPopNotificationLargeFilesBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pop_notification_large_files;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        // A count of 0, including a missing extra, means there is nothing to announce.
        if (getIntent().getIntExtra(PopAnalysisNotificationActivity.KEY_EXTRA_FILE_COUNT, 0) == 0) {
            finish();
            return;
        }
        type = getIntent().getIntExtra(PopAnalysisNotificationActivity.KEY_EXTRA_ANALYZE_TYPE, 0);
        // A missing size defaults to 0, which yields a 0% ratio.
        long fileSize = getIntent().getLongExtra(PopAnalysisNotificationActivity.KEY_EXTRA_TOTAL_LENGTH, 0);
        binding = ActivityPopNotificationLargeFilesBinding.bind(findViewById(R.id.root_layout));
        binding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        binding.tvFileSize.setText(DataHelper.formatSize(fileSize));
        long totalMemory = AppTools.totalMemory();
        // A total of 0 would divide by zero, so a placeholder is shown instead.
        if (totalMemory == 0) {
            binding.tvSpaceRatio.setText("--%");
        } else {
            // The ratio is rounded up, so any nonzero size shows at least 1%; for example, 300
            // against 4000 gives 7.5, shown as 8%.
            int ratio = (int) Math.ceil(fileSize * 1.0f / totalMemory * 100);
            binding.tvSpaceRatio.setText(ratio + "%");
        }
        binding.btnContainer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends the same extras as openAnalysisPage in PopAnalysisNotificationActivity,
                // then logs the click and closes the pop-up.
                Uri.Builder builder = HotSplashActivity.getCurrentActivityUri();
                Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("clickNotification", true);
                intent.putExtra("source_from", "pop");
                intent.putExtra("analysis_type", type);
                intent.putExtra("is_to_clear_directly", true);

                intent.putExtra("to_where", "analysis");
                startActivity(intent);

                PopStats.onPopClick(type);
                onBackPressed();
            }
        });
    }

    @Override
    public String getPageName() {
        return "pop_notification_large_files";
    }
}
