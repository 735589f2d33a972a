/*
 * Network error view inflated into itself from common_net_error_view, with two buttons handled by
 * its own click listener. One button opens the system Wi-Fi settings, and the other calls the
 * NetErrorClick set through setClick.
 */
package com.common.base.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaria.pdf.filereader.R;

/**
 * 网络错误视图，可跳转 WiFi 设置或重试
 */
public class NetErrorView extends FrameLayout implements View.OnClickListener {
    public NetErrorView(@NonNull Context context) {
        this(context, null);
    }

    public NetErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RvEmptyView, defStyleAttr, 0);
        a.recycle();

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.common_net_error_view, this, true);

        findViewById(R.id.go_to_setup).setOnClickListener(this);
        findViewById(R.id.try_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.go_to_setup) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Starting an activity from a context that may not be an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else if (id == R.id.try_again) {
            // setClick must be called before this button is pressed; with no listener set,
            // clickListener is null here.
            clickListener.tryAgain();
        }
    }

    public NetErrorClick clickListener;

    public void setClick(NetErrorClick listener) {
        this.clickListener = listener;
    }

    /**
     * Callback run when the try-again button is clicked.
     */
    public interface NetErrorClick {
        public void tryAgain();
    }

}
