/*
 * Shows bookmarked files as a list with loading, error and empty states. onViewCreated builds the
 * view model, subscribes to its live data and then calls refreshAuto. A refresh request reaches
 * requestData, which asks the view model to reload. The observer maps result code 0, 1 or 2 to the
 * base class's start, completed or error handling, and keeps an ad item in the list across
 * refreshes.
 */
package com.common.bisns.doc.br;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.LoadResultCallback;
import com.common.bisns.doc.adapter.FileAdsFragmentAdapter;
import com.common.bisns.doc.base.BaseFileListFragment;
import com.common.bisns.doc.cmn.FileItem;
import com.common.utils.AdDataHelper;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BookmarkFragment extends BaseFileListFragment {
    /**
     * Assigned in initViewModel; requestData dereferences it, so no refresh may reach requestData
     * before onViewCreated has run.
     */
    public BookmarkViewModel viewModel;

    @Override
    public String getPageName() {
        return "bookmark";
    }

    @Override
    public String getTitle() {
        return "Bookmark Files";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_list_with_loading;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
        refreshAuto();
    }

    @Override
    public void requestData(boolean refresh) {
        super.requestData(refresh);

        // Only refresh requests reach the view model, which rereads the whole bookmark list in one
        // query.
        if (refresh) {
            viewModel.getBookmarkFileList();
        }
    }

    private void initViewModel() {
        // The factory builds the view model through its no-argument constructor. It is only used
        // when this fragment has no stored BookmarkViewModel, so a recreated fragment gets the
        // existing instance back.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new BookmarkViewModel();
            }
        }).get(BookmarkViewModel.class);
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);


        // Delivery is tied to the view lifecycle and stops when the view is destroyed; a value
        // already held is delivered on registration, so a retained result repaints a new view.
        viewModel.getBookmarkLiveData().observe(getViewLifecycleOwner(),
                new Observer<LoadResultCallback<List<FileItem>>>() {
                    @Override
                    public void onChanged(LoadResultCallback<List<FileItem>> callback) {
                        final int resultCode = callback.getResultCode();

                        // 0: loading, 1: loaded, 2: failed
                        switch (resultCode) {
                            case 0: {
                                // The loading state starts the base class's loading UI only when
                                // the refresh was automatic.
                                if (isAutoRefresh) {
                                    requestOnStart();
                                }
                                break;
                            }
                            case 1: {
                                requestOnCompleted();

                                List<FileItem> dataList = callback.getData();

                                // A refreshed, non-empty list that has no ad reuses the ad item
                                // now in the adapter. For example, if the adapter shows five files
                                // plus an ad and the new list holds three files, that ad is
                                // inserted into the three files before they are shown.
                                if (isRefresh && Check.isNotEmpty(dataList) && !AdDataHelper.haveAd(dataList)) {
                                    final List<FileItem> adDataList = rvAdapter.getData();
                                    final FileItem adFileData = AdDataHelper.getAdItem(adDataList);
                                    if (adFileData != null) {
                                        AdDataHelper.toInsertAd(dataList, adFileData);
                                    }
                                    setListData(dataList);
                                } else {
                                    setListData(dataList);
                                }

                                toReportNativeAdWithHandler();
                                break;
                            }
                            case 2: {
                                requestOnError();
                                // On failure an empty page gets the empty view, while a page that
                                // still has items keeps them and shows only an error toast.
                                if (isPageNoData()) {
                                    ((FileAdsFragmentAdapter) rvAdapter).setEmptyView(getEmptyView());
                                } else {
                                    ToastUtil.showToast(R.string.tip_loading_error);
                                }
                            }
                        }
                    }
                });
    }

}
