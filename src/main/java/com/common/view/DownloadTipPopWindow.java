/*
 * A popup that reports a saved download and offers an Open button. The constructor inflates
 * pop_download_tip and wires the button. setFilePath later stores the path and picks the message
 * by its ending. The button reads the stored path only at tap time, so the path must be set before
 * the tap for anything to open.
 */
package com.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.stats.ClickStats;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.core.util.DisplayUtil;

import java.io.File;

public class DownloadTipPopWindow extends PopupWindow {

    private TextView tv_tip;
    private String filePath;

    public DownloadTipPopWindow(Context context) {
        this(context, null);
    }

    public DownloadTipPopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The ending is matched without a dot and case-sensitively: "a.pdf" gets the PDF message,
     * "a.PDF" the generic one. An empty or null path is still stored but leaves the current text
     * unchanged.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (tv_tip != null && !TextUtils.isEmpty(filePath)) {
            if (filePath.endsWith("pdf")) {
                tv_tip.setText("Successfully saved to File Tab PDF List");
            } else if (filePath.endsWith("txt")) {
                tv_tip.setText("Successfully saved to File Tab TXT List");
            } else {
                tv_tip.setText("Successfully saved");
            }
        }
    }

    public DownloadTipPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DownloadTipPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_download_tip, null);
        setContentView(contentView);

        tv_tip = contentView.findViewById(R.id.tv_tip);
        TextView tv_open = contentView.findViewById(R.id.tv_open);
        // Taps that come within 600 ms of the last accepted one are dropped.
        tv_open.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup is dismissed and the file opened only when the context is an Activity
                // and a path is set; otherwise the tap does nothing and the popup stays shown.
                if (context instanceof Activity && !TextUtils.isEmpty(readFilePath(DownloadTipPopWindow.this))) {
                    dismiss();
                    FileUtility.openFile((Activity) context, new File(readFilePath(DownloadTipPopWindow.this)));
                    ClickStats.onOpenItClick();
                }

            }
        });

        setOutsideTouchable(true);
        setWidth(DeviceUtil.getScreenWidth() - DisplayUtil.dip2px(context, 24));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static String readFilePath(DownloadTipPopWindow window) {
        return window.filePath;
    }
}
