/*
 * Popup offering two share choices, as a PDF or as images, inside a 162dp wide window whose height
 * wraps its content. Each option dismisses the popup and then calls the matching ShareListener
 * method. The listener is fixed at construction, and a null listener only dismisses.
 */
package com.common.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.balysv.materialripple.R;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.databinding.PopScanShareBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DisplayUtil;

/**
 * Scan share pop
 */
public class ScanSharePop extends PopupWindow {

    private PopScanShareBinding mBinding;
    private ShareListener listener;

    public interface ShareListener{
        void onSharePdf();
        void onShareImgs();
    }

    /**
     * The view binding is created here, so both options are wired before the popup can be shown.
     */
    public ScanSharePop(Context context,ShareListener listener) {
        super(context);
        this.listener=listener;
        mBinding=PopScanShareBinding.inflate(LayoutInflater.from(context));
        View root=mBinding.getRoot();
        setContentView(root);
        // Lets a tap outside the window dismiss it.
        setOutsideTouchable(true);
        int width=DisplayUtil.dip2px(context, 162);
        setWidth(width);
        int height=ViewGroup.LayoutParams.WRAP_CONTENT;
        setHeight(height);
        // A non-null background drawable is set so the outside-touch dismissal works; it is
        // transparent so the layout's own styling shows.
        setBackgroundDrawable(new ColorDrawable(AppModule.provideAppContext().getResources().getColor(R.color.transparent)));
        mBinding.tvSharePdf.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup is dismissed before the callback, so the callback may open another
                // window without this one staying on top.
                dismiss();
                if (listener!=null){
                    listener.onSharePdf();
                }
            }
        });
        mBinding.tvShareImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (listener!=null){
                    listener.onShareImgs();
                }
            }
        });
    }
}
