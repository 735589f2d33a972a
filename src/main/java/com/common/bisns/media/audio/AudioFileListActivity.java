/*
 * Lists audio files from AudioFileListViewModel in a RecyclerView, with pull-to-refresh, item
 * opening and native and interstitial ad hooks. onCreate binds the views, creates the view model
 * (a lifecycle observer whose LiveData feeds onLoadResult) and then starts the load. onLoadResult
 * maps result codes 0, 1 and 2 to the loading spinner, a new list, or hiding the indicators. The
 * flags isRefreshing and adInserted record whether the current load was user-triggered and whether
 * an ad row was added on resume. EventBus delete and rename events patch the adapter in place
 * instead of reloading.
 */
package com.common.bisns.media.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.adapter.FileAdsFragmentAdapter;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
import com.common.bisns.main.home.HomeFragment;
import com.common.utils.AdDataHelper;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityFileListAudioBinding;
import com.velvirio.core.util.Check;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class AudioFileListActivity extends BaseActivity {

    public ActivityFileListAudioBinding binding;

    public FileAdsFragmentAdapter adapter;

    public AudioFileListViewModel viewModel;

    /**
     * True from refreshData until the next result code 1 or 2; while set, the centre spinner is
     * suppressed so only the swipe indicator shows.
     */
    public boolean isRefreshing;

    /**
     * Set once checkToRefresh inserts an ad row and never reset here, so at most one such
     * insertion happens per activity instance.
     */
    public boolean adInserted;

    /**
     * Lets onResume skip checkToRefresh on the resume that directly follows onCreate.
     */
    public boolean isFirstResume = true;

    private void initView() {
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AudioFileListActivity.this.finish();
            }
        });

        binding.refreshLayout.setOnRefreshListener(this::refreshData);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE: native ads are reported once
                // scrolling stops.
                if (newState == 0) {
                    toReportNativeAd();
                }
            }
        });

        // The adapter starts with no data; onLoadResult fills it.
        adapter = new FileAdsFragmentAdapter(null, getPageName());
        binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onListItemClick);
    }

    private void initViewModel() {
        // The custom factory builds the view model with its no-argument constructor; the provider
        // returns the same instance for later get calls on this owner.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new AudioFileListViewModel();
            }
        }).get(AudioFileListViewModel.class);

        // Registering the view model as an observer lets it receive this activity's lifecycle
        // callbacks.
        getLifecycle().addObserver(viewModel);
        viewModel.getListLiveData().observe(this, this::onLoadResult);
    }

    private void showCloseInterstitialAd() {
        InterstitialAdInfo interstitialAdInfo = new InterstitialAdInfo()
                .setPosition("interstitial_file_list_close")
                .setPageName(getPageName());
        new InterstitialAdManager().bindPage(this).showAd(interstitialAdInfo);
    }

    /**
     * A null context is ignored; the result comes back to the caller under requestCode.
     */
    public static void startCurrentActivity(Activity context, int requestCode) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AudioFileListActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_list_audio;
    }

    @Override
    public String getPageName() {
        return "file_reader_audio";
    }

    public final void refreshData() {
        // Set before reloadData so that a following code 0 result does not show the centre
        // spinner.
        isRefreshing = true;
        viewModel.reloadData();
    }

    public final void onListItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // this.adapter is the field; the parameter of the same name is unused, and position
        // indexes the field's data list.
        FileItem item = this.adapter.getData().get(position);
        openItem(item);
    }

    public final void onLoadResult(LoadResultCallback resultVm) {
        switch (resultVm.getResultCode()) {
            // Code 0: loading started.
            case 0: {
                if (!isRefreshing) {
                    binding.pbLoadingData.setVisibility(View.VISIBLE);
                }
                break;
            }

            // Code 2: loading ended without a new list, so only the indicators are reset.
            case 2: {
                binding.pbLoadingData.setVisibility(View.GONE);
                binding.refreshLayout.setRefreshing(false);
                isRefreshing = false;
                break;
            }

            case 1: {
                // Every successful load sets HomeFragment.isNeedRefreshView.
                HomeFragment.isNeedRefreshView = true;
                // The flag is read before it is reset, because the ad handling below depends on
                // it.
                boolean userTrigger = isRefreshing;
                isRefreshing = false;
                binding.refreshLayout.setRefreshing(false);
                binding.pbLoadingData.setVisibility(View.GONE);
                List<FileItem> fileList = (List<FileItem>) resultVm.getData();
                // On a user refresh, an ad row currently shown is reinserted into a new list that
                // lacks one, so refreshing does not drop it; e.g. a refresh returning 10 files
                // gets the existing ad item placed by toInsertAd. An initial load just sets the
                // list.
                if (userTrigger && Check.isNotEmpty(fileList)
                        && !AdDataHelper.haveAd(fileList)) {
                    FileItem adItem = AdDataHelper.getAdItem(adapter.getData());
                    if (adItem != null) {
                        AdDataHelper.toInsertAd(fileList, adItem);
                    }
                    adapter.setList(fileList);
                } else {
                    adapter.setList(fileList);
                }
                // Ad reporting is posted after the list change instead of running inline.
                toReportNativeAdWithHandler();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the close interstitial is requested for this page.
        super.onBackPressed();
        showCloseInterstitialAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFileListAudioBinding.bind(findViewById(R.id.root_layout));

        initViewModel();
        initView();
        // The load starts only after the observer and the adapter exist, because onLoadResult uses
        // both.
        viewModel.loadData();

        AdDataHelper.showIntAdIfIntAdNotShown(this, "interstitial_media_list");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        // Ad and header rows are skipped in the loop below; only file rows are compared with the
        // deleted file.
        List<FileItem> fileList = adapter.getData();
        if (Check.isEmpty(fileList)) {
            return;
        }

        for (FileItem fileItem : fileList) {
            if (fileItem.isAd || fileItem.isHeader) {
                continue;
            }

            if (event.file.equals(fileItem.file)) {
                adapter.remove(fileItem);
                // Stops at the first match, so only one row is removed per event.
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent event) {
        List<FileItem> fileList = adapter.getData();
        if (Check.isEmpty(fileList)) {
            return;
        }

        for (int i = 0; i < fileList.size(); i++) {
            FileItem fileItem = fileList.get(i);
            if (fileItem.isAd || fileItem.isHeader) {
                continue;
            }

            if (event.before.equals(fileItem.file)) {
                // The item is updated in place, and the notify position adds the header count
                // because adapter positions include header layouts.
                fileItem.file = event.after;
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as returning from an opened file, run checkToRefresh.
        if (!isFirstResume) {
            checkToRefresh();
        }
        isFirstResume = false;
        toReportNativeAdWithHandler();
    }

    /**
     * Does not reload; it inserts a single ad row among the visible items, and returns early when
     * the list, views or visible positions are unavailable.
     */
    public void checkToRefresh() {
        if (adapter == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        if (Check.isEmpty(adapter.getData())) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = binding.rvList.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
        int firstVisiblePosition = layout.findFirstVisibleItemPosition();
        int lastVisiblePosition = layout.findLastVisibleItemPosition();
        // -1 means no item is currently laid out.
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
            return;
        }

        // Adapter positions include header rows, so they are converted to data indices before use.
        int firstVisibleDataPos = ViewHelper.getDataPosByAdapterPos(adapter, firstVisiblePosition);
        int lastVisibleDataPos = ViewHelper.getDataPosByAdapterPos(adapter, lastVisiblePosition);

        if (!ViewHelper.isDataPositionLegality(adapter, firstVisibleDataPos)
                || !ViewHelper.isDataPositionLegality(adapter, lastVisibleDataPos)) {
            return;
        }

        if (!adInserted) {
            FileItem adFileItem = FileItem.newAdItem();
            // The ad goes 5 rows below the first visible item, capped at just after the last
            // visible one; e.g. first 2 and last 9 give 7, while first 2 and last 4 give 5.
            int startPos = firstVisibleDataPos + 5;
            if (startPos > lastVisibleDataPos + 1) {
                startPos = lastVisibleDataPos + 1;
            }
            adapter.addData(startPos, adFileItem);
            adInserted = true;
        }
    }

    public final void openItem(FileItem fileItem) {
        // Only file rows open; header and ad rows are ignored.
        if (fileItem.isFile()) {
            OpenFileParams openParams = new OpenFileParams();
            openParams.sourcePage = getPageName();
            FileUtility.openFile(this, fileItem.file, openParams);
            // Notifies the ad helper that an audio file was opened.
            AdDataHelper.onAudioOpen();
        }
    }

    /**
     * The reporting is run from a later mHandler message by toReportNativeAdWithHandler.
     */
    public final void reportNativeAdLater() {
        toReportNativeAd();
    }

    public void toReportNativeAd() {
        // Reports the native ad rows in the list for this page.
        ViewHelper.toReportNativeAd(binding.rvList, getPageName());
    }

    public void toReportNativeAdWithHandler() {
        mHandler.post(this::reportNativeAdLater);
    }
}
