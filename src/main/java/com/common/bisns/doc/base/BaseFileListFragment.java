/*
 * Base fragment for screens that list files in a RecyclerView mixed with native ad items. It
 * inflates the layout chosen by the subclass and wires the title bar (title, back, sort popup) and
 * the adapter. It also listens on the default EventBus for file delete and rename events and
 * patches the list to match. Sorting runs on a worker thread, and ad items keep their indices
 * while file items are reordered. Resumes after the first re-bind visible ads or insert one, and
 * native ads are reported when scrolling stops and on every resume.
 */
package com.common.bisns.doc.base;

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
import com.common.ad.AdManager;
import com.common.base.list.BaseListFragment;
import com.common.bisns.doc.adapter.FileAdsFragmentAdapter;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFileListFragment extends BaseListFragment<FileAdsFragmentAdapter> {
    protected RecyclerView rvFileList;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Current sort field and order, handed to SortMenusPop so it opens with the active choice;
     * resetSortData puts both back to these starting values.
     */
    protected int mSortType = 1;
    protected int mSortOrder = 2;
    /**
     * Subscription of the running sort, kept so a newer sort or onDestroyView can cancel it.
     */
    protected Disposable sortDisposable;
    public abstract int getLayoutId();

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onFragmentResume(boolean isFirstResume, boolean isFromPause) {
        super.onFragmentResume(isFirstResume, isFromPause);

        // checkToRefresh is skipped on the first resume and runs on every later one.
        if (!isFirstResume) {
            checkToRefresh();
        }

        toReportNativeAdWithHandler();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before super.onViewCreated so that the fields returned by getRecyclerView,
        // getQuickAdapter and getRefreshLayout are already set when the base class may read them.
        initListViewAndAdapter();

        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        initTitleBar();

        rvAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        // isEnableLoadMore returns false here, so load-more stays off unless a subclass overrides
        // it.
        rvAdapter.getLoadMoreModule().setEnableLoadMore(isEnableLoadMore());
    }

    @Override
    public void setListData(List list, int pageSize) {
        super.setListData(list, pageSize);

        // Re-applies the subclass's load-more choice after every list update.
        rvAdapter.getLoadMoreModule().setEnableLoadMore(isEnableLoadMore());
    }

    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void requestData(boolean isRefresh) {
        super.requestData(isRefresh);

        // A refresh puts the sort selection back to its defaults, so the next popup opens with
        // them.
        if (isRefresh) {
            resetSortData();
        }
    }

    public void resetSortData() {
        mSortType = 1;
        mSortOrder = 2;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvFileList;
    }

    @Override
    public FileAdsFragmentAdapter getQuickAdapter() {
        return rvAdapter;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    private void initTitleBar() {
        View contentView = getView();
        if (contentView == null) {
            return;
        }
        setStatusBar();
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(getTitle());
        }
        ImageView ivBack = contentView.findViewById(R.id.iv_back);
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

        ImageView ivSort = contentView.findViewById(R.id.iv_sort);
        if (ivSort != null) {
            ivSort.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The popup shows the current field and order, and the picked pair goes to
                    // sortFileList.
                    SortMenusPop sortMenusPop = new SortMenusPop(getActivity(), mSortType, mSortOrder);
                    sortMenusPop.setListener(new SortMenusPop.MenuListener() {
                        @Override
                        public void onMenuItemClick(int sortField, int sortRule) {
                            sortFileList(sortField, sortRule);
                        }
                    });

                    sortMenusPop.showAsDropDown(ivSort);
                }
            });
        }
    }

    /**
     * Takes the visible range from the LinearLayoutManager and maps it to data positions through
     * ViewHelper, which accounts for adapter header rows. It returns early on empty data, a layout
     * manager of another type or an invalid position. Visible ad items are re-bound only when
     * AdManager.canNativeAdShow allows; if none is visible, one new ad item is inserted.
     */
    public void checkToRefresh() {
        if (rvAdapter == null || rvFileList == null) {
            return;
        }

        List<FileItem> dataList = rvAdapter.getData();
        if (Check.isEmpty(dataList)) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = rvFileList.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutMgr = (LinearLayoutManager) layoutManager;
        int firstAdapterPos = layoutMgr.findFirstVisibleItemPosition();
        int lastAdapterPos = layoutMgr.findLastVisibleItemPosition();
        if (firstAdapterPos == RecyclerView.NO_POSITION || lastAdapterPos == RecyclerView.NO_POSITION) {
            return;
        }

        int firstDataPos = ViewHelper.getDataPosByAdapterPos(rvAdapter, firstAdapterPos);
        int lastDataPos = ViewHelper.getDataPosByAdapterPos(rvAdapter, lastAdapterPos);
        if (!ViewHelper.isDataPositionLegality(rvAdapter, firstDataPos)
                || !ViewHelper.isDataPositionLegality(rvAdapter, lastDataPos)) {
            return;
        }

        boolean foundAd = false;
        // Both ends were checked as legal data positions, so every index in this range exists in
        // dataList.
        for (int dataPos = firstDataPos; dataPos <= lastDataPos; dataPos++) {
            // notifyItemChanged needs the adapter position, which includes header rows, not the
            // data index.
            int adapterPos = ViewHelper.getAdapterPosByDataPos(rvAdapter, dataPos);
            FileItem fileItem = dataList.get(dataPos);
            if (fileItem.isAd) {
                if (AdManager.canNativeAdShow()) {
                    rvAdapter.notifyItemChanged(adapterPos);
                }
                foundAd = true;
            }
        }

        // No ad among the visible items: insert one, at most right after the last visible item
        if (!foundAd) {
            FileItem fileItem = FileItem.newAdItem();

            // Five data positions below the first visible one, but never past the slot right after
            // the last visible item. For example, with first 3 and last 6, 3 + 5 = 8 exceeds 7, so
            // the ad goes in at 7; with first 3 and last 12 it goes in at 8.
            int toInsertAdPosition = firstDataPos + 5;
            if (toInsertAdPosition > lastDataPos + 1) {
                toInsertAdPosition = lastDataPos + 1;
            }
            rvAdapter.addData(toInsertAdPosition, fileItem);
        }
    }

    public void initListViewAndAdapter() {
        View contentView = getView();
        if (contentView == null) {
            return;
        }

        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        rvFileList = contentView.findViewById(R.id.rv_file_list);
        // Ads are reported once a scroll settles to idle, not on each onScrolled step.
        rvFileList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toReportNativeAd();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter starts empty, and the page name is given both to the constructor and to
        // setFrom.
        rvAdapter = new FileAdsFragmentAdapter(new ArrayList<>(), getPageName());
        rvAdapter.setFrom(getPageName());

        rvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FileItem fileItem = rvAdapter.getData().get(position);
                // In select mode a tap toggles the row's checkbox instead of opening anything.
                if (rvAdapter.isInSelectMode()) {
                    CheckBox checkBox = view.findViewById(R.id.cb_select);
                    checkBox.toggle();
                } else {
                    // Regular files open through openFile, and directories open
                    // LocalFileListActivity at their path. A missing file shows a toast, and items
                    // with no file do nothing.
                    File file = fileItem.file;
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

    /**
     * Calls toReportNativeAd directly with no delay of its own; toReportNativeAdWithHandler is
     * what posts it to mHandler.
     */
    private void reportNativeAdDelayed() {
        toReportNativeAd();
    }

    public void openFile(File file) {
        OpenFileParams openFileParams = new OpenFileParams();
        openFileParams.sourcePage = getPageName();
        FileUtility.openFile(getActivity(), file, openFileParams);
    }

    /**
     * Linear scan comparing with File.equals, returning the first match. It returns null for a
     * null argument or when nothing matches.
     */
    public FileItem findItemByFile(File mFile) {
        if (mFile == null) {
            return null;
        }
        List<FileItem> itemList = rvAdapter.getData();
        if (Check.isNotEmpty(itemList)) {
            for (FileItem fileItem : itemList) {
                if (fileItem.file != null && fileItem.file.equals(mFile)) {
                    return fileItem;
                }
            }
        }
        return null;
    }

    public void disposeSortDisposable() {
        if (sortDisposable != null && !sortDisposable.isDisposed()) {
            sortDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        // Cancels an unfinished sort so its result is not applied after the view is gone.
        disposeSortDisposable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        // Runs on the main thread, so removing from the adapter is done where the view expects it.
        FileItem removeItem = findItemByFile(event.file);
        if (removeItem != null) {
            rvAdapter.remove(removeItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent event) {
        FileItem fileItem = findItemByFile(event.before);
        if (fileItem != null) {
            // The item is updated in place, so its list position is kept after the rename.
            fileItem.file = event.after;
            int index = rvAdapter.getData().indexOf(fileItem);
            // indexOf gives a data index, and adding the header count turns it into the adapter
            // position to re-bind.
            rvAdapter.notifyItemChanged(index + rvAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Stores the chosen field and order even when nothing is sorted, which happens with no adapter
     * or with at most one item. Any earlier sort still running is cancelled first. The work runs
     * on VelvirioSchedulers.maxPriorityThread and the result is delivered on the main thread.
     */
    public void sortFileList(final int sortType, final int sortOrder) {
        this.mSortType = sortType;
        this.mSortOrder = sortOrder;

        if (rvAdapter == null) {
            return;
        }
        List<FileItem> items = rvAdapter.getData();
        if (items.size() <= 1) {
            return;
        }
        disposeSortDisposable();

        Observable.create(new ObservableOnSubscribe<List<FileItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<FileItem>> emitter) throws Exception {

                        // Ads keep their original positions; only file items are sorted
                        Map<Integer, FileItem> adList = new LinkedHashMap<>();
                        // Each ad is saved with its index in the original list, in ascending
                        // order.
                        List<File> fileList = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            FileItem fileItem = items.get(i);
                            if (fileItem.isAd) {
                                adList.put(i, fileItem);
                            } else {
                                // File items whose file is null are not put back into the sorted
                                // result.
                                if (fileItem.file != null) {
                                    fileList.add(fileItem.file);
                                }
                            }
                        }

                        // FileUtility.getComparator builds the ordering from the same field and
                        // order values the sort popup reports.
                        Collections.sort(fileList, FileUtility.getComparator(sortType, sortOrder));
                        List<FileItem> fileItems = DataHelper.convertToFileItemList(fileList);

                        // Ads are put back in ascending index order, so each lands at its old
                        // index among the sorted files. For example, with ads at 1 and 4 among
                        // four files [a,b,c,d], inserting at 1 gives five items and 4 < 5 allows
                        // the second, giving [a,ad,b,c,ad,d]. Only ads whose index is below the
                        // list's current size are re-inserted.
                        for (Integer keyPos : adList.keySet()) {
                            if (keyPos < fileItems.size()) {
                                FileItem fileItem = adList.get(keyPos);
                                fileItems.add(keyPos, fileItem);
                            }
                        }

                        emitter.onNext(fileItems);
                    }
                }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<FileItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so the next sort or onDestroyView can cancel this one.
                        sortDisposable = d;
                    }

                    @Override
                    public void onNext(List<FileItem> sortedFileList) {
                        // Replaces the adapter data on the main thread, so load-more is set again
                        // through the setListData override.
                        setListData(sortedFileList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only printed and the list stays as it was.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void toReportNativeAd() {
        ViewHelper.toReportNativeAd(rvFileList, getPageName());
    }

    public void toReportNativeAdWithHandler() {

        // Posting defers the report to a later message on mHandler instead of running it inside
        // onFragmentResume.
        mHandler.post(() -> {
            reportNativeAdDelayed();
        });
    }

}
