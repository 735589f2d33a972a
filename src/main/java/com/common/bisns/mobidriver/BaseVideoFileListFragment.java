/*
 * Pages a video list from MobiDriverViewModel into a VideoListAdapter, adds a native-ad row on
 * refresh, and handles like, report and download actions from the rows. requestData builds
 * VideoListRequestParams from the page, sort, parent id, file type, download directory and title.
 * Results come back through LiveData observers registered in onViewCreated, and each result code
 * maps to list data, a toast or a retry view. A download click stores selectedVideo, requests
 * all-files access through storageLauncher, then opens the sharpness dialog. For a logged-in user
 * it first fetches user info to supply the capacity; otherwise the capacity is 0. Subclasses
 * supply the layout and may override the file type, parent id, directory and ad switch.
 */
package com.common.bisns.mobidriver;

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
import com.common.bisns.mobidriver.adapters.VideoListAdapter;
import com.common.bisns.mobidriver.cmn.VideoListRequestParams;
import com.common.bisns.mobidriver.dialog.CloudDownloadDialog;
import com.common.bisns.mobidriver.dialog.CloudUnloginDownloadDialog;
import com.common.bisns.mobidriver.dialog.SharpnessDownloadDialog;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.bisns.novel.opr.like.NovelLikeEvent;
import com.common.bisns.novel.opr.like.NovelLikeParams;
import com.common.bisns.novel.opr.report.ReportParams;
import com.common.bisns.novel.remote.chapter.ChapterListActivity;
import com.common.bisns.novel.remote.cmn.NovelCloudViewModel;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.UserInfo;
import com.common.entity.mobidriver.UserPropertyInfo;
import com.common.entity.mobidriver.VideoDownInfo;
import com.common.entity.mobidriver.VideoInfo;
import com.common.entity.mobidriver.VideoResult;
import com.common.entity.novel.Novel;
import com.common.network.common.CommonParams;
import com.common.stats.StatsUtil;
import com.common.utils.AdDataHelper;
import com.common.utils.PermissionUtils;
import com.common.utils.PreferencesUtil;
import com.common.utils.ViewHelper;
import com.common.view.dialog.ReportDialog;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses must supply getLayoutId, and that layout must contain views with ids refresh_layout
 * and rv_list, because onCreateView, the list observers and the scroll listener use them without
 * null checks.
 */
public abstract class BaseVideoFileListFragment extends BaseListFragment<VideoListAdapter> {
    /**
     * Sent as the title in each request, and also used to accept a search result only when the
     * result's search title equals this value.
     */
    protected String title;
    protected NovelCloudViewModel mViewModel;
    protected MobiDriverViewModel mobiDriverViewModel;
    protected SwipeRefreshLayout refresh_layout;
    protected RecyclerView rv_list;
    /**
     * Default sort sent with every request. onRefresh restores it, so a sort set through
     * setSortName is dropped by a pull-to-refresh.
     */
    protected String mSortName = "weight";
    protected int mSortOrder = -1;

    public Activity attachedActivity;

    /**
     * Holds the video being downloaded across the asynchronous permission and user-info steps.
     * handleUserResult clears it after opening the dialog, but the not-logged-in path leaves it
     * set.
     */
    public VideoInfo selectedVideo;
    /**
     * Registered in onViewCreated and set to null in onDestroyView. A download click after the
     * view is destroyed therefore passes null to PermissionUtils.
     */
    public ActivityResultLauncher<Intent> storageLauncher;

    public File getDownloadDir() {
        return VideoHelper.videoDir;
    }

    public int getFileType() {
        return 3;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so this fragment can only attach to an Activity host.
        // Dialogs and SelectFolderDownloadActivity launches use this reference.
        attachedActivity = (Activity) context;
        // Each attach starts paging again from the first page.
        page = 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates getLayoutId() without attaching it to the container; the fragment manager adds
        // the returned root itself.
        View root = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
        refresh_layout = root.findViewById(R.id.refresh_layout);
        rv_list = root.findViewById(R.id.rv_list);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        storageLauncher = null;
    }

