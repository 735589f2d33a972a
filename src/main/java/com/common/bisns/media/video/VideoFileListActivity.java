/*
 * Shows the device's video files as a list of sections, each row holding a grid of videos, and
 * keeps it current. A private view model loads the sections and reports progress through LiveData
 * as result codes, which handleLoadResult turns into spinner state and adapter contents. A
 * pull-to-refresh forces a fresh scan through reloadData, while the first load and delete events
 * go through loadData. Rename events are applied in place to the adapter's existing items rather
 * than reloading. Pressing back finishes the page and then asks for an interstitial ad tied to
 * this page name.
 */
package com.common.bisns.media.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
import com.common.bisns.main.home.HomeFragment;
import com.common.bisns.media.base.BaseMediaListActivity;
import com.common.bisns.media.base.BaseMediaListAdapter;
import com.common.bisns.media.cmn.SectionFileItem;
import com.common.bisns.media.cmn.SectionItem;
import com.common.utils.AdDataHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityFileListVideoBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DisplayUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Description: 视频文件列表列表界面
 */
public class VideoFileListActivity extends BaseMediaListActivity {
    /**
     * Set in onCreate and null before it, which is why getRecyclerView checks it.
     */
    public ActivityFileListVideoBinding binding;

    /**
     * Created in initViewModel. Its LiveData drives every list update on this page.
     */
    public VideoFileListViewModel viewModel;
    /**
     * Created in initView and read again by the rename handler to patch rows in place.
     */
    public VideoFileListAdapter adapter;

    /**
     * 是否正在更新数据
     */
    public boolean isLoading;

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Set before reloadData posts code 0, so handleLoadResult keeps the centre spinner hidden
        // while the refresh layout shows its own indicator.
        isLoading = true;
        viewModel.reloadData();
    }

    /**
     * 处理数据加载结果
     *
     * @param callback 结果
     */
    private void handleLoadResult(LoadResultCallback callback) {
        // Code 0 means loading started, 1 means data arrived, and 2 means loading failed. Any
        // other code changes nothing.
        switch (callback.getResultCode()) {
            case 0:
                // A load not started by pull-to-refresh has no other indicator, so the centre
                // progress bar is shown.
                if (!isLoading) {
                    binding.pbLoadingData.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Flags the home screen to redraw, since the file set may have changed.
                HomeFragment.isNeedRefreshView = true;
                isLoading = false;
                binding.refreshLayout.setRefreshing(false);
                binding.pbLoadingData.setVisibility(View.GONE);
                List<SectionItem> list = (List<SectionItem>) callback.getData();
                if (Check.isNotEmpty(list)) {
                    // Ads are only mixed into a non-empty list. An empty or null result goes to
                    // the adapter unchanged.
                    AdDataHelper.insertAdToImgAndVideoList(list);
                }
                adapter.setList(list);
                break;
            case 2:
                isLoading = false;
                binding.refreshLayout.setRefreshing(false);
                binding.pbLoadingData.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh always goes through refreshList, so it always uses a full rescan and not
        // the cached list.
        binding.refreshLayout.setOnRefreshListener(() -> refreshList());
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Worked out once when the decoration is built: 5dp converted to pixels with the app
            // context.
            public final int spacing = DisplayUtil.dip2px(AppModule.provideAppContext(), 5.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the bottom edge gets space, so each row is followed by a 5dp gap and has no
                // side margins.
                outRect.bottom = spacing;
            }
        });
        // The adapter gets this page's name, the same value used for the close ad.
        adapter = new VideoFileListAdapter(getPageName());
        binding.rvList.setAdapter(adapter);
    }

    /**
     * 初始化视图模型
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                // Always builds a VideoFileListViewModel whatever class is requested. The provider
                // keeps that instance for this activity's lifetime.
                return (T) new VideoFileListViewModel();
            }
        }).get(VideoFileListViewModel.class);
        // Registered as a lifecycle observer so the view model can react to this activity's
        // lifecycle events.
        getLifecycle().addObserver(viewModel);
        // Results are only delivered while this activity is active, so loads that finish in the
        // background apply when it comes back.
        viewModel.getListLiveData().observe(this, this::handleLoadResult);
    }

    /**
     * 显示插屏广告位
     */
    private void showCloseAd() {
        InterstitialAdInfo info = new InterstitialAdInfo()
                .setPosition("interstitial_file_list_close")
                .setPageName(getPageName());
        new InterstitialAdManager().bindPage(this).showAd(info);
    }

    /**
     * 启动当前界面
     *
     * @param activity    目标 Activity
     * @param requestCode 请求码
     */
    public static void startCurrentActivity(Activity activity, int requestCode) {
        // A null caller is ignored without error.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoFileListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_list_video;
    }

    @Override
    public BaseMediaListAdapter getMediaAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns null if asked before onCreate has bound the layout.
        return binding == null ? null : binding.rvList;
    }

    @Override
    public String getPageName() {
        return "file_reader_video";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the ad request follows finishing the page.
        showCloseAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to the view tree that is already in place after super.onCreate. It must come
        // before initView, which uses binding.
        binding = ActivityFileListVideoBinding.bind(findViewById(R.id.root_layout));
        initViewModel();
        initView();
        // Runs last so the observer and adapter both exist before any result is handled.
        viewModel.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent deleteEvent) {
        // Any deletion triggers a load through the base class with the cached video list.
        viewModel.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent renameEvent) {
        File before = renameEvent.before;
        File after = renameEvent.after;
        List<SectionItem> list = adapter.getData();
        if (Check.isNotEmpty(list)) {
            // Checks every section. The break below only stops the inner loop, so a matching file
            // in a later section is also updated.
            for (int i = 0; i < list.size(); i++) {
                SectionItem sectionItem = list.get(i);
                if (!Check.isEmpty(sectionItem.list)) {
                    for (SectionFileItem fileItem : sectionItem.list) {
                        if (before.equals(fileItem.file)) {
                            fileItem.file = after;
                            // The adapter position adds the header count. For example, section
                            // index 2 with one header refreshes position 3. The event is passed as
                            // a payload.
                            adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), renameEvent);
                            break;
                        }
                    }
                }
            }
        }
    }
}
