/*
 * A popup that shows the pop_download_tip_failed layout and adds no behaviour of its own. Every
 * constructor chains to the four-argument one, which inflates the layout, makes the window
 * outside-touchable and sizes it to the screen width less 24dp, with the height wrapping the
 * content.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.core.util.DisplayUtil;

public class DownloadFailedTipPopWindow extends PopupWindow {

    public DownloadFailedTipPopWindow(Context context) {
        this(context, null);
    }

    public DownloadFailedTipPopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadFailedTipPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DownloadFailedTipPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContentView(LayoutInflater.from(context).inflate(R.layout.pop_download_tip_failed, null));
        setOutsideTouchable(true);
        // The 24dp is taken from the full screen width as a whole, not from each side.
        setWidth(DeviceUtil.getScreenWidth() - DisplayUtil.dip2px(context, 24));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
