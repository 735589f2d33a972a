/*
 * Fragment version of the paged list base; its adapter is created and bound in onViewCreated, so
 * each new view gets a new one. Besides the page counter with rollback on error, it counts
 * requestData calls since the view was created, resetting the count in onDestroyView. It also
 * records whether the last refresh came from refreshAuto or from a user swipe. Its setListData can
 * discount header rows when deciding whether more pages exist.
 */
package com.common.base.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.common.base.BaseFragment;
import com.velvirio.core.util.Check;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseListFragment<Adapter extends BaseQuickAdapter> extends BaseFragment implements BaseList {

    /**
     * 获取 Adapter
     */
    public abstract Adapter getQuickAdapter();

    // 是否是刷新状态
    protected boolean isRefresh = true;

    // 当前数据的页数
    protected int page;

    // 刷新前的页数
    private int pageBeforeRefresh;

    /**
     * Null until onViewCreated; isPageNoData counts a null adapter as empty, and setListData then
     * does nothing.
     */
    protected Adapter rvAdapter;

    // 是否是切换标签自动刷新
    protected boolean isAutoRefresh = true;

    // 视图创建后的请求次数
    protected int refreshCount = 0;

    /**
     * 每页的数据大小
     */
    @Override
    public int getPageSize() {
        return BaseListHelper.resolvePageSize(this);
    }

    /**
     * 空白页面的 tip ⽂字
     */
    @Override
    public String getEmptyTip() {
        return BaseListHelper.resolveEmptyTip(this);
    }

    /**
     * 空白页面的图片
     */
    @Override
    public int getEmptyImgResId() {
        return BaseListHelper.resolveEmptyImgResId(this);
    }

    /**
     * 获取空⽩视图
     */
    @Override
    public View getEmptyView() {
        return BaseListHelper.createEmptyView(this);
    }

    /**
     * 获取 LayoutManager
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return BaseListHelper.createLayoutManager(this);
    }

    /**
     * 获取加载更多视图
     */
    public BaseLoadMoreView getLoadMoreView() {
        return BaseListHelper.createLoadMoreView(this);
    }

    /**
     * 列表的初始化
     */
    @Override
    public void initListView(BaseQuickAdapter adapter) {
        BaseListHelper.bindListView(this, adapter);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvAdapter = getQuickAdapter();

        initListView(rvAdapter);
    }

    @Override
    public void onRefresh() {
        // A swipe by the user marks the refresh as not automatic before requesting page 1.
        isAutoRefresh = false;
        requestData(true);
    }

    /**
     * 当前列表是否空白状态
     */
    public boolean isPageNoData() {
        return rvAdapter == null || rvAdapter.getData().size() == 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Starts the count again for the next view; requestData increments it on every request,
        // refresh or load-more.
        refreshCount = 0;
    }

    /**
     * 切换菜单自动刷新数据
     */
    public void refreshAuto() {
        isAutoRefresh = true;
        if (getRecyclerView() != null) {
            // The list is scrolled to the top first so the reloaded first page is what the user
            // sees.
            getRecyclerView().scrollToPosition(0);
        }
        requestData(true);
    }

    @Override
    public void requestData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        refreshCount++;
        if (isRefresh) {
            pageBeforeRefresh = page;
            page = 1;
        } else {
            page++;
        }
    }

    @Override
    public void requestOnCompleted() {
        BaseListHelper.stopRefreshing(this);
    }

    @Override
    public void requestOnError() {
        BaseListHelper.stopRefreshingAfterError(this);
        if (isRefresh) {
            page = pageBeforeRefresh;
        } else {
            page--;
        }
    }

    @Override
    public void requestOnStart() {
        BaseListHelper.startRefreshing(this);
    }

    public void setListData(List data) {
        setListData(data, 0);
    }

    /**
     * ignoreHeader is subtracted only when judging a load-more page: with page size 10 and
     * ignoreHeader 1, ten returned items count as 9, so load-more ends. On refresh, empty data
     * shows the empty view; otherwise load-more is marked complete whatever the size, so a short
     * first page still allows one more request. The one-argument overload passes 0.
     */
    public void setListData(List data, int ignoreHeader) {
        if (rvAdapter == null) return;
        BaseLoadMoreModule loadMoreModule = rvAdapter.getLoadMoreModule();
        if (isRefresh) {
            rvAdapter.setList(data);

            if (Check.isEmpty(data)) {
                rvAdapter.setEmptyView(getEmptyView());
            } else {
                loadMoreModule.loadMoreComplete();
            }
        } else {
            if (data != null && data.size() > 0) {
                rvAdapter.addData(data);
            }

            // Null data ends load-more without appending anything.
            if (data != null) {
                if (data.size() - ignoreHeader >= getPageSize()) {
                    loadMoreModule.loadMoreComplete();
                } else {
                    loadMoreModule.loadMoreEnd();
                }
            } else {
                loadMoreModule.loadMoreEnd();
            }
        }
    }
}
