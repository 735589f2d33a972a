/*
 * Rating dialog with three choices that share the "Show_rate" default preference with Rate.Show.
 * "Good" sets the flag, opens the rating flow through UtilsApp.RateApp, shows a toast, closes and
 * notifies the listener. "Not good" sets the flag, then swaps this dialog for a feedback
 * AlertDialog; the listener is notified from that dialog's buttons instead. "Later" only closes
 * and notifies, leaving the flag unset, so Rate.Show offers the dialog again next time.
 */
package com.common.bisns.rate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.common.utils.UtilsApp;
import com.prilaria.pdf.filereader.R;

public class RateApp extends Dialog {

    public Context context;
    public String feedbackEmail;
    public String feedbackTitle;
    public int layoutMode;
    /**
     * When false, no button path calls dismissListener.
     */
    public boolean notifyOnDismiss;
    public Rate.onDismissDialog dismissListener;

    /**
     * The context is kept for the preference writes, string lookups and the feedback dialog built
     * later.
     */
    public RateApp(Context context,String feedbackEmail, String feedbackTitle, int layoutMode
            , boolean notifyOnDismiss,
                   Rate.onDismissDialog dismissListener) {

        super(context);
        this.context = context;
        this.feedbackEmail = feedbackEmail;
        this.feedbackTitle = feedbackTitle;
        this.layoutMode = layoutMode;

        this.notifyOnDismiss = notifyOnDismiss;
        this.dismissListener = dismissListener;
    }

    /**
     * Called from the "not good" handler. Both buttons notify the listener, so a user who gives
     * negative feedback still ends in exactly one callback.
     */
    public final void showFeedbackDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);

        builder.setTitle(context.getString(R.string.title_dialog_feed_back));
        builder.setMessage(context.getString(R.string.message_dialog_feed_back));

        builder.setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Sends feedback using the address and title passed to the constructor by
                // Rate.Show.
                UtilsApp.SendFeedBack(context, feedbackEmail, feedbackTitle);

                if (notifyOnDismiss && dismissListener != null){
                    dismissListener.onDismissed();
                }
            }
        });

        builder.setNegativeButton(context.getString(R.string.exit_app), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Declining only notifies; no feedback is sent and the flag set earlier stays
                // true.
                if (notifyOnDismiss && dismissListener != null){
                    dismissListener.onDismissed();
                }
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Both outside taps and back are blocked, so closing this dialog always goes through one
        // of the two buttons that notify the listener.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        // A transparent window background leaves only what the layout itself draws visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (layoutMode == 0) {
            setContentView(R.layout.dialog_rate_app);
        }

        if (layoutMode == 1) {
            setContentView(R.layout.dialog_rate_app);
        }

        if (layoutMode == 2) {
            setContentView(R.layout.dialog_rate_app);
        }

        // This runs for every layoutMode, including values other than 0, 1 or 2, so the rate
        // layout is always in place before the lookups below.
        setContentView(R.layout.dialog_rate_app);

        TextView txtGood = findViewById(R.id.btn_good);
        TextView txtNotGood = findViewById(R.id.btn_not_good);
        TextView txtLate = findViewById(R.id.btn_late);

        // A missing view is skipped, leaving that choice without a handler instead of throwing.
        if (txtGood != null) {
            txtGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("Show_rate", true);
                    // commit writes synchronously, so the flag is stored before the rating flow
                    // starts.
                    editor.commit();

                    UtilsApp.RateApp(context);

                    UtilsApp.ShowToastLong(context, "Thanks for rate and review ^^ ");
                    dismiss();

                    if (notifyOnDismiss && dismissListener != null){
                        dismissListener.onDismissed();
                    }
                }
            });
        }

        if (txtNotGood != null) {
            txtNotGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("Show_rate", true);
                    editor.commit();

                    // The feedback dialog is a separate AlertDialog, so dismissing this one next
                    // does not close it; the listener is left to its buttons.
                    showFeedbackDialog();
                    dismiss();
                }
            });
        }

        if (txtLate != null) {
            txtLate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is not written here, which is what lets the prompt return on a
                    // later Rate.Show.
                    dismiss();

                    if (notifyOnDismiss && dismissListener != null){
                        dismissListener.onDismissed();
                    }
                }
            });
        }
    }
}
