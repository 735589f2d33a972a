/*
 * Pop-up activity announcing how many novels were added, built from an AddedNovelInfo passed as a
 * JSON string extra. onCreate finishes early when the intent, the JSON or its task field is
 * missing. Otherwise it fills in the count and the source label and wires up the close and
 * view-more buttons. View-more opens the info's link through the splash URI, logs a click with
 * PopStats and closes the pop-up.
 */
package com.common.kernel.push.pop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.common.bisns.splash.HotSplashActivity;
import com.common.entity.pop.AddedNovelInfo;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityPopNotificationNewNovelsBinding;

public class PopAddedNovelsNotificationActivity extends BasePopNotificationActivity {

    public static final String EXTRA_KEY_ADDED_NOVEL = "key_added_novel";
    public AddedNovelInfo addedNovelInfo;

    /**
     * Stored in the inherited type field and passed to PopStats to identify this pop-up.
     */
    public static final int TYPE_ADDED_NOVELS = 1002;

    public ActivityPopNotificationNewNovelsBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pop_notification_new_novels;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        type = TYPE_ADDED_NOVELS;
        String addedNovelInfoStr = getIntent().getStringExtra(EXTRA_KEY_ADDED_NOVEL);
        if (TextUtils.isEmpty(addedNovelInfoStr)) {
            finish();
            return;
        }
        addedNovelInfo = JSON.parseObject(addedNovelInfoStr, AddedNovelInfo.class);
        if (TextUtils.isEmpty(addedNovelInfo.task)) {
            finish();
            return;
        }
        // bind looks up root_layout in the current content view, so the layout from getLayoutId
        // must already be set when super.onCreate returns.
        binding = ActivityPopNotificationNewNovelsBinding.bind(findViewById(R.id.root_layout));
        binding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        // The label names where the novels were added: Explore when isFromExplore holds, the drive
        // string otherwise.
        if (addedNovelInfo.isFromExplore()) {
            binding.tvWhere.setText(getResources().getString(R.string.explore));
        } else {
            binding.tvWhere.setText(getResources().getString(R.string.mobi_drive));
        }
        binding.tvNovelsCount.setText(String.valueOf(addedNovelInfo.count));

        binding.viewMoreContainer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (addedNovelInfo == null) {
                    return;
                }
                Uri.Builder builder = HotSplashActivity.getCurrentActivityUri();
                Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("clickNotification", true);
                intent.putExtra("source_from", "pop");
                intent.putExtra("to_where", "deeplink");
                intent.putExtra("deeplink", addedNovelInfo.link);
                startActivity(intent);
                // The click is logged with the info's track after the target is started, and then
                // the pop-up closes.
                PopStats.onPopClick(type,addedNovelInfo.track);
                onBackPressed();
            }
        });
    }

    @Override
    public String getPageName() {
        return "pop_notification_new_novel";
    }

    @Override
    public void statsPopShow() {
        // Shows are reported only after addedNovelInfo was parsed, so a pop-up that finished early
        // logs nothing.
        if(addedNovelInfo != null){
            PopStats.onPopShow(type,addedNovelInfo.track);
        }
    }
}
