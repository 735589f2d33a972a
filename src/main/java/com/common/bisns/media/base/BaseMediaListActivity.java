/*
 * Base for media list screens that shows an interstitial ad on creation and reports visible native
 * ads on each resume. Subclasses supply the RecyclerView and its BaseMediaListAdapter;
 * checkToInsertAd runs from the second resume onward, while the native ad report runs on every
 * resume through mHandler.
 */
package com.common.bisns.media.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseActivity;
import com.common.utils.AdDataHelper;
import com.common.utils.ViewHelper;
import com.velvirio.core.util.Check;

public abstract class BaseMediaListActivity extends BaseActivity {

    /**
     * True until the first onResume finishes, so the initial resume skips checkToInsertAd.
     */
    public boolean firstResume = true;

    /**
     * Returns early unless an adapter and RecyclerView exist, the adapter has data, the layout
     * manager is a LinearLayoutManager, some item is visible (neither position is -1), and both
     * visible adapter positions map to data positions that ViewHelper accepts.
     */
    public void checkToInsertAd() {
        BaseQuickAdapter adapter = getMediaAdapter();
        RecyclerView recyclerView = getRecyclerView();
        if (adapter == null || recyclerView == null) {
            return;
        }
        if (Check.isEmpty(adapter.getData())) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstAdapterPos = linearLayoutManager.findFirstVisibleItemPosition();
        int lastAdapterPos = linearLayoutManager.findLastVisibleItemPosition();
        if (firstAdapterPos == -1 || lastAdapterPos == -1) {
            return;
        }

        int firstDataPos = ViewHelper.getDataPosByAdapterPos(adapter, firstAdapterPos);
        int lastDataPos = ViewHelper.getDataPosByAdapterPos(adapter, lastAdapterPos);
        if (!ViewHelper.isDataPositionLegality(adapter, firstDataPos)) {
            return;
        }
        if (!ViewHelper.isDataPositionLegality(adapter, lastDataPos)) {
            return;
        }
    }

    public final void reportNativeAdFromHandler() {
        toReportNativeAd();
    }

    public abstract BaseMediaListAdapter getMediaAdapter();

    public abstract RecyclerView getRecyclerView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdDataHelper.showIntAdIfIntAdNotShown(this, "interstitial_media_list");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            checkToInsertAd();
        }
        toReportNativeAdWithHandler();
        firstResume = false;
    }

    public void toReportNativeAd() {
        ViewHelper.toReportNativeAd(getRecyclerView(), getPageName());
    }

    /**
     * Posts the report to mHandler instead of calling it directly, so it runs later from the
     * handler's queue rather than inside onResume.
     */
    public void toReportNativeAdWithHandler() {
        mHandler.post(this::reportNativeAdFromHandler);
    }
}
