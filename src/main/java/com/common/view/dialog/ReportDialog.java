/*
 * Shows a bottom sheet listing nine fixed report reasons and hands the chosen one to a
 * ReportListener. The constructor inflates the layout and fills a BaseQuickAdapter with ReportBean
 * rows. onCreate runs on the first show; it attaches that prebuilt view and pins the window to the
 * bottom at full width. Tapping a row closes the sheet, shows a confirmation toast and then passes
 * that row's ReportBean to the listener.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends Dialog {

    /**
     * Root view inflated in the constructor but only set as content in onCreate, so all lookups
     * and the adapter exist before the dialog is first shown.
     */
    private View view;
    private RecyclerView rv_list;
    private ReportListener listener;
    private BaseQuickAdapter<ReportBean, BaseViewHolder> mAdapter;

    public ReportDialog(@NonNull Context context, ReportListener listener) {
        super(context, R.style.NormalDialog);
        this.listener = listener;
        initContentView();
    }

    /**
     * One report choice: reason is the numeric code handed back through the listener, and content
     * is the label shown in the row.
     */
    public static class ReportBean {
        private int reason;
        private String content;

        public ReportBean(int reason, String content) {
            this.reason = reason;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public int getReason() {
            return reason;
        }
    }

    /**
     * The host receives the picked reason through onReport, which runs only after the sheet has
     * already been dismissed.
     */
    public interface ReportListener {
        void onReport(ReportBean reason);

        void onDialogShow();

        void onDialogClose();
    }

    private void initContentView() {
        // Inflated with no parent, so the root's own layout size is dropped and the window
        // attributes set in onCreate decide the sheet's size.
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report, null);

        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Codes run 1 to 9 in display order, so list position 0 holds reason 1 and position 8
        // holds reason 9.
        List<ReportBean> list = new ArrayList<>();
        list.add(new ReportBean(1, "Vulgar pornography"));
        list.add(new ReportBean(2, "Bloody violence"));
        list.add(new ReportBean(3, "Historical nihilism"));
        list.add(new ReportBean(4, "Politically sensitive"));
        list.add(new ReportBean(5, "Objectionable information about minors"));
        list.add(new ReportBean(6, "Promoting terrorism"));
        list.add(new ReportBean(7, "Fake content Clickbait"));
        list.add(new ReportBean(8, "Plagiarism and infringement"));
        list.add(new ReportBean(9, "Content won't load"));
        mAdapter = new BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_report, list) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, ReportBean item) {
                TextView tv_report = holder.getView(R.id.tv_report);
                tv_report.setText(item.content);
            }
        };
        rv_list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Dismiss comes before the toast and callback, so the sheet is already closing
                // when the listener runs.
                dismiss();

                // The toast appears whether or not a listener was supplied.
                ToastUtil.showToast(getContext(), "Report Success");

                // The position indexes the adapter's own list, which this class never changes
                // after building it, so tapping the third row yields reason 3, "Historical
                // nihilism".
                ReportBean reportBean = (ReportBean) mAdapter.getData().get(position);
                if (listener != null) {
                    listener.onReport(reportBean);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Full width, content height, anchored to the bottom, with the bottom animation style for
        // opening and closing.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(attributes);
    }
}
