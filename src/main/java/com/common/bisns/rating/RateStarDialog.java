/*
 * Star-rating dialog in which the user's choice decides the next step. One to three stars open a
 * FeedbackDialog, four or five stars open the app's store page through AppHelper, and skip only
 * closes. Each star choice stores false through SharedPreferencesUtility.setShowRate, while skip
 * stores true and calls the optional skip listener. initView sets the layout before styling the
 * window and wiring the views.
 */
package com.common.bisns.rating;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.common.base.BaseDialog;
import com.common.utils.AppHelper;
import com.common.utils.SharedPreferencesUtility;
import com.common.view.dialog.FeedbackDialog;
import com.prilaria.pdf.filereader.R;

public class RateStarDialog extends BaseDialog implements View.OnClickListener {

    public Activity activity;
    public int starCount = 5;
    /**
     * onClick tells these apart by reference, so each must hold the view found in the current
     * layout.
     */
    public CardView oneStarCard, twoStarCard, threeStarCard, fourStarCard, fiveStarCard;
    public TextView skipView;
    public FeedbackDialog feedbackDialog;
    /**
     * Only the skip choice calls this; star choices close without notifying it.
     */
    public OnSkipListener skipListener;

    public RateStarDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        setCancelable(true);
        setContentView(R.layout.dialog_rate_app_main);
        funcStyle();
        // Must follow setContentView, since findViewById needs the inflated layout.
        findViews();

    }

    @Override
    public void initData() {

    }

    private void findViews() {
        oneStarCard = findViewById(R.id.cv_one_star);
        twoStarCard = findViewById(R.id.cv_two_star);
        threeStarCard = findViewById(R.id.cv_three_star);
        fourStarCard = findViewById(R.id.cv_four_star);
        fiveStarCard = findViewById(R.id.cv_five_star);
        skipView = findViewById(R.id.tv_skip);
        oneStarCard.setOnClickListener(this);
        twoStarCard.setOnClickListener(this);
        threeStarCard.setOnClickListener(this);
        fourStarCard.setOnClickListener(this);
        fiveStarCard.setOnClickListener(this);
        skipView.setOnClickListener(this);
    }

    private void funcStyle() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // Full width with content height, centred, with the window background made transparent
        // below.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_open_dialog);
        this.setCancelable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view not listed here match no branch and are ignored.
        if (v == oneStarCard) {
            // The feedback dialog is built on the activity, so dismissing this dialog next leaves
            // it showing.
            feedbackDialog = new FeedbackDialog(activity);
            feedbackDialog.show();
            dismiss();
            SharedPreferencesUtility.setShowRate(activity, false);
        } else if (v == twoStarCard) {
            feedbackDialog = new FeedbackDialog(activity);
            feedbackDialog.show();
            dismiss();
            SharedPreferencesUtility.setShowRate(activity, false);
        } else if (v == threeStarCard) {
            feedbackDialog = new FeedbackDialog(activity);
            feedbackDialog.show();
            dismiss();
            SharedPreferencesUtility.setShowRate(activity, false);
        } else if (v == fourStarCard) {
            // Four and five stars both send the activity's own package name to the store page.
            AppHelper.goToGooglePlay(activity, activity.getPackageName());
            dismiss();
            SharedPreferencesUtility.setShowRate(activity, false);
        } else if (v == fiveStarCard) {
            AppHelper.goToGooglePlay(activity, activity.getPackageName());
            dismiss();
            SharedPreferencesUtility.setShowRate(activity, false);
        } else if (v == skipView) {
            // Skip stores true, the opposite of every star choice.
            SharedPreferencesUtility.setShowRate(activity, true);
            dismiss();
            if (skipListener != null) {
                skipListener.onSkip();
            }
        }
    }

    public interface OnSkipListener {
        void onSkip();
    }

    public OnSkipListener getSkipListener() {
        return skipListener;
    }

    /**
     * Must be set before the user taps skip; a null listener is simply not called.
     */
    public void setSkipListener(OnSkipListener skipListener) {
        this.skipListener = skipListener;
    }


}
