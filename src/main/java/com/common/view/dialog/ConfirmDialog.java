/*
 * Builds a yes/no confirmation dialog whose views are inflated once in the constructor, so the
 * chained setters can run before show(). onCreate only attaches that prebuilt view and stretches
 * the window to full width. Button taps pass through NoDoubleClickListener to an optional
 * onBtnClickListener, which receives the dialog itself; the shown code never dismisses the dialog,
 * so the listener has to. A native ad starts loading at construction, and isShowAd weighs the
 * caller's wish against a remote config switch. setSpecTitle swaps the title for fixed policy text
 * with a tappable link that opens the in-app browser.
 */
package com.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.ad.nativee.NativeAdNormalView;
import com.common.kernel.browser.BrowserActivity;
import com.common.kernel.browser.OpenBrowserParams;
import com.common.utils.AppConfigHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;

public class ConfirmDialog extends Dialog {
    TextView tvTitle;
    TextView tvMessage;
    TextView tvNegative;
    TextView tvPositive;
    /**
     * Stays null until setOnClickListener is called; both button handlers check for null, so taps
     * do nothing until then.
     */
    private onBtnClickListener clickListener;
    /**
     * Root of the inflated layout. It is created in the constructor and handed to setContentView
     * in onCreate, so every setter works on its children before the dialog is ever shown.
     */
    private View view;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initContentView();
    }

    /**
     * The ad request starts in initContentView whatever isShowAd later decides; isShowAd only
     * changes this view's visibility.
     */
    NativeAdNormalView adsView;

    /**
     * Runs from the constructor so every field below is set before any chained setter can touch
     * it. Inflating with a null parent drops the root's layout params, which is why onCreate sizes
     * the window itself.
     */
    private void initContentView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_view, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_msg);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvNegative.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onNegativeClick(ConfirmDialog.this);
                }
            }
        });
        tvPositive = view.findViewById(R.id.tv_positive);
        tvPositive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onPositiveClick(ConfirmDialog.this);
                }
            }
        });
        adsView = view.findViewById(R.id.ad_view);
        // The placement key "native_delete_dialog" is requested at construction time, before the
        // dialog is shown.
        adsView.showAd(getContext(), "native_delete_dialog");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // Only touches outside the dialog are blocked; setCancelable is not called here.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width and content height, applied through the window attributes after
        // setContentView.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    public ConfirmDialog setMessage(String msg) {
        tvMessage.setText(msg);
        // Making the view visible here undoes an earlier setMessageGone, so the two calls can be
        // made in either order.
        tvMessage.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessageGone() {
        tvMessage.setVisibility(View.GONE);
        return this;
    }

    public ConfirmDialog setNegativeGone() {
        tvNegative.setVisibility(View.GONE);
        return this;
    }

    public ConfirmDialog setNegativeText(CharSequence text) {
        tvNegative.setText(text);
        return this;
    }

    public ConfirmDialog setOnClickListener(onBtnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public ConfirmDialog setPositiveText(CharSequence text) {
        tvPositive.setText(text);
        return this;
    }

    public ConfirmDialog setSpecTitle() {
        // The span offsets below depend on this exact text, so changing a single character before
        // the word means recomputing them.
        String content = "The content violates the policy and cannot be shared and downloaded.";
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The dialog's own context is a theme wrapper, so use the owning activity
                Activity activity = getOwnerActivity();
                if (activity == null) {
                    return;
                }
                // Opens the policy page in the app's own browser screen, with the title bar shown.
                BrowserActivity.startCurrentActivity(activity, OpenBrowserParams.OpenBrowserParamsBuilder.anOpenBrowserParams()
                        .withUrl("https://support.google.com/googleplay/android-developer/topic/9877466")
                        .withIsShowTitle(true)
                        .build());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is read through the application context from the ad module's
                // resources, not from the dialog's themed context.
                ds.setColor(AppModule.provideAppContext().getResources().getColor(com.soldaren.admodule.R.color.blue_common));
                ds.setUnderlineText(true);
            }
        };
        // Offsets 25 to 31 (end exclusive) cover "policy": "The content violates the " is 25
        // characters long, and "policy" fills indices 25 to 30.
        spannableString.setSpan(clickableSpan, 25, 31, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public interface onBtnClickListener {
        void onNegativeClick(ConfirmDialog dialog);

        void onPositiveClick(ConfirmDialog dialog);
    }

    /**
     * The remote switch wins: when AppConfigHelper disables the delete-dialog ad, isShowAd(true)
     * still hides the ad. Only when the switch is on does the argument choose between VISIBLE and
     * GONE.
     */
    public ConfirmDialog isShowAd(boolean isShowAd) {
        if (!AppConfigHelper.getInstance().isShowDeleteDialogAd()) {
            adsView.setVisibility(View.GONE);
            return this;
        }
        if (isShowAd) {
            adsView.setVisibility(View.VISIBLE);
        } else {
            adsView.setVisibility(View.GONE);
        }
        return this;
    }
}
