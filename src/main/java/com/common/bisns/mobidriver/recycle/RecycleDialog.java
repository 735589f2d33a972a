/*
 * A centred confirmation dialog whose title, message, button labels and callback are copied from a
 * Builder. onCreate inflates the layout, finds the views, fills the texts and then styles the
 * window; initData must come after init because it uses the views init finds. A press is routed by
 * both view id and exact title: the right button calls dialogBuyClick only under "Expiration
 * Reminder", the left one calls dialogDeleteClick only under "Delete Tips", and every press
 * dismisses.
 */
package com.common.bisns.mobidriver.recycle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prilaria.pdf.filereader.R;

public class RecycleDialog extends Dialog implements View.OnClickListener {
    public String title;
    public String describe;
    public String right;
    public String left;
    public RecycleImpl click;
    public TextView titleTv;
    public TextView describeTv;
    public TextView rightTv;
    public TextView leftTv;

    /**
     * The builder's context must be set, because it goes straight to the Dialog constructor along
     * with the NormalDialog style.
     */
    public RecycleDialog(Builder builder) {
        super(builder.getContext(), R.style.NormalDialog);
        this.title = builder.getTitle();
        this.describe = builder.getDescribe();
        this.click = builder.getClick();
        this.left = builder.getLeft();
        this.right = builder.getRight();
    }

    public final void init(){
        titleTv = (TextView) findViewById(R.id.tv_title);
        describeTv = (TextView) findViewById(R.id.tv_describe);
        leftTv = (TextView) findViewById(R.id.tv_Left);
        leftTv.setOnClickListener(this);
        rightTv = (TextView) findViewById(R.id.tv_rigth);
        rightTv.setOnClickListener(this);
    }

    /**
     * A transparent window background lets the layout's own background show. The window spans the
     * full width and wraps its height, and a touch outside cancels it.
     */
    public final void window(){
        setCanceledOnTouchOutside(true);//点击外部可消失
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void initData() {
        titleTv.setText(title);
        describeTv.setText(describe);
        leftTv.setText(left);
        rightTv.setText(right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recycle);
        init();
        initData();
        window();
    }

    @Override
    public void onClick(View v) {
        // With no callback, any press just closes the dialog. With a callback, title must be
        // non-null because it is compared with equals.
        if (click == null) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.tv_rigth && title.equals("Expiration Reminder")) {
            click.dialogBuyClick();
        } else if (v.getId() == R.id.tv_Left && title.equals("Delete Tips")){
            click.dialogDeleteClick();
        }
        dismiss();
    }

    /**
     * Collects the dialog's settings through chained setters. build passes the builder to the
     * constructor, which reads each value once.
     */
    public static class Builder {
        public String title;
        public String describe;
        public Context context;
        public RecycleImpl click;
        public String left;
        public String right;

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDescribe() {
            return describe;
        }

        public Builder setDescribe(String describe) {
            this.describe = describe;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RecycleImpl getClick() {
            return click;
        }

        public Builder setClick(RecycleImpl click) {
            this.click = click;
            return this;
        }

        public String getLeft() {
            return left;
        }

        public Builder setLeft(String left) {
            this.left = left;
            return this;
        }

        public String getRight() {
            return right;
        }

        public Builder setRight(String right) {
            this.right = right;
            return this;
        }

        public RecycleDialog build() {
            return new RecycleDialog(Builder.this);
        }
    }
}
