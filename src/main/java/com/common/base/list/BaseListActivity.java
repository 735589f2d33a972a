/*
 * Paged list activity whose adapter is created and bound in onCreate. A swipe refresh or a
 * load-more calls requestData, which here only moves the page counter. Loading that page and
 * reporting back through setListData plus requestOnCompleted or requestOnError is left to
 * subclasses. On error the counter is rolled back so the same page is asked for again. View and
 * default values come from BaseListHelper.
 */
package com.common.base.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.common.base.BaseActivity;

import java.util.List;

public abstract class BaseListActivity<Adapter extends BaseQuickAdapter> extends BaseActivity implements BaseList {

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

    protected Adapter adapter;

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindListView does nothing when getRecyclerView returns null at this point, so the
        // subclass's views must be ready once super.onCreate returns.
        adapter = getQuickAdapter();

        initListView(adapter);
    }

    @Override
    public void onRefresh() {
        requestData(true);
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Example: on page 3 a refresh saves 3 and sets page to 1, while a load-more sets it to 4;
        // requestOnError restores 3 in both cases, using the isRefresh flag set here.
        this.isRefresh = isRefresh;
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

    /**
     * On refresh the list is replaced and null or empty data shows the empty view. A short first
     * page, such as 7 items with page size 10, ends load-more, while a full page of 10 leaves it
     * open. On load-more, non-empty data is appended, and null data or fewer than getPageSize
     * items ends load-more.
     */
    public void setListData(List data) {
        if (adapter == null) return;
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        if (isRefresh) {
            adapter.setNewInstance(data);

            if (data == null || data.size() == 0) {
                adapter.setEmptyView(getEmptyView());
            } else {
                if (data.size() < getPageSize()) {
                    loadMoreModule.loadMoreEnd();
                } else {
                    loadMoreModule.loadMoreComplete();
                }
            }

        } else {
            if (data != null && data.size() > 0) {
                adapter.addData(data);
            }

            if (data != null && data.size() >= getPageSize()) {
                loadMoreModule.loadMoreComplete();
            } else {
                loadMoreModule.loadMoreEnd();
            }
        }
    }
}
