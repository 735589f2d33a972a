/*
 * Pop-up activity announcing a file analysis result, reading the file count and analysis type from
 * intent extras. Tapping either the content area or the clean button opens the analysis page
 * through the splash URI and then closes the pop-up. Each resume reports a show to PopStats.
 */
package com.common.kernel.push.pop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.bisns.splash.HotSplashActivity;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class PopAnalysisNotificationActivity extends BasePopNotificationActivity {
    /**
     * These extra keys are also read by PopLargeFilesNotificationActivity, so both pop-ups share
     * one intent format.
     */
    public static String KEY_EXTRA_TOTAL_LENGTH = "total_length";
    public static String KEY_EXTRA_ANALYZE_TYPE = "analyze_type";
    public static String KEY_EXTRA_FILE_COUNT = "file_count";

    public TextView sizeText;
    public TextView unitText;
    public TextView tipText;
    public TextView cleanText;
    public View contentView;
    public ImageView closeView;
    public long totalLength;
    public int fileCount;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pop_file_detect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalLength = getIntent().getLongExtra(KEY_EXTRA_TOTAL_LENGTH, 0);
        fileCount = getIntent().getIntExtra(KEY_EXTRA_FILE_COUNT, 0);
        // A missing type defaults to 0, which neither tip branch below matches.
        type = getIntent().getIntExtra(KEY_EXTRA_ANALYZE_TYPE, 0);
        contentView = findViewById(R.id.cl_content);
        contentView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openAnalysisPage();
            }
        });
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        sizeText = findViewById(R.id.tv_size);
        unitText = findViewById(R.id.tv_unit);
        cleanText = findViewById(R.id.tv_clean);
        cleanText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openAnalysisPage();
            }
        });
        tipText = findViewById(R.id.tv_tip);
        // The number shown is the file count, not a size, so the unit label is hidden.
        sizeText.setText(String.valueOf(fileCount));
        unitText.setVisibility(View.GONE);
        // Type 4 and type 3 replace the tip text; any other type keeps the layout's own text.
        if (type == 4) {
            tipText.setText("Duplicate files detected");

        } else if (type == 3) {
            tipText.setText("Blank files detected");
        }
    }


    /**
     * Forwards the pop-up's type as analysis_type and sets is_to_clear_directly to true, then logs
     * the click and closes the pop-up.
     */
    public final void openAnalysisPage() {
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

    @Override
    public String getPageName() {
        return "pop_notification";
    }

    /**
     * Reported on every resume, so returning to the pop-up counts as another show.
     */
    @Override
    public void onResume() {
        super.onResume();
        PopStats.onPopShow(type);
    }

}
