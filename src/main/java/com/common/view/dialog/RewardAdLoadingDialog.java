/*
 * Shows a full-screen loading screen that starts a rewarded-ad load and closes itself after about
 * WAIT_TIME seconds. When shown, it calls AdManager.loadRewardAd with the scene given to
 * setScenes. It then runs a one-second RxJava ticker on the main thread that dismisses the dialog
 * on its eighth tick. Any dismissal disposes the ticker, and the isOnBackPressed flag lets the
 * dismiss handler tell a back press, reported through onBackPressed, apart from a close tap or the
 * timeout, reported through onDialogDismissNotFromBackPressed. setScenes must be called before
 * show for the load to receive the scene.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.common.ad.AdManager;
import com.common.utils.RxTools;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.DialogRewardAdLoadingBinding;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RewardAdLoadingDialog extends Dialog {

    /**
     * 等待8秒
     */
    public static final long WAIT_TIME = 8L;

    private DialogRewardAdLoadingBinding mBinding;
    private String scenes;

    /**
     * Handle to the running ticker, kept in a field so both the timeout branch and the dismiss
     * listener can stop it.
     */
    private Disposable intervalDisposable;
    /**
     * Lets the dismiss listener skip the not-from-back callback when the back key caused the
     * dismissal.
     */
    private boolean isOnBackPressed;

    private RewardAdLoadingListener listener;

    public interface RewardAdLoadingListener {
        void onBackPressed();

        void onDialogDismissNotFromBackPressed();
    }

    public RewardAdLoadingDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initContentView();
    }

    private void initContentView() {
        mBinding = DialogRewardAdLoadingBinding.inflate(LayoutInflater.from(getContext()));

        mBinding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set before super, since super may cancel and so dismiss the dialog, and the dismiss
        // listener must already see the flag when it runs.
        isOnBackPressed = true;
        super.onBackPressed();
        if (listener != null) {
            listener.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());

        setCancelable(true);
        // Outside touches are ignored, so only back, the close icon or the timeout end the wait.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        // Registered in onCreate, which runs before the window first appears, so the ad load and
        // countdown start on that first show.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //开始倒计时
                AdManager.loadRewardAd(getContext(), scenes);
                // Ticks are observed on the main thread, so dismiss is called from the UI thread.
                Observable.interval(1000, TimeUnit.MILLISECONDS)
                        .observeOn(VelvirioSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                intervalDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                if (aLong >= (WAIT_TIME - 1)) {
                                    RxTools.disposeDisposable(intervalDisposable);
                                    dismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the ticker no matter how the dialog closed: back key, close icon or
                // timeout.
                RxTools.disposeDisposable(intervalDisposable);
                if (!isOnBackPressed) {
                    if (listener != null) {
                        listener.onDialogDismissNotFromBackPressed();
                    }
                }
            }
        });
    }

    public void setListener(RewardAdLoadingListener listener) {
        this.listener = listener;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }
}
