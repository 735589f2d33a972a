package com.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.base.BaseDialog;
import com.common.bisns.novel.opr.report.ReportParams;
import com.common.network.api.AppApiHelper;
import com.common.network.common.CommonParams;
import com.common.stats.StatsUtil;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.DialogRateFeedbackBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Free-text feedback about the app, opened from the home menu and from a low star rating. The
 * text goes to the feedback/v2/report endpoint; the dialog stays open until the send succeeds.
 */
public class FeedbackDialog extends BaseDialog {

    /**
     * Report type sent with app feedback. Content reports from the novel and video lists use 2;
     * the code gives no value for app feedback, so 1 is chosen here.
     */
    public static final int FEEDBACK_TYPE = 1;

    private DialogRateFeedbackBinding binding;
    private Disposable sendDisposable;

    public FeedbackDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogRateFeedbackBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        funcStyle();

        binding.tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        binding.btnDialogFeedbackSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sendFeedback();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void funcStyle() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_open_dialog);
        this.setCancelable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void sendFeedback() {
        String content = binding.edtDialogRateFeedbackTitle.getText().toString().trim();
        // Empty or blank text keeps the dialog open.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getContext(), "Please enter your feedback");
            return;
        }
        StatsUtil.onFeedback(content);

        CommonParams commonParams = new CommonParams();
        commonParams.timestamp = System.currentTimeMillis();
        ReportParams params = new ReportParams.Builder()
                .type(FEEDBACK_TYPE)
                .content(content)
                .commonParams(commonParams)
                .build();

        // Disabled while the request runs, so one tap sends once.
        binding.btnDialogFeedbackSend.setEnabled(false);
        sendDisposable = AppApiHelper.instance().report(params)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The application context, because the dialog is closed right after.
                        ToastUtil.showToast(AppModule.provideAppContext(), "Thanks for your feedback");
                        dismiss();
                    } else {
                        onSendFailed();
                    }
                }, throwable -> onSendFailed());
    }

    private void onSendFailed() {
        binding.btnDialogFeedbackSend.setEnabled(true);
        ToastUtil.showToast(getContext(), "Failed to send, please try again");
    }

    /**
     * A request still running is dropped, so no callback reaches a closed dialog.
     */
    @Override
    public void dismiss() {
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
        }
        super.dismiss();
    }
}
