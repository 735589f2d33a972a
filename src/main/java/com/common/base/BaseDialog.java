/*
 * Base Dialog whose onCreate runs initView and then initData after the framework setup, so data
 * binding can use the views built in initView.
 */
package com.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * description : 基类Dialog
 */
public abstract class BaseDialog extends Dialog {

    private Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

}
