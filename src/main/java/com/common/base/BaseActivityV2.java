/*
 * Alternative base activity built on FragmentActivity. onCreate stores the context and then calls
 * init, initView, initListener and initData in that order, so each hook can rely on the ones
 * before it. dispatchTouchEvent hides the soft keyboard when a touch-down lands outside a focused
 * EditText. The remaining helpers start activities by class or by action string and show short
 * toasts.
 */
package com.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * description : 基类Activity
 */
public abstract class BaseActivityV2 extends FragmentActivity {

    public static String TAG = BaseActivity.class.getName();

    /**
     * Set to this in onCreate and null before that.
     */
    public Context mContext;

    /**
     * 点击输入框以外区域时收起软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a gesture that starts inside the field never closes the
        // keyboard; the event always goes on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 焦点在输入框上且触摸点在输入框之外时返回 true
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v == null || !(v instanceof EditText)) {
            return false;
        }

        // Example: a field at window position (100, 200) sized 300x80 covers x 100..400 and y
        // 200..280, so a touch at (50, 250) returns true. The edges are exclusive, so a touch
        // exactly at x=100 also counts as outside.
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        boolean result = !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        return result;

    }

    /**
     * 收起软键盘
     */
    public final void hideKeyboard(IBinder token) {
        // A null token makes this a no-op.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        init();
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化事件
     */
    public abstract void initListener();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 显示保证的dialog
     */
    public void showEnsureDialog(String content) {
    }

    /**
     * 跳转页面
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 跳转页面
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面
     */
    public void openActivity(String intentClassPath) {
        openActivity(intentClassPath, null);
    }

    /**
     * 跳转页面
     */
    public void openActivity(String intentClassPath, Bundle bundle) {
        // This overload builds an implicit intent from an action string, so the target is resolved
        // through intent filters rather than by class.
        Intent intent = new Intent(intentClassPath);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 弹出Toast
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
