/*
 * Contract shared by the activity and fragment list bases: the list supplies its views, page size,
 * empty view and load-more view, and receives the request life cycle. It extends OnRefreshListener
 * so BaseListHelper can register the list itself as the swipe-refresh listener.
 */
package com.common.base.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

public interface BaseList extends SwipeRefreshLayout.OnRefreshListener {

    /* 获取每页的数据的size*/
    int getPageSize();

    /* 获取空⽩视图的 tip ⽂字*/
    String getEmptyTip();

    /* 获取空⽩视图的 img */
    int getEmptyImgResId();

    /*获取当前列表的空⽩视图*/
    View getEmptyView();

    /* 获取 recyclerView 的 LayoutManager*/
    RecyclerView.LayoutManager getLayoutManager();

    /* 获取 RecyclerView*/
    RecyclerView getRecyclerView();

    /**
     * 获取 SwipeRefreshLayout
     */
    SwipeRefreshLayout getRefreshLayout();

    /* 获取当前列表的加载更多视图*/
    BaseLoadMoreView getLoadMoreView();

    /**
     * 列表的初始化
     */
    void initListView(BaseQuickAdapter adapter);

    /**
     * 通知请求列表数据
     */
    void requestData(boolean isRefresh);

    /**
     * 通知请求列表数据完成
     */
    void requestOnCompleted();

    /**
     * 通知请求列表数据错误
     */
    void requestOnError();

    /**
     * In both list bases this turns on the swipe-refresh spinner.
     */
    void requestOnStart();

}
