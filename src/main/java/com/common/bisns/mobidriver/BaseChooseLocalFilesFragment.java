/*
 * Base list fragment for local files. It inflates a subclass layout and hands a RecyclerView with
 * a LocalFileFragmentAdapter and a SwipeRefreshLayout to BaseListFragment through the overridden
 * getters, plus an optional title bar with back and sort buttons. Tapping a row toggles its
 * checkbox in select mode, or otherwise opens the file, or a LocalFileListActivity for a
 * directory. Sorting runs on a background scheduler and puts ad items back at their old indices.
 * EventBus delete and rename events update rows in place, and resuming may insert one ad item near
 * the visible range. onDestroyView undoes the EventBus registration and cancels any pending sort.
 */
package com.common.bisns.mobidriver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.base.list.BaseListFragment;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
import com.common.bisns.mobidriver.adapters.LocalFileFragmentAdapter;
import com.common.bisns.novel.local.file.LocalFileListActivity;
import com.common.utils.DataHelper;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.common.view.pop.sort.SortMenusPop;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseChooseLocalFilesFragment extends BaseListFragment<LocalFileFragmentAdapter> {
    protected RecyclerView rvFileList;
    protected SwipeRefreshLayout refreshLayout;

    /**
     * Defaults 1 and 2 are restored by resetSortData on every refresh. Both are handed to
     * SortMenusPop and, through sortFileList, to FileUtility.getComparator.
     */
    protected int mSortType = 1;
    protected int mSortOrder = 2;
    /**
     * Holds the latest sort subscription so a new sort or onDestroyView can cancel it.
     */
    protected Disposable sortDisposable;
    /**
     * Set once checkToRefresh inserts an ad item; while it is true no further ad is inserted, and
     * this class never sets it back to false.
     */
    public boolean adInserted;

    @Override
    public String getPageName() {
        return "base_choose_local_files";
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public LocalFileFragmentAdapter getQuickAdapter() {
        return rvAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvFileList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    /**
     * Each view is looked up as optional, so a subclass layout without tv_title, iv_back or
     * iv_sort simply skips that part.
     */
    private void initTitleBar() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        setStatusBar();
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(getTitle());
        }

        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        ImageView ivSort = rootView.findViewById(R.id.iv_sort);
        if (ivSort != null) {
            ivSort.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The popup opens on the current type and order, and a choice goes through
                    // sortFileList, which also stores it.
                    SortMenusPop sortMenusPop = new SortMenusPop(getActivity(), mSortType, mSortOrder);
                    sortMenusPop.setListener(new SortMenusPop.MenuListener() {
                        @Override
                        public void onMenuItemClick(int sortType, int sortOrder) {
                            sortFileList(sortType, sortOrder);
                        }
                    });
                    sortMenusPop.showAsDropDown(ivSort);
                }
            });
        }
    }

    public abstract String getTitle();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter and views are built before super.onViewCreated so the overridden getters
        // already return them when the base class runs. getView() is non-null here because
        // onCreateView has returned.
        initListViewAndAdapter();
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if this subscriber is registered twice, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initTitleBar();
        // Load-more is also off for lists shorter than a page, and isEnableLoadMore returns false
        // unless a subclass overrides it.
        rvAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // 是否允许加载更多
        rvAdapter.getLoadMoreModule().setEnableLoadMore(isEnableLoadMore());
    }

    @Override
    public void requestData(boolean refresh) {
        super.requestData(refresh);
        if (refresh) {
            // A refresh forgets the last chosen sort, so the next popup opens on type 1 and order
            // 2.
            resetSortData();
        }
    }

    public void resetSortData() {
        mSortType = 1;
        mSortOrder = 2;
    }

    public void initListViewAndAdapter() {
        // Without a view nothing is built and rvAdapter stays null.
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        rvFileList = rootView.findViewById(R.id.rv_file_list);
        rvFileList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Ads are reported only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toReportNativeAd();
                }
            }
        });
        // Each call makes a new adapter over an empty list, so every new view starts with no rows.
        rvAdapter = new LocalFileFragmentAdapter(new ArrayList<>(), getPageName());
        rvAdapter.setFrom(getPageName());
        rvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final FileItem fileItem = (FileItem) ((LocalFileFragmentAdapter) getFragmentAdapter(BaseChooseLocalFilesFragment.this)).getData().get(position);
                if (((LocalFileFragmentAdapter) getAdapterForSelection(BaseChooseLocalFilesFragment.this)).isInSelectMode()) {
                    // In select mode a tap only toggles the row's cb_select checkbox and opens
                    // nothing.
                    CheckBox checkBox = view.findViewById(R.id.cb_select);
                    checkBox.toggle();
                } else {
                    File file = fileItem.file;
                    // Items with a null file do nothing. A missing path shows a toast, a regular
                    // file goes to openFile, and anything else that exists, such as a directory,
                    // opens LocalFileListActivity on its absolute path.
                    if (file != null) {
                        if (file.exists()) {
                            if (file.isFile()) {
                                openFile(file);
                            } else {
                                LocalFileListActivity.startCurrentActivity(getActivity(), file.getAbsolutePath());
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), "File not found");
                        }
                    }
                }
            }
        });
    }


    public boolean isEnableLoadMore() {
        return false;
    }

    /**
     * Inserts a single ad item near the visible rows. It returns early when the adapter or list is
     * missing, the data is empty, the layout manager is not linear, or nothing is visible (-1). It
     * also returns when either converted position fails ViewHelper.isDataPositionLegality or an ad
     * was already inserted.
     */
    public void checkToRefresh() {
        if (rvAdapter != null && rvFileList != null) {
            if (Check.isEmpty(rvAdapter.getData())) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = rvFileList.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int startPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (startPosition != -1 && endPosition != -1) {
                startPosition = ViewHelper.getDataPosByAdapterPos(rvAdapter, startPosition);
                endPosition = ViewHelper.getDataPosByAdapterPos(rvAdapter, endPosition);
                if (ViewHelper.isDataPositionLegality(rvAdapter, startPosition)
                        && ViewHelper.isDataPositionLegality(rvAdapter, endPosition) && !adInserted) {
                    // 插入一条广告，位置不超过可见区域末尾的下一项
                    FileItem fileItem = FileItem.newAdItem();
                    // The ad goes five rows below the first visible row, but no further than one
                    // past the last visible row. First 2 and last 4 give min(7, 5) = 5, and first
                    // 0 and last 10 also give 5.
                    int desPosition = startPosition + 5;
                    int maxPosition = endPosition + 1;
                    int position = desPosition > maxPosition ? maxPosition : desPosition;
                    rvAdapter.addData(position, fileItem);
                    adInserted = true;
                }
            }
        }
    }

    public void toReportNativeAdWithHandler() {
        // Posts the report to mHandler instead of running it inside onFragmentResume, so it runs
        // in a later message.
        mHandler.post(() -> reportNativeAdDelayed());
    }

    private void reportNativeAdDelayed() {
        toReportNativeAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        // ThreadMode.MAIN keeps this adapter change on the UI thread. Only the first item whose
        // file equals the event's file is removed.
        FileItem fileItem = findItemByFile(event.file);
        if (fileItem != null) {
            rvAdapter.remove(fileItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent event) {
        FileItem fileItem = findItemByFile(event.before);
        if (fileItem != null) {
            // The row keeps its position, and only its file reference is swapped.
            fileItem.file = event.after;
            int index = rvAdapter.getData().indexOf(fileItem);
            // Adapter positions count header views, so the data index is shifted by the header
            // count: index 3 with one header refreshes adapter position 4.
            rvAdapter.notifyItemChanged(index + rvAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Linear search over the adapter data using File.equals, which compares path names rather than
     * resolved files. Returns the first match, or null for a null file, an empty list or no match.
     */
    public FileItem findItemByFile(File file) {
        if (file == null) {
            return null;
        }
        List<FileItem> listData = getFragmentAdapter(this).getData();
        if (Check.isNotEmpty(listData)) {
            for (FileItem fileItem : listData) {
                if (fileItem.file != null && fileItem.file.equals(file)) {
                    return fileItem;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Disposing the sort keeps a late result from reaching setListData after the view is gone.
        disposeSortDisposable();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume(boolean lastFragmentPause, boolean firstResume) {
        super.onFragmentResume(lastFragmentPause, firstResume);
        // checkToRefresh runs only when lastFragmentPause is false, while the ad report is posted
        // on every resume.
        if (!lastFragmentPause) {
            checkToRefresh();
        }
        toReportNativeAdWithHandler();
    }

    public void openFile(File file) {
        OpenFileParams params = new OpenFileParams();
        params.sourcePage = getPageName();
        FileUtility.openFile(getActivity(), file, params);
    }

    public void disposeSortDisposable() {
        if (sortDisposable != null && !sortDisposable.isDisposed()) {
            sortDisposable.dispose();
        }
    }

    /**
     * The new type and order are stored even when nothing gets sorted, with no adapter or at most
     * one item, so the next popup shows them.
     */
    public void sortFileList(int sortType, int sortOrder) {
        mSortType = sortType;
        mSortOrder = sortOrder;
        if (rvAdapter == null) {
            return;
        }
        List<FileItem> fileList = getFragmentAdapter(this).getData();
        if (fileList.size() <= 1) {
            return;
        }
        // Cancels an earlier sort that is still running, so only the latest choice reaches the
        // list.
        disposeSortDisposable();
        Observable.create(new ObservableOnSubscribe<List<FileItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<FileItem>> e) throws Exception {
                        // Ads are keyed by their index in ascending order, since i only grows.
                        // Non-ad items without a file are dropped.
                        LinkedHashMap<Integer, FileItem> adFileMap = new LinkedHashMap<>();
                        List<File> fileArrayList = new ArrayList<>();
                        for (int i = 0; i < fileList.size(); i++) {
                            FileItem fileItem = fileList.get(i);
                            if (fileItem.isAd) {
                                adFileMap.put(i, fileItem);
                            } else {
                                if (fileItem.file != null) {
                                    fileArrayList.add(fileItem.file);
                                }
                            }
                        }
                        // The files are sorted and wrapped in new FileItems, then the ads are put
                        // back in ascending index order so earlier inserts do not shift later
                        // ones. For example, [A, ad, B, C] sorted to [C, B, A] gets its ad back at
                        // index 1: [C, ad, B, A].
                        Collections.sort(fileArrayList, FileUtility.getComparator(sortType, sortOrder));
                        List<FileItem> fileItemList =
                                DataHelper.convertToFileItemList(fileArrayList);
                        Set<Integer> keys = adFileMap.keySet();
                        for (Integer key : keys) {
                            // An ad whose index is not below the current size is left out: in [A,
                            // B, ad] the key is 2, the sorted list has size 2, so the ad is lost.
                            if (key < fileItemList.size()) {
                                fileItemList.add(key, adFileMap.get(key));
                            }
                        }
                        e.onNext(fileItemList);
                    }
                }).
                subscribeOn(VelvirioSchedulers.maxPriorityThread()).
                observeOn(VelvirioSchedulers.mainThread()).
                subscribe(new Observer<List<FileItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sortDisposable = d;
                    }

                    @Override
                    public void onNext(List<FileItem> fileItems) {
                        setFragmentListData(BaseChooseLocalFilesFragment.this, fileItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed sort is only printed, and the list keeps its current order.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * getFragmentAdapter and getAdapterForSelection both return this fragment's rvAdapter as a raw
     * BaseQuickAdapter.
     */
    public static BaseQuickAdapter getFragmentAdapter(BaseChooseLocalFilesFragment fragment) {
        return fragment.rvAdapter;
    }

    public static BaseQuickAdapter getAdapterForSelection(BaseChooseLocalFilesFragment fragment) {
        return fragment.rvAdapter;
    }

    /**
     * Takes a raw List so callers holding an untyped list, like the sort observer, can pass it
     * straight to setListData.
     */
    public static void setFragmentListData(BaseChooseLocalFilesFragment fragment, List list) {
        fragment.setListData(list);
    }

    /**
     * Delegates to ViewHelper with the list view and this page's name; it runs on idle scroll and
     * on each resume.
     */
    public void toReportNativeAd() {
        ViewHelper.toReportNativeAd(rvFileList, getPageName());
    }
}
