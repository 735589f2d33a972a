/*
 * Builds the home tab. It inflates the view binding, fills three 3-column grids (convert,
 * documents, media) and two vertical lists (recent, bookmarks), and wires the title, search,
 * folder, scan and overflow-menu clicks. Most navigation goes through jumpToSpecPage, which checks
 * read/write permission first. If permission is missing, it parks the request in pendingDocFile,
 * and loadFiles replays it after its next scan. The recent and bookmark lists come from
 * HomeViewModel through LiveData observed on the view lifecycle, and static flags make
 * onFragmentResume rescan or reload on demand.
 */
package com.common.bisns.main.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import channel.GSpaceInit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.ad.AdManager;
import com.common.base.LoadResultCallback;
import com.common.bisns.about.AboutIDActivity;
import com.common.bisns.analysis.clean.ClearFileListActivity;
import com.common.bisns.doc.DocListActivity;
import com.common.bisns.doc.br.BookmarkActivity;
import com.common.bisns.doc.br.RecentActivity;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.doc.dir.FileManagerActivity;
import com.common.bisns.main.BaseMainFragment;
import com.common.bisns.main.adapters.DocFile;
import com.common.bisns.main.adapters.DocsAdapter;
import com.common.bisns.main.adapters.FileListAdapter;
import com.common.bisns.media.audio.AudioFileListActivity;
import com.common.bisns.media.img.ImgFileListActivity;
import com.common.bisns.media.video.VideoFileListActivity;
import com.common.bisns.rating.RateStarDialog;
import com.common.bisns.scan.ScanActivity;
import com.common.kernel.browser.BrowserActivity;
import com.common.kernel.browser.OpenBrowserParams;
import com.common.kernel.constant.CommonConstants;
import com.common.stats.ClickStats;
import com.common.stats.FileStats;
import com.common.stats.scan.ScanStats;
import com.common.utils.AppConfigHelper;
import com.common.utils.AppHelper;
import com.common.utils.AppTools;
import com.common.utils.DataHelper;
import com.common.utils.PermissionUtils;
import com.common.utils.RxTools;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtility;
import com.common.utils.jump.JumpHelper;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.FeedbackDialog;
import com.common.view.pop.menu.AppMenuItem;
import com.common.view.pop.menu.MenusPop;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.FragmentMainHomeBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeFragment extends BaseMainFragment {

    /**
     * Log tag passed to Logger in loadFragment.
     */
    public static final String TAG = "HomeFragment";

    /**
     * Created in initViewModel during onViewCreated; until then it is null, which is why
     * refreshDataIfNeeded checks it before reloading recent or bookmark data.
     */
    public HomeViewModel viewModel;

    public GSpaceInit gSpaceInit;

    public FragmentMainHomeBinding binding;

    public DocsAdapter docsAdapter;

    public DocsAdapter mediasAdapter;

    public DocsAdapter convertAdapter;

    public FileListAdapter recentAdapter;

    public FileListAdapter bookmarkAdapter;

    /**
     * Subscription of the storage scan started by loadFiles; disposed before a new scan and in
     * onDestroyView.
     */
    public Disposable loadingDisposable;

    /**
     * True from the scan's onSubscribe until onComplete, onError or onDestroyView; loadFiles
     * returns early while it is set.
     */
    public boolean loading = false;

    /**
     * Per instance, so FileStats.logFileInfo runs once per fragment instance, after the first scan
     * that reaches onNext.
     */
    public boolean fileInfoLogged;

    /**
     * Static flags are shared by every instance and outlive any single view, so they can be set
     * while this fragment is not on screen and acted on at its next resume.
     */
    public static boolean isNeedRefreshView;

    public static boolean isNeedReloadData;

    /**
     * Read and cleared in refreshDataIfNeeded; stays set if viewModel is still null, so the reload
     * is retried at the following resume.
     */
    public static boolean isNeedReloadRecentData;

    public static boolean isNeedReloadBookmarkData;

    /**
     * Navigation request held back because read/write permission was missing; loadFiles replays it
     * once after a scan and then clears it.
     */
    public DocFile pendingDocFile;

    /**
     * Camera permission launcher used by checkCameraPmnRequestOrJump; set to null in
     * onDestroyView, after which that method no longer requests permission.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentMainHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before loadData and the two top-list requests at the end of this method, since
        // those use viewModel and its observers fill the lists.
        initViewModel();

        setStatusBar();

        binding.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getActivity(), AboutIDActivity.class);
                startActivity(intent);
                return false;
            }
        });

        binding.tvTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The current time in milliseconds is appended as a query value, so every open
                // produces a different URL.
                String url ="https://www.app-portal.example/support/subscriptions.html"+"?t="
                        + System.currentTimeMillis();
                BrowserActivity.startCurrentActivity(getActivity(),
                        OpenBrowserParams.OpenBrowserParamsBuilder.anOpenBrowserParams()
                                .withUrl(url).withIsShowTitle(true).build());
            }
        });

        ViewHelper.processGameEntryView(getActivity(), binding.sivGame, getPageName());

        binding.ivSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Search is routed as a DocFile that carries only a type; jumpToSpecPage sends
                // type 101 to DocListActivity.
                jumpToSpecPage(new DocFile.Builder().type(101).build());
            }
        });

        setupMoreMenu();

        // Sets the subtitle from whatever FileUtility holds now; onNext of loadFiles sets it again
        // after each scan.
        updateFolderSubtitle();
        binding.folderContainer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToSpecPage(new DocFile.Builder().type(40).build());
            }
        });

        binding.tvConvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getActivity(), AboutIDActivity.class);
                startActivity(intent);
                return true;
            }
        });

        // Each grid has its own adapter, and each click handler reads the item from that adapter's
        // own data by position. The adapter argument of the lambda is therefore not used.
        binding.rvConvert.setLayoutManager(new GridLayoutManager(getContext(),3));
        binding.rvConvert.setAdapter(convertAdapter = new DocsAdapter());
        convertAdapter.setOnItemChildClickListener((adapter, childView, position) -> onConvertItemChildClick(adapter, childView, position));
        // Initial grid contents; refreshLists and onNext of loadFiles replace them with fresh
        // DataHelper lists.
        convertAdapter.setList(DataHelper.getConvertList());

        binding.rvDocs.setLayoutManager(new GridLayoutManager(getContext(),3));
        binding.rvDocs.setAdapter(docsAdapter = new DocsAdapter());
        docsAdapter.setOnItemChildClickListener((adapter, childView, position) -> onDocsItemChildClick(adapter, childView, position));
        docsAdapter.setList(DataHelper.getDocFiles());

        binding.rvMedias.setLayoutManager(new GridLayoutManager(getContext(),3));
        binding.rvMedias.setAdapter(mediasAdapter = new DocsAdapter());
        mediasAdapter.setOnItemChildClickListener((adapter, childView, position) -> onMediasItemChildClick(adapter, childView, position));
        mediasAdapter.setList(DataHelper.getMedias());

        binding.recentContainer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToSpecPage(new DocFile.Builder().type(42).build());
            }
        });
        // Starts empty; it is filled when the recent LiveData delivers result code 1.
        binding.rvRecent.setAdapter(recentAdapter = new FileListAdapter(new ArrayList<>()));
        binding.rvRecent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, so a click opens whichever file
                // is shown at that row after the latest setList.
                FileItem fileItem = recentAdapter.getData().get(position);
                FileUtility.openFile(getActivity(), fileItem.file);
            }
        });

        binding.bookmarkContainer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToSpecPage(new DocFile.Builder().type(41).build());
            }
        });
        bookmarkAdapter = new FileListAdapter(new ArrayList<>());
        // Unlike recentAdapter, which keeps the adapter default, bookmark rows do not show a view
        // time.
        bookmarkAdapter.setShowViewTime(false);
        bookmarkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FileItem fileItem = bookmarkAdapter.getData().get(position);
                FileUtility.openFile(getActivity(), fileItem.file);
            }
        });
        binding.rvBookmark.setAdapter(bookmarkAdapter);
        binding.rvBookmark.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        binding.scanEnterView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ScanStats.onScanClick();
                // Only when this check returns true does the listener open the scan screen and
                // report the follow-through; otherwise nothing more happens here.
                if (PermissionUtils.isPermission(2000, getActivity(), true)) {
                    ScanActivity.startCurrentActivity(getActivity());
                    ScanStats.onScanClickToNext();
                }
            }
        });

        showBannerAd();

        initIconAd();

        // Registered in onViewCreated, before the fragment is started, which the activity-result
        // API requires for registration.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean result) {
                        ScanActivity.startCurrentActivity(getActivity());
                        ScanStats.onScanClickToNext();
                    }
                });

        // Scans only if read/write permission is already held; without it the grids keep the lists
        // set above.
        loadData();

        // Results arrive asynchronously through the observers set up in initViewModel, which fill
        // recentAdapter and bookmarkAdapter.
        viewModel.getRecentTopFileList();

        viewModel.getBookmarkTopFileList();
    }

    /**
     * The factory builds HomeViewModel with no arguments. The provider is scoped to the fragment,
     * so the factory only runs when no instance exists yet, and the same instance is reused across
     * view recreation. The unchecked cast holds because the only class requested is HomeViewModel.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                HomeViewModel viewModel = new HomeViewModel();
                return (T) viewModel;
            }
        }).get(HomeViewModel.class);
        // A new view lifecycle is created for each view, so the view model is registered again as
        // an observer each time onViewCreated runs.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        viewModel.getRecentLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<List<FileItem>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<FileItem>> listLoadResultCallback) {
                // Result code 1 replaces the rows with the delivered list and shows a text empty
                // view if it is empty. Code 2 leaves the current rows and adds the empty view only
                // if none are shown; for example, three rows already shown stay on screen. Any
                // other code changes nothing.
                switch(listLoadResultCallback.getResultCode()) {
                    case 1:
                        List<FileItem> content = listLoadResultCallback.getData();
                        recentAdapter.setList(content);
                        if(Check.isEmpty(content)) {
                            recentAdapter.setEmptyView(ViewHelper.getTextEmptyView(getActivity()));
                        }
                        break;
                    case 2:
                        if(Check.isEmpty(recentAdapter.getData())) {
                            recentAdapter.setEmptyView(ViewHelper.getTextEmptyView(getActivity()));
                        }
                        break;
                }
            }
        });
        viewModel.getBookmarkLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<List<FileItem>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<FileItem>> listLoadResultCallback) {
                // Same handling as the recent list: code 1 replaces the rows, code 2 keeps them,
                // and an empty result gets a text empty view.
                switch(listLoadResultCallback.getResultCode()) {
                    case 1:
                        List<FileItem> content = listLoadResultCallback.getData();
                        bookmarkAdapter.setList(content);
                        if(Check.isEmpty(content)) {
                            bookmarkAdapter.setEmptyView(ViewHelper.getTextEmptyView(getActivity()));
                        }
                        break;
                    case 2:
                        if(Check.isEmpty(bookmarkAdapter.getData())) {
                            bookmarkAdapter.setEmptyView(ViewHelper.getTextEmptyView(getActivity()));
                        }
                        break;
                }
            }
        });
    }

    private void showBannerAd() {
        // 40 dp is converted to pixels for the ad slot's height; on a screen with density 2.0 that
        // is about 80 px.
        int height = DisplayUtil.dip2px(AppModule.provideAppContext(), 40.0f);
        AdManager.showSecondBannerAd(getActivity(), "banner_main_center", height, binding.adContainer);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the superclass; permission results for this fragment's camera request
        // come through permissionLauncher instead.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Type 52 is the only type that skips the read/write permission gate in jumpToSpecPage; every
     * other type requires it.
     */
    public boolean isNeedPermission(int type) {
        return type != 52;
    }

    /**
     * Rescans storage on an io thread and refreshes the grids on the main thread. The loading flag
     * turns true only when the subscription starts and turns false in onComplete, onError or
     * onDestroyView, so overlapping calls return early instead of starting a second scan.
     */
    public final void loadFiles() {
        // binding is null after onDestroyView, so a call made after that starts no scan.
        if(binding == null) {
            return;
        }
        if (loading) {
            return;
        }
        // loading is false here, so any earlier scan has already ended; disposing its subscription
        // keeps just one reference live.
        RxTools.disposeDisposable(loadingDisposable);
        binding.pbLoadingData.setVisibility(View.VISIBLE);
        // Runs on an io thread. clearData comes first so repeated scans do not add to the previous
        // results. Images are loaded, the tree under FileUtility.mDir is walked, the results are
        // sorted, and the shared mAllFiles list is emitted once.
        Observable.create((io.reactivex.ObservableOnSubscribe<List<File>>) e -> {
            FileUtility.clearData();
            FileUtility.loadImgFiles();
            FileUtility.getAllFile(FileUtility.mDir);
            FileUtility.sort();
            e.onNext(FileUtility.mAllFiles);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<File>>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // onSubscribe is called on the subscribing thread during subscribe, so
                        // loading is already true when loadFiles returns, and an immediate second
                        // call stops at the loading check.
                        loading = true;
                        loadingDisposable = d;
                    }

                    @Override
                    public void onNext(@NotNull List<File> files) {
                        // The view may be gone by the time the result is delivered on the main
                        // thread.
                        if(binding == null) {
                            return;
                        }
                        binding.pbLoadingData.setVisibility(View.GONE);
                        // Permission is read again after the scan so both grids render for the
                        // current grant, not the one at startup.
                        boolean hasPermission = PermissionUtils.isHaveReadWritePermission(getActivity());
                        docsAdapter.setHavePermission(hasPermission);
                        docsAdapter.setList(DataHelper.getDocFiles());
                        mediasAdapter.setHavePermission(hasPermission);
                        mediasAdapter.setList(DataHelper.getMedias());
                        updateFolderSubtitle();

                        // A navigation that was blocked for missing permission runs here, once the
                        // scan has filled the file data, and is then cleared so it happens only
                        // once.
                        if(pendingDocFile != null){
                            jumpToSpecPage(pendingDocFile);
                            pendingDocFile = null;
                        }

                        if(!fileInfoLogged) {
                            fileInfoLogged = true;
                            FileStats.logFileInfo();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        new StringBuilder().append("loadingFile: onError").append(e.getMessage());
                        // Hides the spinner and resets loading, so a later loadFiles call can
                        // start a new scan.
                        binding.pbLoadingData.setVisibility(View.GONE);
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                        // The spinner was already hidden in onNext; this only reopens loadFiles to
                        // new calls.
                        loading = false;
                    }
                });
    }

    public final void updateFolderSubtitle() {
        // The count is shown with a fixed suffix; for example, 12 children of the root gives "12
        // items".
        int itemCount = FileUtility.getRootFileChildCount();
        binding.tvFolderSubtitle.setText(itemCount+" items");
    }

    /**
     * Re-reads both grids from DataHelper without rescanning storage; it uses the adapters, so it
     * is only valid after onViewCreated has created them.
     */
    public final void refreshLists() {
        docsAdapter.setList(DataHelper.getDocFiles());
        mediasAdapter.setList(DataHelper.getMedias());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a null binding, which onDestroyView sets.
        if(binding != null) {
            AdManager.destroy(binding.adContainer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends a running scan so its callbacks do not touch the old views. It resets loading so
        // the next view's loadFiles can start, and drops the binding and launcher so the fragment
        // holds no reference to the destroyed views.
        RxTools.disposeDisposable(loadingDisposable);
        loading = false;
        binding = null;
        permissionLauncher = null;
    }

    public boolean canGoBack() {
        // A hidden fragment never claims the back press; a visible one claims it only when
        // getSearchContent is non-empty.
        if(!isFragmentVisible()) {
            return false;
        }
        return !TextUtils.isEmpty(getSearchContent());
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        AdManager.pause(binding.adContainer);
    }

    @Override
    public void onFragmentResume(boolean isFirst, boolean isFirstVisible) {
        // Each resume re-reads the grids, acts on any pending reload flags, and updates the
        // overflow dot.
        super.onFragmentResume(isFirst, isFirstVisible);
        AdManager.resume(binding.adContainer);
        refreshDataIfNeeded();
        refreshMoreTipView();
    }

    @Override
    public String getPageName() {
        return "main_home";
    }

    public void refreshDataIfNeeded() {
        // The grids are re-read on every resume. Each static flag is cleared before its reload, so
        // one request causes exactly one reload. For example, once isNeedReloadRecentData is set
        // to true, the next resume calls getRecentTopFileList once and the resume after that does
        // not.
        refreshLists();
        if(isNeedReloadData) {
            isNeedReloadData = false;
            loadData();
        }
        if(isNeedReloadRecentData && viewModel != null) {
            isNeedReloadRecentData = false;
            viewModel.getRecentTopFileList();
        }
        if(isNeedReloadBookmarkData && viewModel != null) {
            isNeedReloadBookmarkData = false;
            viewModel.getBookmarkTopFileList();
        }
    }

    public String getSearchContent() {
        String search = "";
        return search;
    }

    /**
     * Does nothing without an activity, for a null fragment, or for one already added. The tag is
     * built from the index; index 2 gives "fragment_2". If the same instance is already under that
     * tag, it only logs. Otherwise it adds the fragment to fragment_container with a back-stack
     * entry. commitAllowingStateLoss lets this commit even after state is saved, at the cost of
     * the transaction being lost if state is later restored.
     */
    public void loadFragment(Fragment fragment, int index) {
        if(getActivity() == null) {
            return;
        }
        if(fragment == null || fragment.isAdded()) {
            return;
        }
        String tag = "fragment_" + index;
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        if(fragmentByTag == fragment) {
            Logger.d(TAG, "fragment is already added!");
            return;
        }
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * A null DocFile is ignored. If the type needs permission and read/write access is missing,
     * the request is stored in pendingDocFile, a permission request is made, and nothing opens
     * now. Otherwise the type chooses a screen and a click event is reported. Types 50 and 51 only
     * report a click, and types not listed do nothing.
     */
    public void jumpToSpecPage(DocFile docFile) {
        if(docFile == null) {
            return;
        }
        if(isNeedPermission(docFile.getType()) && !PermissionUtils.isHaveReadWritePermission(getActivity())) {
            pendingDocFile = docFile;
            PermissionUtils.isPermission(1118481, getActivity(), true);
            return;
        }
        switch(docFile.getType()) {
            case 1:
                DocListActivity.startCurActivity(getActivity(), 1);
                ClickStats.onClickEventReport("click_doc_all");
                break;
            case 2:
                DocListActivity.startCurActivity(getActivity(), 2);
                ClickStats.onClickEventReport("click_doc_word");
                break;
            case 3:
                DocListActivity.startCurActivity(getActivity(), 3);
                ClickStats.onClickEventReport("click_doc_pdf");
                break;
            case 4:
                DocListActivity.startCurActivity(getActivity(), 4);
                ClickStats.onClickEventReport("click_doc_ppt");
                break;
            case 5:
                DocListActivity.startCurActivity(getActivity(), 5);
                ClickStats.onClickEventReport("click_doc_excel");
                break;
            case 6:
                DocListActivity.startCurActivity(getActivity(), 6);
                ClickStats.onClickEventReport("click_doc_txt");
                break;
            case 7:
                DocListActivity.startCurActivity(getActivity(), 7);
                ClickStats.onClickEventReport("click_doc_rtf");
                break;
            case 8:
                // Images, video and audio open their own list screens, each with its own request
                // code, instead of going to DocListActivity.
                ImgFileListActivity.startCurrentActivity(getActivity(), 10001);
                ClickStats.onClickEventReport("click_doc_img");
                break;
            case 9:
                DocListActivity.startCurActivity(getActivity(), 9);
                ClickStats.onClickEventReport("click_doc_zip");
                break;
            case 10:
                DocListActivity.startCurActivity(getActivity(), 10);
                ClickStats.onClickEventReport("click_doc_rar");
                break;
            case 11:
                VideoFileListActivity.startCurrentActivity(getActivity(), 10002);
                ClickStats.onClickEventReport("click_doc_video");
                break;
            case 12:
                AudioFileListActivity.startCurrentActivity(getActivity(), 10003);
                ClickStats.onClickEventReport("click_doc_audio");
                break;
            case 40:
                startActivity(new Intent(getActivity(), FileManagerActivity.class));
                ClickStats.onClickEventReport("click_folder_files");
                break;
            case 42:
                RecentActivity.startCurActivity(getActivity());
                ClickStats.onClickEventReport("click_recent");
                break;
            case 41:
                BookmarkActivity.startCurActivity(getActivity());
                ClickStats.onClickEventReport("click_bookmark");
                break;
            case 101:
                DocListActivity.startCurActivity(getActivity(), 101);
                ClickStats.onClickEventReport("click_file_search");
                break;
            case 52:
                // Opened without any read/write check, because isNeedPermission returns false only
                // for type 52.
                BrowserActivity.startCurrentActivity(getActivity(),
                        OpenBrowserParams.OpenBrowserParamsBuilder.anOpenBrowserParams()
                                .withUrl("https://www.ai-portal.example/chatgpt/index.html"+"?utm_source=office").withIsShowTitle(false).build());
                ClickStats.onAiChatClick();
                break;
            case 50:
                ClickStats.onClickEventReport("click_create_file");
                break;
            case 51:
                ClickStats.onClickEventReport("click_scan");
                break;
            case 53:
                // The three cleanup entries open the same list screen and differ only in the mode
                // argument: 1, 3 or 5.
                ClearFileListActivity.startCurActivityFromAnalysisPage(getActivity(), 1);
                ClickStats.onClickEventReport("click_large_files");
                break;
            case 54:
                ClearFileListActivity.startCurActivityFromAnalysisPage(getActivity(), 3);
                ClickStats.onClickEventReport("click_blank_files");
                break;
            case 55:
                ClearFileListActivity.startCurActivityFromAnalysisPage(getActivity(), 5);
                ClickStats.onClickEventReport("click_similar_pics");
                break;
        }

    }

    /**
     * Only a click on the card_view child navigates; clicks on any other child view are ignored.
     */
    public final void onConvertItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DocFile docFile = convertAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.card_view:{
                jumpToSpecPage(docFile);
            }
        }
    }

    /**
     * Same routing as the convert grid, with the item read from docsAdapter.
     */
    public final void onDocsItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DocFile docFile = docsAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.card_view:{
                jumpToSpecPage(docFile);
            }
        }
    }

    /**
     * Same routing, with the item read from mediasAdapter.
     */
    public final void onMediasItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DocFile docFile = mediasAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.card_view:{
                jumpToSpecPage(docFile);
            }
        }
    }

    public void refreshMoreTipView() {
        if(binding == null) {
            return;
        }
        // The dot shows when an upgrade is flagged or overlay drawing is not allowed. Opening the
        // overflow menu hides it until the next resume recomputes it.
        if (AppConfigHelper.getInstance().isUpgrade() || !AppTools.canDrawOverlays()) {
            binding.viewDotTip.setVisibility(View.VISIBLE);
        } else {
            binding.viewDotTip.setVisibility(View.GONE);
        }
    }

    public void loadData() {
        // Without read/write permission no scan runs, so loadFiles never replays pendingDocFile
        // until a later call finds permission granted.
        if(PermissionUtils.isHaveReadWritePermission(getActivity())) {
            loadFiles();
        }
    }

    public final void setupMoreMenu() {
        // Called from onViewCreated, where getView is already set, so the listener is normally
        // installed.
        if (getView() == null) return;
        binding.ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                binding.viewDotTip.setVisibility(View.GONE);
                MenusPop menu = new MenusPop(getActivity());
                menu.setListener(new MenusPop.MenuListener() {
                    @Override
                    public void onMenuItemClick(AppMenuItem item) {
                        // Items are matched by their display name, so a change to a menu label's
                        // text must be made here as well, or that item silently stops doing
                        // anything.
                        switch (item.getName()) {
                            // Only reports the click; no screen is opened for this entry.
                            case "Scan File": {
                                ClickStats.onClickEventReport("click_menu_scan_file");
                                break;
                            }
                            case "Analysis Reminder": {
                                // If overlays are already allowed it only confirms with a toast;
                                // otherwise it shows the overlay permission dialog and reports the
                                // click.
                                if (AppTools.canDrawOverlays()) {
                                    ToastUtil.showToast("File Analysis alert is turned on");
                                } else {
                                    AppTools.showPopPmnDialog(getActivity());
                                    ClickStats.onClickEventReport("click_menu_file_management");
                                }
                                break;
                            }
                            case "Drop Feedback": {
                                new FeedbackDialog(getContext()).show();
                                ClickStats.onClickEventReport("click_menu_drop_feedback");
                                break;
                            }
                            case "Share App": {
                                //分享App
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Please share app with everyone!");
                                startActivity(Intent.createChooser(shareIntent, "Share via"));
                                ClickStats.onClickEventReport("click_menu_share_app");
                                break;
                            }
                            case "Upgrade App": {
                                // Clears this item's tip marker before leaving the app for the
                                // store page.
                                item.setShowTip(false);
                                AppHelper.goToGooglePlay(getActivity(), getActivity().getPackageName());
                                ClickStats.onClickEventReport("click_menu_upgrade_app");
                                break;
                            }
                            case "Rate App": {
                                new RateStarDialog(getActivity()).show();
                                ClickStats.onClickEventReport("click_menu_rate_app");
                                break;
                            }
                            case "Privacy": {
                                JumpHelper.jumpToPrivacy(getActivity());
                                // Records in shared preferences that the privacy page was opened.
                                SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "key_is_privacy_clicked", true);
                                ClickStats.onClickEventReport("click_menu_privacy");
                                break;
                            }
                            case "Terms Of Service": {
                                //跳转到 Terms of service
                                JumpHelper.jumpToTos(getActivity());
                                // Records that the terms page was opened, in the same preferences
                                // file as the privacy flag.
                                SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "key_is_tos_clicked", true);
                                ClickStats.onClickEventReport("click_menu_tos");
                                break;
                            }
                        }
                    }
                });
                menu.showAsDropDown(binding.ivMore);
                // Reported on every open of the menu, separately from the per-item click events.
                ClickStats.onClickEventReport("click_home_more");
            }
        });
    }

    public void checkCameraPmnRequestOrJump() {
        // With camera permission it opens the scan screen at once. Without it, it asks through
        // permissionLauncher, whose callback opens the scan screen. After onDestroyView the
        // launcher is null and nothing happens.
        if(PermissionUtils.isHaveCameraPermission()) {
            ScanActivity.startCurrentActivity(getActivity());
            ScanStats.onScanClickToNext();
        } else {
            if(permissionLauncher != null) {
                permissionLauncher.launch(Manifest.permission.CAMERA);
            }
        }
    }

    public final void initIconAd() {
        // Created once per fragment instance and kept across view recreation; each call binds it
        // to the current view's icon ad container before init.
        if(gSpaceInit == null) {
            gSpaceInit = new GSpaceInit();
        }
        gSpaceInit.setContainerView(binding.iconAdLayout).init(getActivity());
    }
}
