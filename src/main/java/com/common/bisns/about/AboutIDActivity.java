/*
 * Shows a diagnostic screen of app and device details and offers two hidden entries for posting
 * sample push notifications. onCreate builds a multi-line text of version data, device identifiers
 * and fixed build labels, uppercases it, shows it in a text view and keeps it in idInfo so that a
 * tap copies it to the clipboard. Each test entry parses a sample message from TestConstants with
 * fastjson, turns it into a Notification through NotificationUtil and posts it.
 */
package com.common.bisns.about;

import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.common.kernel.push.core.PullMessage;
import com.common.kernel.push.notification.NotificationUtil;
import com.common.utils.AppHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

/**
 * Title: AboutIDActivity.java
 * @desc id 相关数据显示
 */
public class AboutIDActivity extends AppCompatActivity {
    /**
     * Log tag; both the click handler and onCreate write idInfo to the debug log under it.
     */
    public static final String TAG = "AboutIDActivity";
    public static final int REQUEST_CODE = 10000;
    public TextView aboutIdText;
    /**
     * The uppercased text built in onCreate; the copy handler puts exactly this text on the
     * clipboard.
     */
    public String idInfo;
    public ClipboardManager clipboardManager;
    /**
     * Accumulates the info text once in onCreate; its content is read only through the toString
     * call that fills idInfo.
     */
    public StringBuffer infoBuilder = new StringBuffer();

    public TextView pushTestMachine;
    public TextView pushTestManual;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_id_avtivity);

        aboutIdText = findViewById(R.id.about_id_text);
        // The handler reads clipboardManager only when tapped, and that field is assigned a few
        // lines below in onCreate, before any tap can reach the view.
        aboutIdText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //copy
                clipboardManager.setText(idInfo);
                Logger.d(TAG, idInfo);
                Toast.makeText(AboutIDActivity.this, "copy success", Toast.LENGTH_SHORT).show();
            }
        });

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // CountryCode and Language get only a label with no value, and isDebug and
        // flavor/BuildType are fixed literals rather than values read at run time.
        infoBuilder
                .append("Click to copy...").append("\n")
                .append("CountryCode: ").append("\n")
                .append("Language: ").append("\n")
                .append("VersionName: ").append(AppHelper.getAppVersionName()).append("\n")
                .append("VersionCode: ").append(AppHelper.getAppVersionCode()).append("\n")
                .append("isDebug: ").append(false).append("\n")
                .append("flavor/BuildType: ").append("proPalmstore/release").append("\n")
                .append("android_id: ").append(AppHelper.getAndroidId()).append("\n")
                .append("gaid: ").append(AppHelper.getGadidRunOnMainThread()).append("\n")
                .append("uuid: ").append(AppHelper.getUuid())
                .append("\n");

        // The uppercasing applies to the values as well as the labels, so identifiers with
        // lowercase letters are shown and copied in uppercase.
        idInfo = infoBuilder.toString().toUpperCase();
        Logger.d(TAG, idInfo);
        aboutIdText.setText(idInfo);

        pushTestMachine = findViewById(R.id.tv_push_test_machine);
        pushTestManual = findViewById(R.id.tv_push_test_manual);
        // Both test entries start hidden, so their handlers run only if something makes the views
        // visible.
        pushTestMachine.setVisibility(View.GONE);
        pushTestManual.setVisibility(View.GONE);
        pushTestMachine.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PullMessage message = JSON.parseObject(TestConstants.PUSH_MSG_JSON_MACHINE, PullMessage.class);
                Notification notification = NotificationUtil.buildNotification(message);
                // buildNotification may return null, and in that case nothing is posted.
                if (notification != null) {
                    // The random offset in the range 0 to 999 usually gives repeated taps
                    // different ids, so each tap posts a separate notification instead of
                    // replacing the previous one that has the same id.
                    NotificationManagerCompat.from(AppModule.provideAppContext())
                            .notify(message.hashCode() + (int) (Math.random() * 1000), notification);
                }
            }
        });

        pushTestManual.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same flow as the other test entry, but with the second sample message.
                PullMessage message = JSON.parseObject(TestConstants.PUSH_MSG_JSON_MANUAL, PullMessage.class);
                Notification notification = NotificationUtil.buildNotification(message);
                if (notification != null) {
                    NotificationManagerCompat.from(AppModule.provideAppContext())
                            .notify(message.hashCode() + (int) (Math.random() * 1000), notification);
                }
            }
        });
    }
}
