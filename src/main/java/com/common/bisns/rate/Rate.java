/*
 * Decides whether to show the RateApp rating dialog and, when it is not shown, whether to call the
 * caller's dismiss listener. The dialog is shown only when UtilsApp reports a connection and the
 * "Show_rate" preference is still false. RateApp sets that preference once the user picks a rating
 * answer.
 */
package com.common.bisns.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.common.utils.UtilsApp;
import com.prilaria.pdf.filereader.R;

public class Rate {

    /**
     * Defaults dismiss to true, so a skipped dialog still calls the listener.
     */
    public static void Show(final Context context, final int layoutMode, final onDismissDialog dismissListener){
        Show(context, layoutMode, true, dismissListener);
    }

    public static void Show(final Context context, final int layoutMode, final boolean dismiss, final onDismissDialog dismissListener){
        try {
            if (UtilsApp.isConnectionAvailable(context)) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

                // Already rated: with dismiss false the caller gets no callback on this path.
                if (!prefs.getBoolean("Show_rate", false)) {
                    Dialog dialog = new RateApp(context, context.getString(R.string.email_feedback),
                            context.getString(R.string.Title_email), layoutMode, dismiss, dismissListener);

                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    dialog.show();
                }else{
                    if (dismiss && dismissListener != null){
                        dismissListener.onDismissed();
                    }
                }

            }else{
                if (dismiss && dismissListener != null){
                    dismissListener.onDismissed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // On any exception the listener is called even when dismiss is false, so the caller is
            // not left waiting.
            if (dismissListener != null){
                dismissListener.onDismissed();
            }
        }
    }


    public interface onDismissDialog{
        void onDismissed();
    }

}
