/*
 * Shows image files as a sectioned list with ads, backed by ImgFileListViewModel. onCreate binds
 * the views, creates the view model and starts the first load. Every load result arrives through
 * LiveData in handleLoadResult, which drives the progress bar, the refresh spinner and the adapter
 * data. A pull-to-refresh rescans files through reloadData, while delete events reload from the
 * cached image list, and rename events are patched into the shown data in place. Leaving the
 * screen sets an OK result and shows an interstitial ad.
 */
package com.common.bisns.media.img;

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
import com.prilaria.pdf.filereader.databinding.ActivityFileListImgBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DisplayUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgFileListActivity extends BaseMediaListActivity {

    public ActivityFileListImgBinding binding;
    public ImgFileListAdapter adapter;
    public ImgFileListViewModel viewModel;

    /**
     * True from a pull-to-refresh until the next success or error result; while it is true the
     * central progress bar stays hidden.
     */
    public boolean isRefreshing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_list_img;
    }

    @Override
    public String getPageName() {
        return "file_reader_img";
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns null before onCreate has bound the layout.
        return binding == null ? null : binding.rvList;
    }

    @Override
    public BaseMediaListAdapter getMediaAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up root_layout after super.onCreate, so the layout must already be in place by
        // then.
        binding = ActivityFileListImgBinding.bind(findViewById(R.id.root_layout));

        initViewModel();
        initView();
        // The first load comes last because its results go through handleLoadResult, which needs
        // both the binding and the adapter created above.
        viewModel.loadData();
    }

    private void initViewModel() {
        // The factory ignores modelClass and always builds an ImgFileListViewModel, which matches
        // the class requested below.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ImgFileListViewModel();
            }
        });
        viewModel = viewModelProvider.get(ImgFileListViewModel.class);
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events; the LiveData observer below only delivers while the activity is
        // active.
        getLifecycle().addObserver(viewModel);

        viewModel.getListLiveData().observe(this, this::handleLoadResult);
    }

    private void initView() {
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        binding.refreshLayout.setOnRefreshListener(this::refreshList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 5 dp is converted to pixels once, using the application context, and each row gets
            // it as bottom spacing.
            public final int itemOffset = DisplayUtil.dip2px(AppModule.provideAppContext(), 5.0f);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = itemOffset;
            }
        });
        // The page name passed here is the same one used to tag the exit ad.
        binding.rvList.setAdapter(adapter = new ImgFileListAdapter(getPageName()));
    }

    // result codes: 0 = loading, 1 = success, 2 = error
    public final void handleLoadResult(LoadResultCallback resultCallback) {
        // Code 0 shows the central progress bar only for ordinary loads; during a pull-to-refresh
        // the refresh layout's spinner is the only indicator. A success clears both indicators,
        // inserts ads into a non-empty list and hands the list to the adapter. An error only
        // clears the indicators and leaves the old data on screen.
        switch (resultCallback.getResultCode()) {
            case 0:
                if (!isRefreshing) {
                    binding.pbLoadingData.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Static flag on HomeFragment, set on every successful load.
                HomeFragment.isNeedRefreshView = true;
                isRefreshing = false;
                binding.refreshLayout.setRefreshing(false);
                binding.pbLoadingData.setVisibility(View.GONE);

                List<SectionItem> list = (List<SectionItem>) resultCallback.getData();
                // A null or empty result skips ad insertion and goes to the adapter as it is.
                if (Check.isNotEmpty(list)) {
                    AdDataHelper.insertAdToImgAndVideoList(list);
                }
                adapter.setList(list);
                break;
            case 2:
                isRefreshing = false;
                binding.refreshLayout.setRefreshing(false);
                binding.pbLoadingData.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showExitAd() {
        // The interstitial shown when leaving the list is tagged with this page name.
        InterstitialAdInfo adInfo = new InterstitialAdInfo()
                .setPosition("interstitial_file_list_close").setPageName(getPageName());
        new InterstitialAdManager().bindPage(this).showAd(adInfo);
    }

    private void refreshList() {
        // Must be set before reloadData, because that call sets the loading code synchronously and
        // handleLoadResult checks this flag to keep the progress bar hidden.
        isRefreshing = true;
        viewModel.reloadData();
    }

    public static void startCurrentActivity(Activity activity, int reqCode) {
        // A null caller is ignored; the result for reqCode is set to RESULT_OK in onBackPressed.
        if (activity == null) {
            return;
        }

        Intent starter = new Intent(activity, ImgFileListActivity.class);
        activity.startActivityForResult(starter, reqCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        // Reloads from FileUtility.mImgFiles without rescanning, unlike the pull-to-refresh path.
        viewModel.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent event) {
        File fromFile = event.before;
        File toFile = event.after;
        // Patches the shown data in place instead of reloading. Every section is scanned, but
        // inside a section the search stops at the first file equal to the old one, so at most one
        // file per section is renamed.
        List<SectionItem> sectionItems = adapter.getData();

        if (Check.isNotEmpty(sectionItems)) {
            int itemsSize = sectionItems.size();
            for (int i = 0; i < itemsSize; i++) {
                SectionItem item = sectionItems.get(i);
                if (!Check.isEmpty(item.list)) {
                    for (SectionFileItem fileItem : item.list) {
                        if (fromFile.equals(fileItem.file)) {
                            fileItem.file = toFile;
                            // Adapter positions count header views, so the data index is shifted
                            // by the header count; the event is passed as a payload for a partial
                            // rebind.
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, event);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // RESULT_OK is the result a caller started through startCurrentActivity receives.
        setResult(RESULT_OK);
        showExitAd();
    }
}
