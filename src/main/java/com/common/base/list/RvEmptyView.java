/*
 * Empty-state view that inflates common_empty_view into itself and keeps its tip text view and
 * image view in public fields. The tip comes from the first attribute of the RvEmptyView styleable
 * in XML, falling back to the no_content string.
 */
package com.common.base.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;

/**
 * 空⽩视图
 * 未设置 tip 文字时显示默认的无内容提示
 */
public class RvEmptyView extends FrameLayout {
    public RvEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public RvEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RvEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RvEmptyView, defStyleAttr, 0);
        // Index 0 is the first attribute declared in the RvEmptyView styleable; the array is
        // recycled right after it is read.
        String tip = a.getString(0);
        a.recycle();

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.common_empty_view, this, true);
        tipView = (TextView) findViewById(R.id.tv_tip);
        // A missing or empty attribute, as with the code-only constructor that BaseListHelper
        // uses, gives the no_content text.
        if (TextUtils.isEmpty(tip))
            tip = AppModule.provideAppContext().getResources().getString(R.string.no_content);
        tipView.setText(tip);
        imgView = (ImageView) findViewById(R.id.iv_img);
    }

    public void setTip(String tip) {
    }

    public void setImg(int resId) {

    }

    public TextView tipView;

    public ImageView imgView;
}
