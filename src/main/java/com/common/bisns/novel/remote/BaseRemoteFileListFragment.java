/*
 * Shows a pull-to-refresh, paged list of remote novels and folders, with ad placeholder items
 * mixed into the list. requestData sends the sort, paging, parent, file type, directory and title
 * settings to NovelCloudViewModel. observeViewModel applies the list results it posts and may
 * insert an ad item at index 2 on a refresh. Taps open a chapter list or the reader. Download taps
 * go through an all-files-access check and then a login-dependent download dialog, and
 * pendingNovel carries the novel across the permission screen. Visible ad items are reported when
 * scrolling stops, on each resume and after each refresh.
 */
package com.common.bisns.novel.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.ad.AdManager;
import com.common.base.LoadResultCallback;
import com.common.base.list.BaseListFragment;
import com.common.base.list.NetErrorView;
import com.common.bisns.mobidriver.SelectFolderDownloadActivity;
import com.common.bisns.mobidriver.dialog.CloudDownloadDialog;
import com.common.bisns.mobidriver.dialog.CloudUnloginDownloadDialog;
import com.common.bisns.novel.NovelHelper;
import com.common.bisns.novel.opr.like.NovelLikeEvent;
import com.common.bisns.novel.opr.like.NovelLikeParams;
import com.common.bisns.novel.opr.report.ReportParams;
import com.common.bisns.novel.remote.chapter.ChapterListActivity;
import com.common.bisns.novel.remote.cmn.NovelCloudViewModel;
import com.common.bisns.novel.remote.cmn.NovelListAdapter;
import com.common.bisns.novel.remote.cmn.NovelListRequestParams;
import com.common.entity.novel.Novel;
import com.common.network.common.CommonParams;
import com.common.stats.NovelStats;
import com.common.stats.StatsUtil;
import com.common.utils.AdDataHelper;
import com.common.utils.PermissionUtils;
import com.common.utils.PreferencesUtil;
import com.common.utils.ViewHelper;
import com.common.utils.jump.JumpHelper;
import com.common.utils.jump.ReaderParams;
import com.common.view.dialog.ConfirmDialog;
import com.common.view.dialog.ReportDialog;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseRemoteFileListFragment extends BaseListFragment<NovelListAdapter> {
    /**
     * Set in onAttach by casting the context, so the host must be an Activity or the cast throws.
     * The permission request and the download dialogs use it.
     */
    public Activity activity;
    protected SwipeRefreshLayout refresh_layout;
    protected RecyclerView rv_list;
    /**
     * Created in observeViewModel during onViewCreated, so it is null before then; requestData
     * checks for this.
     */
    protected NovelCloudViewModel mViewModel;
    /**
     * Sent as the request title and compared with the search-title extra of each result, so only
     * the results for this fragment's own search are applied.
     */
    protected String title;
    /**
     * Default sort sent with every list request; onRefresh resets it to this value.
     */
    protected String mSortName = "weight";
    protected int mSortOrder = -1;
    /**
     * Registered anew in every onViewCreated and set to null in onDestroyView.
     */
    public ActivityResultLauncher<Intent> fileAccessLauncher;
    /**
     * The novel whose download waits on the permission screen; fileAccessLauncher's callback reads
     * it after returning.
     */
    public Novel pendingNovel;
    /**
     * Once true, checkToRefresh returns early, so it inserts at most one ad item while the flag
     * stays set.
     */
    public boolean nativeAdAdded;

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout from getLayoutId must contain refresh_layout and rv_list, because
        // onViewCreated calls rv_list at once without a null check.
        final View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        rv_list = view.findViewById(R.id.rv_list);
        return view;
    }

    public abstract int getLayoutId();

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();

    }

    @Override
    public void onFragmentResume(boolean isFirstResume, boolean isReloaded) {
        super.onFragmentResume(isFirstResume, isReloaded);
        // The first resume is left to the initial load, so the extra ad item is only considered on
        // later resumes; visible ads are reported on every resume.
        if (!isFirstResume) {
            checkToRefresh();
        }
        toReportNativeAdWithHandler();
    }

    /**
     * Puts one ad item into the visible part of the list. It returns without setting nativeAdAdded
     * when there is no data, no linear layout manager, or no valid visible range, so a later
     * resume can try again.
     */
    public void checkToRefresh() {
        if (rvAdapter == null || rv_list == null) {
            return;
        }
        if (Check.isEmpty(rvAdapter.getData())) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv_list.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int firstVisiblePos = llm.findFirstVisibleItemPosition();
        int lastVisiblePos = llm.findLastVisibleItemPosition();
        if (firstVisiblePos == -1 || lastVisiblePos == -1) {
            //该情况,两个值都会为-1
            return;
        }
        // Visible adapter positions are passed through ViewHelper to get data indices, which are
        // the indices that addData uses.
        int firstVisibleIndex = ViewHelper.getDataPosByAdapterPos(rvAdapter, firstVisiblePos);
        int lastVisibleIndex = ViewHelper.getDataPosByAdapterPos(rvAdapter, lastVisiblePos);
        if (!ViewHelper.isDataPositionLegality(rvAdapter, firstVisibleIndex) ||
                !ViewHelper.isDataPositionLegality(rvAdapter, lastVisibleIndex)) {
            return;
        }
        if (nativeAdAdded) {
            return;
        }
        Novel novel = Novel.newAdItem();
        // Five rows below the first visible item, but never past the row just after the last
        // visible one. Example: visible indices 3 to 6 give 8, which is capped at 7. Visible
        // indices 0 to 10 give 5.
        int finalInsertPos = firstVisibleIndex + 5;
        if (finalInsertPos > lastVisibleIndex + 1) {
            finalInsertPos = lastVisibleIndex + 1;
        }
        rvAdapter.addData(finalInsertPos, novel);
        nativeAdAdded = true;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the listeners below, because their callbacks call mViewModel.
        observeViewModel();
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                // Visible ad items are reported only when scrolling stops, not on every scrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toReportNativeAd();
                }
            }
        });
        // Load-more is not triggered when the first page does not fill the screen.
        rvAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        rvAdapter.setListener(new NovelListAdapter.NovelListListener() {
            @Override
            public void onClickDownload(Novel novel) {
                // Flagged items get the notice dialog instead of a download. Stats are recorded
                // only for real download requests.
                if (novel.isViolation()) {
                    showGotItDialog();
                } else {
                    requestDownload(novel);
                    StatsUtil.onDownloadNovelClick(novel.name);
                }
            }

            @Override
            public void onClickLike(boolean isLiked, Novel novel) {
                final NovelLikeParams params = new NovelLikeParams.Builder()
                        .id(novel.id)
                        .action(isLiked ? 1 : 2)
                        .novel(novel)
                        .build();
                mViewModel.likeOpr(params);
            }
        });

        // Android 11+: continue the pending download once all-files access is granted
        fileAccessLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // pendingNovel is read here because requestDownload stored it before the
                    // permission screen opened. If access is still denied, nothing happens.
                    if (Environment.isExternalStorageManager() && pendingNovel != null) {
                        showDownloadDialog((int) pendingNovel.id, pendingNovel.getNovelFileName());
                    }
                }
            }
        });

        rvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                Novel novel = rvAdapter.getData().get(position);
                // Ad rows are not clickable entries.
                if (novel.isAd()) {
                    return;
                }
                if (novel.isViolation()) {
                    showGotItDialog();
                } else {
                    openNovel(novel);
                    NovelStats.onClickNovel(novel.getNovelFileName(), true);
                }
            }
        });

        rvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                Novel novel = rvAdapter.getData().get(position);
                // Only the more icon opens the report dialog; other child views of the row are
                // ignored here.
                if (view.getId() == R.id.iv_more) {
                    ReportDialog dialog = new ReportDialog(getContext(), new ReportDialog.ReportListener() {
                        @Override
                        public void onDialogShow() {
                        }

                        @Override
                        public void onDialogClose() {
                        }

                        @Override
                        public void onReport(ReportDialog.ReportBean bean) {
                            CommonParams commonParams = new CommonParams();
                            // The report carries the item's track string and the current time, and
                            // is sent with type 2.
                            commonParams.track = novel.getTrackStr();
                            commonParams.timestamp = System.currentTimeMillis();
                            mViewModel.report(new ReportParams.Builder()
                                    .id(novel.id)
                                    .type(2)
                                    .reason(bean.getReason())
                                    .content(bean.getContent())
                                    .commonParams(commonParams)
                                    .build()
                            );
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public NovelListAdapter getQuickAdapter() {
        // Each call builds a new, empty adapter.
        return new NovelListAdapter();
    }

    /**
     * Subclasses may override.
     */
    public File getDownloadDir() {
        return NovelHelper.novelDir;
    }

    /**
     * Subclasses may override.
     */
    public int getFileType() {
        return 0;
    }

    /**
     * Subclasses may override.
     */
    public int getType() {
        return 0;
    }

    /**
     * Subclasses may override.
     */
    public long getParentId() {
        return 0L;
    }

    /**
     * Subclasses return false to stop the ad item at index 2 on refresh. checkToRefresh does not
     * read this flag.
     */
    public boolean isEnableNativeAd() {
        return true;
    }

    private void setEmptyErrorView() {
        // Replaces the empty view with an error view whose retry calls refreshAuto.
        rvAdapter.setEmptyView(createErrorView());
    }

    private View createErrorView() {
        NetErrorView errorView = new NetErrorView(AppModule.provideAppContext());
        errorView.setClick(new NetErrorView.NetErrorClick() {
            @Override
            public void tryAgain() {
                refreshAuto();
            }
        });
        return errorView;
    }

    private void observeViewModel() {
        // The factory always creates a plain NovelCloudViewModel. Because the provider is scoped
        // to this fragment, a recreated view gets the same instance back.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new NovelCloudViewModel();
            }
        }).get(NovelCloudViewModel.class);
        // The view model is also a lifecycle observer, tied to the view's lifecycle rather than
        // the fragment's.
        getViewLifecycleOwner().getLifecycle().addObserver(mViewModel);
        mViewModel.getNovelListLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<List<Novel>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<Novel>> listLoadResultCallback) {
                int resultCode = listLoadResultCallback.getResultCode();
                switch (resultCode) {
                    case 0:
                        // Code 0 shows the spinner only for automatic refreshes; a manual pull
                        // already shows it.
                        if (isRefresh && isAutoRefresh) {
                            refresh_layout.setRefreshing(true);
                        }
                        break;
                    case 1:
                        requestOnCompleted();
                        String title = listLoadResultCallback.getStringExtra(NovelCloudViewModel.KEY_SEARCH_TITLE);
                        // A result without a search-title extra is a normal list page.
                        if (title == null) {
                            final List<Novel> data = listLoadResultCallback.getData();
                            // Example: a refresh that returns 10 novels gets an ad item at index
                            // 2, so 11 rows reach setListData(data, 1). Lists with fewer than 2
                            // items and later pages get no ad item.
                            if (isRefresh && isEnableNativeAd() && data != null && data.size() >= 2) {
                                Novel novel;
                                if (AdManager.canNativeAdShow()) {
                                    novel = Novel.newAdItem();
                                } else {
                                    // When a native ad cannot show, an ad item already in the
                                    // current list is reused if AdDataHelper finds one; otherwise
                                    // a new one is made.
                                    novel = AdDataHelper.getNovelAdItem(rvAdapter.getData());
                                    if (novel == null) {
                                        novel = Novel.newAdItem();
                                    }
                                }
                                data.add(2, novel);
                                setListData(data, 1);
                            } else {
                                setListData(data);
                            }
                        } else if (TextUtils.equals(title, BaseRemoteFileListFragment.this.title)) {
                            List<Novel> data = listLoadResultCallback.getData();
                            setListData(data);
                        }
                        if (isRefresh) {
                            // Deferred through mHandler so reporting runs on a later message,
                            // after the new data has been handed to the adapter.
                            toReportNativeAdWithHandler();
                        }
                        break;
                    case 2:
                        requestOnError();
                        // Code 2 keeps the existing list and only shows a toast. Code 3 also
                        // replaces the empty view with the retry view.
                        ToastUtil.showToast(getContext(), AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                        break;
                    case 3:
                        requestOnError();
                        setEmptyErrorView();
                        break;
                }
            }
        });
        mViewModel.getLikeLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<Novel>>() {
            @Override
            public void onChanged(LoadResultCallback<Novel> novelLoadResultCallback) {
                int resultCode = novelLoadResultCallback.getResultCode();
                switch (resultCode) {
                    // Codes 2 and 3 redraw the row of the returned novel. Other codes are ignored.
                    case 2:
                    case 3:
                        Novel novel = novelLoadResultCallback.getData();
                        if (novel != null) {
                            // indexOf works on data indices, which are turned into an adapter
                            // position before notifying. A novel no longer in the list (-1) is
                            // skipped.
                            int pos = rvAdapter.getData().indexOf(novel);
                            if (pos >= 0) {
                                pos = ViewHelper.getAdapterPosByDataPos(rvAdapter, pos);
                                // The NovelLikeEvent payload asks for a partial rebind of the row
                                // rather than a full redraw.
                                rvAdapter.notifyItemChanged(pos, new NovelLikeEvent());
                            }
                        }
                        break;
                }
            }
        });
        mViewModel.getReportLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<JSONObject>>() {
            @Override
            public void onChanged(LoadResultCallback<JSONObject> jsonObjectLoadResultCallback) {
                jsonObjectLoadResultCallback.getResultCode();
            }
        });
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rv_list;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refresh_layout;
    }

    public void setSortName(String sortName) {
        this.mSortName = sortName;
    }

    public void setSortOrder(int sortOrder) {
        this.mSortOrder = sortOrder;
    }

    @Override
    public void requestData(boolean refresh) {
        // super.requestData runs first, so the request is built from the page value it has
        // updated.
        super.requestData(refresh);
        // Skipped while mViewModel is still null, that is, before onViewCreated has run
        // observeViewModel.
        if (mViewModel != null) {
            mViewModel.getNovelList(new NovelListRequestParams.Builder().page(page)
                    .pageSize(getPageSize()).sortName(mSortName).sortOrder(mSortOrder).parentId(getParentId())
                    .fileType(getFileType())
                    .downloadDir(getDownloadDir())
                    .title(title).build());
        }
    }

    @Override
    public void onRefresh() {
        // Sort settings go back to their defaults before super.onRefresh(), so any request that it
        // starts uses them.
        mSortName = "weight";
        mSortOrder = -1;
        super.onRefresh();
    }


    public void toReportNativeAd() {
        ViewHelper.toReportNativeAd(rv_list, getPageName());
    }

    public void toReportNativeAdWithHandler() {
        // Posted to mHandler instead of called directly, so it runs after the current callback has
        // finished.
        mHandler.post(() -> reportNativeAd());
    }

    private void reportNativeAd() {
        toReportNativeAd();
    }


    public final void openNovel(Novel novel) {
        if (novel == null) {
            return;
        }
        // Folders open their chapter list, keyed by name and id. Files open in the reader.
        if (novel.isFolder()) {
            ChapterListActivity.startCurrentActivity(getActivity(), novel.name, novel.id);
        } else {
            String inputPath;
            if (novel.isFirstLevel()) {
                // First-level items use their own stored path. Other items are looked up as
                // downloadDir plus the file name, e.g. dir /x/novels and name a.txt give
                // /x/novels/a.txt.
                inputPath = novel.getLocalStoragePathIfFirstLevel();
            } else {
                inputPath = getDownloadDir().getAbsolutePath() + File.separator + novel.getNovelFileName();
            }
            JumpHelper.jumpToReader(getActivity(), new ReaderParams.Builder()
                    .filePath(inputPath)
                    .downloadUrl(novel.downloadUrl)
                    .isFromCloud(true)
                    .size(novel.size)
                    .build()
            );
        }
    }

    public final void requestDownload(Novel novel) {
        // Stored before the permission request so fileAccessLauncher's callback can continue with
        // this novel if the permission screen is shown.
        pendingNovel = novel;
        PermissionUtils.requestAllFilesAccessPermission(activity, this, fileAccessLauncher, new PermissionUtils.IPermissionCallback() {
            @Override
            public void requestPermission() {
                // Called by PermissionUtils; shows the download dialog for the novel given to
                // requestDownload.
                showDownloadDialog((int) novel.id, novel.getNovelFileName());
            }
        });
    }

    public final void showDownloadDialog(int cloudId, final String bookName) {
        // Login state is read from preferences. Users who are not logged in only get the local
        // download choice.
        if (!PreferencesUtil.getBoolean(activity, PreferencesUtil.IS_LOGIN)) {
            CloudUnloginDownloadDialog dialog = new CloudUnloginDownloadDialog(activity);
            dialog.setOnClickListener(new CloudUnloginDownloadDialog.onBtnClickListener() {
                @Override
                public void chooseDownloadToLocal(CloudUnloginDownloadDialog dialog) {
                    SelectFolderDownloadActivity.startActivity(activity, bookName, cloudId, "",
                            2, 2);
                }
            }).show();
        } else {
            CloudDownloadDialog dialog = new CloudDownloadDialog(activity);
            dialog.setOnClickListener(new CloudDownloadDialog.onBtnClickListener() {
                @Override
                public void chooseDownloadToLocal(CloudDownloadDialog dialog) {
                    SelectFolderDownloadActivity.startActivity(activity, bookName, cloudId, "",
                            2, 2);
                }

                @Override
                public void chooseDownloadToPrivate(CloudDownloadDialog dialog) {
                    // The private choice differs from the local choice only in the last argument:
                    // 1 here, 2 there.
                    SelectFolderDownloadActivity.startActivity(activity, bookName, cloudId, "",
                            2, 1);
                }
            }).show();
        }
    }

    public final void showGotItDialog() {
        // A detached fragment has no activity to host the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        new ConfirmDialog(getActivity()).setPositiveText("GOT IT")
                .setSpecTitle().setNegativeGone().setMessageGone().setOnClickListener(new ConfirmDialog.onBtnClickListener() {
            @Override
            public void onPositiveClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The launcher belongs to the destroyed view; the next onViewCreated registers a new one.
        fileAccessLauncher = null;
    }
}
