package com.common.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.bisns.reader.ShortcutBroadcastReceive;
import com.common.bisns.splash.SplashActivity;
import com.common.kernel.browser.BrowserActivity;
import com.common.kernel.browser.OpenBrowserParams;
import com.common.network.api.ApiConstant;
import com.common.stats.ClickStats;
import com.common.stats.ad.AdStatsUtils;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;

/**
 * View helpers shared by the list, reader and home screens.
 */
public class ViewHelper {

    /**
     * Item view type of inline native ad rows in every list adapter.
     */
    private static final int ITEM_TYPE_AD = 101;

    /**
     * Data index of an adapter position, i.e. the position minus the header rows.
     */
    public static int getDataPosByAdapterPos(BaseQuickAdapter<?, ?> adapter, int adapterPos) {
        return adapterPos - adapter.getHeaderLayoutCount();
    }

    /**
     * Adapter position of a data index, i.e. the index plus the header rows.
     */
    public static int getAdapterPosByDataPos(BaseQuickAdapter<?, ?> adapter, int dataPos) {
        return dataPos + adapter.getHeaderLayoutCount();
    }

    /**
     * True when dataPos indexes an item of the adapter's data (not a header, footer or empty view).
     */
    public static boolean isDataPositionLegality(BaseQuickAdapter<?, ?> adapter, int dataPos) {
        return adapter != null && dataPos >= 0 && dataPos < adapter.getData().size();
    }

    /**
     * A centred grey "no content" text used as the empty view of short lists.
     */
    public static View getTextEmptyView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtil.dip2px(context, 24f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14f);
        textView.setTextColor(0xFF999999);
        textView.setText(R.string.no_content);
        return textView;
    }

    /**
     * Title bar colour of the reader by document type; other types keep blue_common.
     */
    public static int getTitleBackgroundColor(File file) {
        Context context = AppModule.provideAppContext();
        int colorRes = com.soldaren.admodule.R.color.blue_common;
        if (FileUtility.isWord(file)) {
            colorRes = R.color.title_word;
        } else if (FileUtility.isPpt(file)) {
            colorRes = R.color.title_ppt;
        } else if (FileUtility.isExcel(file)) {
            colorRes = R.color.title_excel;
        } else if (FileUtility.isPdf(file)) {
            colorRes = R.color.title_pdf;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Images and videos show a thumbnail of the file; every other file shows its type icon.
     */
    public static void setFileIcon(Context context, File file, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (file != null && (FileUtility.isImg(file) || FileUtility.isVideo(file))) {
            Glide.with(context).load(file).placeholder(DataHelper.getFileIcon(file)).into(imageView);
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(DataHelper.getFileIcon(file));
        }
    }

    /**
     * Asks the launcher to pin a shortcut that reopens file through SplashActivity (extra
     * "fileName" = the absolute path). ShortcutBroadcastReceive is told once it was pinned.
     */
    public static void onCreateShortcut(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ToastUtil.showToast("Your launcher does not support shortcuts.");
            return;
        }
        Intent launch = new Intent(context, SplashActivity.class);
        launch.setAction(Intent.ACTION_VIEW);
        launch.putExtra("fileName", file.getAbsolutePath());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String label = file.getName().isEmpty() ? file.getAbsolutePath() : file.getName();
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, file.getAbsolutePath())
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(IconCompat.createWithResource(context, DataHelper.getFileIcon(file)))
                .setIntent(launch)
                .build();

        // By action, not by class: the readers register ShortcutBroadcastReceive at runtime (no manifest entry)
        Intent callback = new Intent(ShortcutBroadcastReceive.ACTION_SHORTCUT).setPackage(context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                ShortcutBroadcastReceive.SHORTCUT_REQ_CODE, callback, flags);
        ShortcutManagerCompat.requestPinShortcut(context, info, pendingIntent.getIntentSender());
    }

    /**
     * Shows the mini-game icon; a tap is counted for pageName and opens the game page in the
     * in-app browser.
     */
    public static void processGameEntryView(final Activity activity, ImageView imageView, final String pageName) {
        if (activity == null || imageView == null) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(imageView).load(ApiConstant.GAME_IC_URL).into(imageView);
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ClickStats.onGameEntryClick(pageName);
                BrowserActivity.startCurrentActivity(activity,
                        OpenBrowserParams.OpenBrowserParamsBuilder.anOpenBrowserParams()
                                .withUrl(ApiConstant.GAME_URL).withIsShowTitle(false).build());
            }
        });
    }

    /**
     * Sizes a placeholder view to the status bar height.
     */
    public static void adaptViewPlaceHolderToStatusBar(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = StatusBarUtil.getStatusBarHeight(view.getContext());
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Reports one native ad impression for pageName per inline ad row that is currently on screen
     * and has ad content.
     */
    public static void toReportNativeAd(RecyclerView recyclerView, String pageName) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder == null || holder.getItemViewType() != ITEM_TYPE_AD) {
                continue;
            }
            boolean onScreen = child.getVisibility() == View.VISIBLE
                    && child.getHeight() > 0 && child.getLocalVisibleRect(rect);
            boolean hasContent = !(child instanceof ViewGroup) || hasVisibleDescendant((ViewGroup) child);
            if (onScreen && hasContent) {
                AdStatsUtils.onNativeAdShowSuccess(pageName);
            }
        }
    }

    private static boolean hasVisibleDescendant(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (!(view instanceof ViewGroup) || hasVisibleDescendant((ViewGroup) view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches the activity between portrait and landscape.
     */
    public static void toggleScreenOrientation(Activity activity) {
        if (activity == null) {
            return;
        }
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * VISIBLE becomes GONE; GONE or INVISIBLE becomes VISIBLE.
     */
    public static void toggleView(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends a tap to the centre of the field, which focuses it and brings up the keyboard as a
     * real touch would.
     */
    public static void simulateTouch(EditText editText) {
        if (editText == null) {
            return;
        }
        float x = editText.getWidth() / 2f;
        float y = editText.getHeight() / 2f;
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0);
        editText.dispatchTouchEvent(down);
        editText.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
