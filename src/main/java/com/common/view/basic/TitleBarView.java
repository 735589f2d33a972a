/*
 * Title bar that inflates its own layout and exposes a back icon, a right icon and a title. Every
 * constructor reaches init(), so the child views exist before any setter runs, and the setters
 * return this for chaining.
 */
package com.common.view.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;

public class TitleBarView extends FrameLayout {

    private ImageView iv_back;
    private ImageView iv_right;
    private TextView tv_title;
    private OnClickListener onLeftClickListener;
    private OnClickListener onRightClickListener;

    public TitleBarView(@NonNull Context context) {
        this(context, null);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot set to true, the children are added to this view and the returned root
        // is this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_titlebarview, this, true);

        iv_back = rootView.findViewById(R.id.iv_back);
        iv_right = rootView.findViewById(R.id.iv_right);
        tv_title = rootView.findViewById(R.id.tv_title);
    }

    /**
     * A null listener is ignored, so a listener set earlier stays on the icon.
     */
    public TitleBarView setOnLeftClickListener(OnClickListener onLeftClickListener) {
        if (onLeftClickListener != null) iv_back.setOnClickListener(onLeftClickListener);
        return this;
    }

    public TitleBarView setOnRightClickListener(OnClickListener onRightClickListener) {
        if (onRightClickListener != null) iv_right.setOnClickListener(onRightClickListener);
        return this;
    }

    /**
     * Text that Check.isNotEmpty rejects is replaced by an empty string, which clears the title.
     */
    public TitleBarView setTitle(String title) {
        if (Check.isNotEmpty(title))
            tv_title.setText(title);
        else tv_title.setText("");
        return this;
    }
}
