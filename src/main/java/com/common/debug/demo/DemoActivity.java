/*
 * Debug tools screen that lists diagnostic values and actions from DemoManager in a vertical
 * RecyclerView. initData builds the managers first and only then binds the list, so the adapter
 * receives the filled list. Each row shows either a text value, which a long press copies to the
 * clipboard, or a switch. Turning a switch on runs the action named by the row title and then sets
 * the switch back off, so the switches act as one-shot buttons.
 */
package com.common.debug.demo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinSdk;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.base.BaseActivityV2;
import com.common.bisns.router.Router;
import com.common.view.NoDoubleClickListener;
import com.common.view.basic.TitleBarView;
import com.common.view.basic.switch_button.Switch;
import com.prilaria.pdf.filereader.R;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;

import java.util.List;

/**
 * 调试工具
 */
public class DemoActivity extends BaseActivityV2 {

    public TitleBarView titleBar;

    public RecyclerView recyclerView;

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar_view);
        titleBar.setTitle("调试工具");
        titleBar.setOnLeftClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void log(String message) {
    }

    @Override
    public void init() {
        setContentView(R.layout.layout_demo);
    }

    @Override
    public void initView() {
        initTitleBar();
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        DebugManager.getInstance().build();
        DemoManager.getInstance().build();
        initRecyclerView(DemoManager.getInstance().getDemoInfoList());
    }

    @Override
    public void initListener() {
    }

    /**
     * An inner, not static, class, because its handlers call the activity's getSystemService, log
     * and handleSwitchChange.
     */
    public class DemoAdapter extends BaseQuickAdapter<DemoInfo, BaseViewHolder> {

        public DemoAdapter(int layoutResId, @Nullable List<DemoInfo> data) {
            super(layoutResId, data);
        }

        /**
         * Copies only when the message view is visible and the message is non-empty, using the row
         * title as the clip label. Returning false leaves the long click unconsumed.
         */
        public final boolean onMessageLongClick(TextView messageTxt, DemoInfo item, View v) {
            if (messageTxt.getVisibility() == View.VISIBLE) {
                if (Check.isNotEmpty(item.getMessage())) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(item.getTitle(), item.getMessage());
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showToast("已复制到粘贴板");
                }
            }
            return false;
        }

        /**
         * Passes the new state on to handleSwitchChange; item.check is not updated, so a rebind
         * shows the stored value.
         */
        public final void onSwitchChanged(Switch switchButton, DemoInfo item, CompoundButton buttonView, boolean isChecked) {
            switchButton.setChecked(isChecked);
            handleSwitchChange(item, switchButton, isChecked);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, DemoInfo item) {

            log(item.getTitle() + ": " + item.getMessage());

            final TextView titleTxt = helper.getView(R.id.tv_title);
            final TextView messageTxt = helper.getView(R.id.tv_message);
            final Switch switchButton = helper.getView(R.id.switch_btn);

            // A non-empty message makes a text row, and an empty or null one makes a switch row.
            // The three action entries have a null message, so they get switches. A value row
            // whose message came back empty would also get a switch, and turning it on would reach
            // the default branch of handleSwitchChange and show the "Switch default" toast.
            if (Check.isNotEmpty(item.getMessage())) {
                messageTxt.setVisibility(View.VISIBLE);
                switchButton.setVisibility(View.GONE);
            } else {
                messageTxt.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
            }


            titleTxt.setText(item.getTitle());
            messageTxt.setText(item.getMessage());

            messageTxt.setOnLongClickListener(v -> onMessageLongClick(messageTxt, item, v));

            // The checked state is set before this item's listener is attached, so the bind itself
            // is not handled as a toggle of this item.
            switchButton.setChecked(item.isCheck());

            switchButton
                    .setOnCheckedChangeListener((buttonView, isChecked)
                            -> onSwitchChanged(switchButton, item, buttonView, isChecked));
        }
    }

    public final void initRecyclerView(List<DemoInfo> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        DemoAdapter adapter = new DemoAdapter(R.layout.item_demo, list);
        recyclerView.setAdapter(adapter);
    }

    public final void handleSwitchChange(DemoInfo item, Switch switchButton, boolean isChecked) {
        // Only switching on runs an action. The off state, whether from the reset below or from
        // the user, does nothing.
        if (!isChecked) {
            return;
        }
        // Titles come from DemoType constants, which are compile-time strings and so can serve as
        // case labels. A row with a null title would make this switch throw NullPointerException.
        switch (item.getTitle()) {
            case DemoType.open_admob_ad_inspector:
                openAdmobInspector();
                break;
            case DemoType.open_max_ad_inspector:
                openMaxInspector();
                break;
            case DemoType.open_native_ad_dialog:
                openNativeAdDialog();
                break;
            default:
                ToastUtil.showToast("Switch default");
                break;
        }
        // Sets the switch back off so the same action can be started again by the next toggle.
        switchButton.setChecked(false);
    }

    public final void openMaxInspector() {
        AppLovinSdk.getInstance(this).showMediationDebugger();
    }

    public final void openNativeAdDialog() {
        Router.goToNativeDialog(this, "native_main_test");
    }

    /**
     * Opens the Google Mobile Ads ad inspector; the close callback only calls log.
     */
    public final void openAdmobInspector() {
        MobileAds.openAdInspector(this, new OnAdInspectorClosedListener() {
            @Override
            public void onAdInspectorClosed(@Nullable AdInspectorError error) {

                log("onAdInspectorClosed");

            }
        });
    }
}
