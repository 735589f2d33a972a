/*
 * Default behavior shared by BaseListActivity and BaseListFragment, as static methods taking the
 * list. The value getters ignore their argument and return fixed defaults: page size 10, the
 * empty_img drawable, the no_content string, a vertical LinearLayoutManager and a new
 * CommonLoadMoreView. bindListView wires the refresh layout, the adapter and the load-more
 * callbacks. The refresh methods drive the spinner and the load-more footer as requests start,
 * finish or fail.
 */
package com.common.base.list;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;

/**
 * BaseList 的默认实现
 */
public final class BaseListHelper {

    public static int resolveEmptyImgResId(BaseList list) {
        return R.drawable.empty_img;
    }

    public static String resolveEmptyTip(BaseList list) {
        return AppModule.provideAppContext().getResources().getString(R.string.no_content);
    }

    /**
     * Built through the list's own getters, so a subclass that overrides getEmptyImgResId or
     * getEmptyTip changes the empty view.
     */
    public static View createEmptyView(BaseList list) {
        RvEmptyView emptyView = new RvEmptyView(AppModule.provideAppContext());
        emptyView.setImg(list.getEmptyImgResId());
        emptyView.setTip(list.getEmptyTip());
        return emptyView;
    }

    public static RecyclerView.LayoutManager createLayoutManager(BaseList list) {
        return new LinearLayoutManager(AppModule.provideAppContext());
    }

    public static BaseLoadMoreView createLoadMoreView(BaseList list) {
        return new CommonLoadMoreView();
    }

    public static int resolvePageSize(BaseList list) {
        return 10;
    }

    /**
     * Without a RecyclerView nothing is set up; without an adapter only the refresh layout is
     * wired. The refresh layout gets the list as its listener, so a swipe calls the list's
     * onRefresh.
     */
    public static void bindListView(BaseList list, BaseQuickAdapter adapter) {
        RecyclerView recyclerView = list.getRecyclerView();
        if (recyclerView == null) return;
        SwipeRefreshLayout refreshLayout = list.getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(AppModule.provideAppContext(), sg.bigo.ads.R.color.black));
            refreshLayout.setOnRefreshListener(list);
        }
        if (adapter == null) return;
        recyclerView.setLayoutManager(list.getLayoutManager());
        recyclerView.setAdapter(adapter);
        // Keeps header views visible together with the empty view.
        adapter.setHeaderWithEmptyEnable(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        // 设置加载更多 是否启用
        loadMoreModule.setEnableLoadMore(true);
        // 设置结束视图是否可点击重试
        loadMoreModule.setEnableLoadMoreEndClick(true);
        // 设置加载更多视图
        loadMoreModule.setLoadMoreView(list.getLoadMoreView());
        // 设置加载上拉监听
        loadMoreModule.setOnLoadMoreListener(() -> {
            // Reaching the end of the list asks for the next page through requestData(false).
            list.requestData(false);
        });
    }

    public static void stopRefreshing(BaseList list) {
        if (list.getRefreshLayout() != null) {
            list.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Behaves like stopRefreshing and also marks a pending load-more as failed; the page rollback
     * after an error is done by the caller.
     */
    public static void stopRefreshingAfterError(BaseList list) {
        if (list.getRefreshLayout() != null) {
            list.getRefreshLayout().setRefreshing(false);
        }
        RecyclerView recyclerView = list.getRecyclerView();
        // The adapter is read back from the RecyclerView, so this only acts after bindListView
        // attached a BaseQuickAdapter. The footer is marked failed only while a load-more is in
        // progress, so a failed refresh leaves it alone.
        if (recyclerView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            BaseLoadMoreModule loadMoreModule = ((BaseQuickAdapter) recyclerView.getAdapter()).getLoadMoreModule();
            if (loadMoreModule.isLoading()) {
                loadMoreModule.loadMoreFail();
            }
        }
    }

    public static void startRefreshing(BaseList list) {
        if (list.getRefreshLayout() != null) {
            list.getRefreshLayout().setRefreshing(true);
        }
    }


}
