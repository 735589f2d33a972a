/*
 * Asks the user to grant a permission and closes itself once AppTools.canDrawOverlays() reports
 * true. The grant button hands off to AppTools.toPopPermissionGranted and leaves this screen open,
 * so the onResume check is what closes it after the user comes back. The cancel button closes the
 * screen directly. Both buttons report a click event through ClickStats.
 */
package com.common.bisns.pop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.base.BaseActivity;
import com.common.stats.ClickStats;
import com.common.utils.AppTools;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.kernel.ui.StatusBarUtil;

public class PopPmnGrantActivity extends BaseActivity {

    public TextView suerView;
    public TextView cancelView;
    public ImageView animImage;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pop_pmn_grant;
    }

    @Override
    public String getPageName() {
        // The grant button's click handler reuses this same string as its event name.
        return "pop_pmn_grant";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(this, 255);
        StatusBarUtil.setDarkMode(this);
        super.onCreate(savedInstanceState);
        setStatusBar();
        setNavigationBar();

        // This class never calls setContentView, so these lookups depend on super.onCreate having
        // installed the layout from getLayoutId.
        animImage = findViewById(R.id.iv_anim);

        suerView = findViewById(R.id.tv_grant);
        cancelView = findViewById(R.id.tv_cancel);

        suerView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The screen is not finished here; onResume finishes it once the permission check
                // passes.
                AppTools.toPopPermissionGranted(PopPmnGrantActivity.this);

                ClickStats.onClickEventReport("pop_pmn_grant");
            }
        });

        cancelView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // finish only schedules destruction, so the report on the next lines still runs.
                finish();
                String str = "pop_pmn_cancel";
                ClickStats.onClickEventReport(str);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay permission was granted meanwhile, so this prompt is no longer needed
        if (AppTools.canDrawOverlays()){
            finish();
        }
    }
}
