/*
 * Text-only empty view that inflates common_empty_view_text and sets its tip from the first
 * TextEmptyView styleable attribute, or later through setTip.
 */
package com.common.base.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaria.pdf.filereader.R;

/**
 * 只显示文字的空白视图
 */
public class TextEmptyView extends FrameLayout {
    public TextEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public TextEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextEmptyView, defStyleAttr, 0);
        String tip = a.getString(0);
        a.recycle();

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.common_empty_view_text, this, true);
        tipView = (TextView) findViewById(R.id.tv_tip);
        // Unlike RvEmptyView there is no default: with no attribute, the text from the layout is
        // kept.
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
    }

    /**
     * tipView is assigned in the constructor, so this can be called any time after construction.
     */
    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public TextView tipView;
}