    /**
     * Must run after the view exists, because getViewLifecycleOwner throws before onCreateView
     * returns a view. Observers are tied to the view lifecycle, so they are removed when the view
     * is destroyed and added again on the next onViewCreated.
     */
    private void initViewModels() {
        // The factory runs only when the fragment's ViewModelStore has no instance yet; later
        // calls return the stored NovelCloudViewModel.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new NovelCloudViewModel();
            }
        }).get(NovelCloudViewModel.class);
        // Each ViewModel is also added as an observer of the view lifecycle, so it receives that
        // lifecycle's events.
        getViewLifecycleOwner().getLifecycle().addObserver(mViewModel);
        mobiDriverViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);
        getViewLifecycleOwner().getLifecycle().addObserver(mobiDriverViewModel);
        mobiDriverViewModel.getVideoListLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<VideoResult>>() {
            @Override
            public void onChanged(LoadResultCallback<VideoResult> result) {
                // Result code 0 means loading, 1 means data arrived, 2 shows the server-error
                // toast and 3 shows the retry view; any other code is ignored.
                switch (result.getResultCode()) {
                    case 0:
                        //正在加载
                        if (isRefresh && isAutoRefresh) {
                            // Only an automatic refresh shows the spinner here. A manual swipe
                            // already shows it.
                            refresh_layout.setRefreshing(true);
                        }
                        break;
                    case 1:
                        requestOnCompleted();
                        // A null search title means a normal list result. A non-null one is
                        // applied only when it equals this fragment's title.
                        String searchTitle = result.getStringExtra(NovelCloudViewModel.KEY_SEARCH_TITLE);
                        if (searchTitle == null) {
                            VideoResult videoResult = result.getData();
                            if (videoResult == null) {
                                // A null VideoResult is passed on as null list data and returns
                                // early, which also skips the ad report below.
                                setListData(null);
                                return;
                            }
                            List<VideoInfo> list = videoResult.getList();
                            //插入广告
                            if (isRefresh && isEnableNativeAd() && list != null && list.size() >= 2) {
                                // On refresh with ads enabled and at least two items, an ad row is
                                // inserted at index 2, so a 10-item page becomes 11 with the ad
                                // third. AdDataHelper is given the data still shown, because
                                // setListData has not run yet.
                                VideoInfo adVideoInfo;
                                if (AdManager.canNativeAdShow()) {
                                    adVideoInfo = VideoInfo.newAdItem();
                                } else {
                                    adVideoInfo = AdDataHelper.getVideoAdItem(rvAdapter.getData());
                                    if (adVideoInfo == null) {
                                        adVideoInfo = VideoInfo.newAdItem();
                                    }
                                }
                                list.add(2, adVideoInfo);
                                // Only this branch passes the extra argument 1 to setListData, so
                                // that overload handles the page that now holds the inserted ad
                                // row.
                                setListData(list, 1);
                            } else {
                                setListData(list);
                            }
                        } else if (TextUtils.equals(searchTitle, title)) {
                            // Search results are shown as they arrive, with no ad row inserted.
                            // Results whose title does not match are ignored.
                            List<VideoInfo> list = result.getData().getList();
                            setListData(list);
                        }
                        // Runs for any refresh result that reaches here, including ignored search
                        // results. The report is posted so it runs after this callback returns.
                        if (isRefresh) {
                            toReportNativeAdWithHandler();
                        }
                        break;
                    case 2:
                        requestOnError();
                        ToastUtil.showToast(getContext(), AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                        break;
                    case 3:
                        requestOnError();
                        showNetErrorView();
                        break;
                    default:
                        break;
                }
            }
        });
        mViewModel.getLikeLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<Novel>>() {
            @Override
            public void onChanged(LoadResultCallback<Novel> result) {
                switch (result.getResultCode()) {
                    // For codes 2 and 3 the affected item is refreshed so its like state is
                    // redrawn.
                    case 2:
                    case 3:
                        Novel novel = result.getData();
                        if (novel != null) {
                            // The item is found with indexOf, so matching depends on equals.
                            // ViewHelper then converts the data index to the adapter position.
                            int itemIndex = rvAdapter.getData().indexOf(novel);
                            if (itemIndex >= 0) {
                                int adapterPos = ViewHelper.getAdapterPosByDataPos(rvAdapter, itemIndex);
                                // Passing a NovelLikeEvent payload makes RecyclerView rebind that
                                // row with payloads instead of doing a full rebind.
                                rvAdapter.notifyItemChanged(adapterPos, new NovelLikeEvent());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mViewModel.getReportLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<JSONObject>>() {
            @Override
            public void onChanged(LoadResultCallback<JSONObject> result) {
                result.getResultCode();
            }
        });
        // User info is requested only by the download flow; handleUserResult turns its result into
        // the sharpness dialog.
        mobiDriverViewModel.getUserLiveData().observe(getViewLifecycleOwner(), result -> handleUserResult(result));
    }

    /**
     * Code 1 opens the sharpness dialog for selectedVideo, then clears it, only when selectedVideo,
     * User, UserInfo and the property are all non-null. Otherwise nothing is shown. Codes 2 and 3
     * only toast.
     */
    private void handleUserResult(LoadResultCallback result) {
        switch (result.getResultCode()) {
            case 1:
                User userData = (User) result.getData();
                if (userData != null && selectedVideo != null) {
                    UserInfo info = userData.getUser();
                    if (info != null) {
                        UserPropertyInfo propertyInfo = info.getProperty();
                        if (propertyInfo != null) {
                            showSharpnessDialog(propertyInfo.getCapacity(), selectedVideo);
                            selectedVideo = null;
                        }
                    }
                }
                break;
            case 2:
                ToastUtil.showToast(attachedActivity, AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                break;
            case 3:
                ToastUtil.showToast(attachedActivity, AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return "base_video_file_list";
    }

    public abstract int getLayoutId();

    /**
     * Only a non-null video whose file type is exactly 2 opens the chapter list; every other type
     * does nothing.
     */
    public final void openChapterList(VideoInfo video) {
        if (video == null) {
            return;
        }
        if (video.getFile_type() != null
                && video.getFile_type() == 2) {
            ChapterListActivity.startCurrentActivity(getActivity(), video.getName(), video.getId(), 1);
        }
    }

    /**
     * Built with the application context. Its retry button calls refreshAuto, which requests the
     * list again.
     */
    public final View createNetErrorView() {
        NetErrorView errorView = new NetErrorView(AppModule.provideAppContext());
        errorView.setClick(new NetErrorView.NetErrorClick() {
            @Override
            public void tryAgain() {
                refreshAuto();
            }
        });
        return errorView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rv_list;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refresh_layout;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    /**
     * checkToRefresh runs only when isShowHintValid is false, but the native-ad report is posted
     * on every resume.
     */
    @Override
    public void onFragmentResume(boolean isShowHintValid, boolean isFragmentValid) {
        super.onFragmentResume(isShowHintValid, isFragmentValid);
        if (!isShowHintValid) {
            checkToRefresh();
        }
        toReportNativeAdWithHandler();
    }

    /**
     * Returns early when the adapter or list is missing, the data is empty, the layout manager is
     * not a LinearLayoutManager, or no item is visible. Otherwise it converts the first and last
     * visible adapter positions to data positions and checks them with ViewHelper.
     */
    public void checkToRefresh() {
        if (rvAdapter == null || rv_list == null) {
            return;
        }
        if (Check.isEmpty(rvAdapter.getData())) {
            return;
        }
        RecyclerView.LayoutManager layoutMgr = rv_list.getLayoutManager();
        if (!(layoutMgr instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llLayoutMgr = (LinearLayoutManager) layoutMgr;
        int firstVisibleItemPos = llLayoutMgr.findFirstVisibleItemPosition();
        int lastVisibleItemPos = llLayoutMgr.findLastVisibleItemPosition();
        if (firstVisibleItemPos == RecyclerView.NO_POSITION
                || lastVisibleItemPos == RecyclerView.NO_POSITION) {
            return;
        }
        firstVisibleItemPos = ViewHelper.getDataPosByAdapterPos(rvAdapter, firstVisibleItemPos);
        lastVisibleItemPos = ViewHelper.getDataPosByAdapterPos(rvAdapter, lastVisibleItemPos);
        // Checks the last position only if the first one is legal.
        if (ViewHelper.isDataPositionLegality(rvAdapter, firstVisibleItemPos)) {
            ViewHelper.isDataPositionLegality(rvAdapter, lastVisibleItemPos);
        }
    }

    /**
     * Default parent id sent with every request; subclasses can override it to list another
     * folder.
     */
    public long getParentId() {
        return 0L;
    }

    /**
     * Base bookkeeping runs first, so the page sent below already reflects this refresh or
     * load-more. Requests made before onViewCreated creates the ViewModel are skipped.
     */
    @Override
    public void requestData(boolean isRefresh) {
        super.requestData(isRefresh);
        if (mobiDriverViewModel != null) {
            VideoListRequestParams params = new VideoListRequestParams.Builder()
                    .page(this.page)
                    .pageSize(this.getPageSize())
                    .sortName(mSortName)
                    .sortOrder(mSortOrder)
                    .parentId(getParentId())
                    .fileType(getFileType())
                    .downloadDir(getDownloadDir())
                    .title(title)
                    .build();
            mobiDriverViewModel.getVideoList(params);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before super.onRefresh() so any request it starts uses the default sort; the
        // refresh itself starts at page 1 and keeps the page shown for a failed request.
        mSortName = "weight";
        mSortOrder = -1;
        super.onRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and before the listeners below use mobiDriverViewModel
        // and mViewModel.
        initViewModels();
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    // Native ads are reported only when scrolling comes to rest, not on each
                    // scroll step.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        toReportNativeAd();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        storageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Runs when the user returns from the storage-access screen. It continues only on
                // Android 11 (R) and later, and only if all-files access is now granted; otherwise
                // the download stops silently.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        // Logged-in users fetch user info first so the dialog can show their
                        // capacity. Others get the dialog straight away with capacity 0.
                        if (PreferencesUtil.getBoolean(attachedActivity, PreferencesUtil.IS_LOGIN)) {
                            mobiDriverViewModel.getUserInfo();
                        } else if (selectedVideo != null) {
                            showSharpnessDialog(0L, selectedVideo);
                        }
                    }
                }
            }
        });
        // Load-more is not triggered while the first page does not fill the screen.
        rvAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        rvAdapter.setListener(new VideoListAdapter.VideoListListener() {
            @Override
            public void onClickLike(boolean isLike, VideoInfo videoInfo) {
                // A like maps to action 1 and an unlike to action 2, sent with the row's id and
                // the video itself.
                NovelLikeParams params = new NovelLikeParams.Builder()
                        .id(videoInfo.getId())
                        .action(isLike ? 1 : 2)
                        .video(videoInfo)
                        .build();
                mViewModel.likeOpr(params);
            }

            @Override
            public void onClickDownload(VideoInfo videoInfo) {
                StatsUtil.onDownloadVideoClick(videoInfo.getName());
                // Stored before the permission request, because both the launcher callback and
                // handleUserResult read it later.
                selectedVideo = videoInfo;
                // PermissionUtils either runs requestPermission directly or uses storageLauncher,
                // whose result is handled in onViewCreated.
                PermissionUtils.requestAllFilesAccessPermission(attachedActivity, BaseVideoFileListFragment.this, storageLauncher, new PermissionUtils.IPermissionCallback() {
                    @Override
                    public void requestPermission() {
                        if (PreferencesUtil.getBoolean(attachedActivity, PreferencesUtil.IS_LOGIN)) {
                            mobiDriverViewModel.getUserInfo();
                        } else {
                            showSharpnessDialog(0L, selectedVideo);
                        }
                    }
                });
            }
        });
        rvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // The position indexes getData directly and is passed on without conversion.
                VideoInfo videoInfo = rvAdapter.getData().get(position);
                openChapterList(videoInfo);
            }
        });
        rvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                VideoInfo info = rvAdapter.getData().get(position);
                // Only the iv_more child opens the report dialog; other child clicks are ignored.
                if (view.getId() == R.id.iv_more) {
                    new ReportDialog(getContext(), new ReportDialog.ReportListener() {
                        @Override
                        public void onReport(ReportDialog.ReportBean reportBean) {
                            CommonParams params = new CommonParams();
                            params.timestamp = System.currentTimeMillis();
                            // Reports are sent with type 2, the row's id, the reason and content
                            // chosen in the dialog, and the current time.
                            ReportParams reportParams = new ReportParams.Builder()
                                    .id(info.getId())
                                    .type(2)
                                    .reason(reportBean.getReason())
                                    .content(reportBean.getContent())
                                    .commonParams(params)
                                    .build();
                            mViewModel.report(reportParams);
                        }

                        @Override
                        public void onDialogShow() {
                        }

                        @Override
                        public void onDialogClose() {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Logs the chosen definition, then passes the video's name, id and that definition to
     * showDownloadDialog.
     */
    public final void startDownloadWithDefinition(VideoInfo videoInfo, VideoDownInfo videoDownInfo) {
        StatsUtil.onDownloadVideoDefinitionClick(videoDownInfo.getDefinition());
        showDownloadDialog(videoInfo.getName(), videoInfo.getId(), videoDownInfo.getDefinition());
    }

    public final void showDownloadDialog(String fileName, int fid, String definition) {
        // Users who are not logged in get a dialog offering only the local download. Logged-in
        // users also get the private option.
        if (!PreferencesUtil.getBoolean(attachedActivity, PreferencesUtil.IS_LOGIN)) {
            new CloudUnloginDownloadDialog(attachedActivity)
                    .setOnClickListener(new CloudUnloginDownloadDialog.onBtnClickListener() {
                        @Override
                        public void chooseDownloadToLocal(CloudUnloginDownloadDialog cloudUnloginDownloadDialog) {
                            // The last argument is 2 for a local download and 1 for a private one.
                            // Both paths pass 3 before it.
                            SelectFolderDownloadActivity.startActivity(attachedActivity, fileName, fid, definition, 3, 2);
                        }
                    })
                    .show();
        } else {
            new CloudDownloadDialog(attachedActivity)
                    .setOnClickListener(new CloudDownloadDialog.onBtnClickListener() {
                        @Override
                        public void chooseDownloadToLocal(CloudDownloadDialog cloudDownloadDialog) {
                            SelectFolderDownloadActivity.startActivity(attachedActivity, fileName, fid, definition, 3, 2);
                        }

                        @Override
                        public void chooseDownloadToPrivate(CloudDownloadDialog cloudDownloadDialog) {
                            SelectFolderDownloadActivity.startActivity(attachedActivity, fileName, fid, definition, 3, 1);
                        }
                    })
                    .show();
        }
    }

    /**
     * An empty or null download list shows a toast and opens no dialog. capacity is passed to the
     * dialog unchanged.
     */
    public final void showSharpnessDialog(long capacity, VideoInfo videoInfo) {
        List<VideoDownInfo> downloadInfoList = videoInfo.getDownload_list();
        if (downloadInfoList == null || downloadInfoList.size() == 0) {
            ToastUtil.showToast("No files to download");
            return;
        }
        // Clears the selected flag on every VideoDownInfo, which are the objects stored in the
        // video itself, so the dialog opens with no definition chosen.
        for (VideoDownInfo info : downloadInfoList) {
            info.setSelected(false);
        }
        final SharpnessDownloadDialog downloadDialog = new SharpnessDownloadDialog(attachedActivity, videoInfo.getCover(), capacity, downloadInfoList);
        // Picking a definition calls startDownloadWithDefinition with the same video and the
        // chosen entry.
        downloadDialog.setDownLoadListener(info -> startDownloadWithDefinition(videoInfo, info));
        downloadDialog.show();
    }

    /**
     * Read on every refresh result; returning false stops the ad row from being inserted.
     */
    public boolean isEnableNativeAd() {
        return true;
    }

    /**
     * Used by the next requestData, unless onRefresh resets it to "weight" first.
     */
    public void setSortName(String mSortName) {
        this.mSortName = mSortName;
    }

    /**
     * Used by the next requestData, unless onRefresh resets it to -1 first.
     */
    public void setSortOrder(int mSortOrder) {
        this.mSortOrder = mSortOrder;
    }

    /**
     * ViewHelper scans rv_list and reports native ads under this page's name.
     */
    public void toReportNativeAd() {
        ViewHelper.toReportNativeAd(rv_list, getPageName());
    }

    /**
     * Posted to mHandler so the report runs after the current callback returns, not inside it.
     */
    public void toReportNativeAdWithHandler() {
        mHandler.post(() -> reportNativeAdNow());
    }

    public final void reportNativeAdNow() {
        toReportNativeAd();
    }

    @Override
    public VideoListAdapter getQuickAdapter() {
        return new VideoListAdapter();
    }

    /**
     * Sets the retry view as the adapter's empty view. Whether it appears depends on the adapter
     * having no data.
     */
    public final void showNetErrorView() {
        rvAdapter.setEmptyView(createNetErrorView());
    }
}
