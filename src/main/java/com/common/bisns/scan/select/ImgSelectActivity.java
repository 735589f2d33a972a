/*
 * Lets the user pick images from a sectioned list and hands them to the image editor in the order
 * they were picked. onCreate reads the optional entry source, builds the view model and the views,
 * then asks the view model to load. The view model's LiveData then drives a loading spinner, the
 * list or an empty view, or a toast followed by finish on failure. The adapter's selection
 * callback refreshes the Import button count. Import collects the checked files sorted by
 * selection number, and an EditDoneEvent closes the screen.
 */
package com.common.bisns.scan.select;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.base.list.RvEmptyView;
import com.common.bisns.media.cmn.SectionFileItem;
import com.common.bisns.media.cmn.SectionItem;
import com.common.bisns.scan.edit.CommonImgEditActivity;
import com.common.bisns.scan.event.EditDoneEvent;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityScanImgSelectBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 图片选择界面
 */
public class ImgSelectActivity extends BaseActivity {
    /**
     * Intent extra key under which startCurActivity stores the caller's entry source.
     */
    public static final String EXTRA_KEY_FROM = "extra_key_from";
    public ActivityScanImgSelectBinding binding;
    public ImgSelectViewModel viewModel;
    /**
     * Null when the activity was started without an entry source or with an empty one.
     */
    public String enterFrom;


    /**
     * Holds the known entry-source values passed to startCurActivity.
     */
    public @interface EnterFrom {
        String FROM_SCAN_PREV = "scan_prev";
    }

    public static void startCurActivity(Activity activity) {
        startCurActivity(activity, null);
    }

    /**
     * Returns without doing anything when activity is null, and omits the extra for a null or
     * empty enterFrom, so enterFrom later reads as null.
     */
    public static void startCurActivity(Activity activity, String enterFrom) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ImgSelectActivity.class);
        if (!TextUtils.isEmpty(enterFrom)) {
            intent.putExtra(EXTRA_KEY_FROM, enterFrom);
        }
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_img_select;
    }

    @Override
    public String getPageName() {
        return "scan_img_select";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            enterFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);
        }
        // The binding is built first because initView and the load handler both reach views
        // through it.
        binding = ActivityScanImgSelectBinding.bind(findViewById(R.id.root_layout));
        initViewModel();
        initView();
        // getImgList posts the loading state at once, but a LiveData observer receives values only
        // after the activity has started. By then initView has created the adapter that
        // handleLoadResult uses.
        viewModel.getImgList();
    }


    /**
     * EventBus delivers this on the main thread, and it closes the picker once editing reports it
     * is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditDoneEvent(EditDoneEvent event) {
        finish();
    }

    private void initView() {
        binding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View clickView) {
                onBackPressed();
            }
        });
        binding.tvImport.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View clickView) {
                // The list arrives already sorted by selection number, so the editor receives
                // files in the order they were tapped.
                final List<SectionFileItem> selectedFileItems = getSelectedList(ImgSelectActivity.this);
                ArrayList<File> fileList = new ArrayList<>();
                for (SectionFileItem selectedFileItem : selectedFileItems) {
                    fileList.add(selectedFileItem.file);
                }
                CommonImgEditActivity.startCurActivity(ImgSelectActivity.this, fileList);
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter field is assigned inline here, and handleLoadResult and getSelectedItems
        // depend on it being set.
        binding.rvList.setAdapter(adapter = new ImgSelectAdapter(getPageName()));
        adapter.setImgSelectListener(new ImgSelectAdapter.ImgSelectListener() {
            @Override
            public void onImgSelectChange() {
                refreshImportButton(ImgSelectActivity.this);
            }
        });

        binding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Five density-independent pixels, converted once per decoration, are applied as a
            // bottom gap under every section row.
            public final int spacing = DisplayUtil.dip2px(AppModule.provideAppContext(), 5.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = spacing;
            }
        });
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas: downward scrolls add to it and upward scrolls
            // subtract.
            public int totalDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // The back-to-top button shows once the sum passes 500 pixels. For example, three
                // 200-pixel downward scrolls reach 600 and show it, and scrolling back 200 drops
                // the sum to 400 and hides it.
                boolean isShow = totalDy > 500;
                int toTopVisibility = getBinding(ImgSelectActivity.this).ivToTop.getVisibility();
                if (isShow) {
                    // Visibility is set only when it differs, which avoids redundant view updates
                    // on every scroll callback.
                    if (toTopVisibility != View.VISIBLE) {
                        getBinding(ImgSelectActivity.this).ivToTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (toTopVisibility != View.GONE) {
                        getBinding(ImgSelectActivity.this).ivToTop.setVisibility(View.GONE);
                    }
                }
            }
        });
        binding.ivToTop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View clickView) {
                getBinding(ImgSelectActivity.this).rvList.scrollToPosition(0);
            }
        });
    }


    private void initViewModel() {
        // The factory ignores modelClass and always builds an ImgSelectViewModel.
        // ViewModelProvider keeps that instance for this activity's scope, so it is reused across
        // recreation.
        viewModel = new ViewModelProvider(ImgSelectActivity.this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ImgSelectViewModel();
            }
        }).get(ImgSelectViewModel.class);
        // The observer is tied to this activity's lifecycle, so updates stop when it is destroyed.
        viewModel.getListLiveData().observe(this, this::handleLoadResult);
    }


    // result code: 0 loading, 1 success, 2 error
    private void handleLoadResult(LoadResultCallback<List<SectionItem>> result) {
        // Code 0 shows the spinner, 1 shows the data, and 2 reports the failure and closes the
        // screen. Any other code is ignored.
        switch (result.getResultCode()) {
            case 0:
                showLoading();
                break;
            case 1:
                hideLoading();
                final List<SectionItem> data = result.getData();
                // A null or empty result sets an empty-state view and leaves the adapter's list
                // unchanged.
                if (Check.isEmpty(data)) {
                    final RvEmptyView emptyView = new RvEmptyView(this);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.setList(data);
                }
                break;
            case 2:
                hideLoading();
                ToastUtil.showToast("Load images failed, please retry.");
                // On failure the screen closes rather than staying on an empty list.
                finish();
                break;
        }
    }

    private void showLoading() {
        binding.pbLoadingData.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        binding.pbLoadingData.setVisibility(View.GONE);
    }

    public ImgSelectAdapter adapter;

    public static ActivityScanImgSelectBinding getBinding(ImgSelectActivity activity) {
        return activity.binding;
    }

    public static List<SectionFileItem> getSelectedList(ImgSelectActivity activity) {
        return activity.getSelectedItems();
    }

    @NonNull
    public final List<SectionFileItem> getSelectedItems() {
        // Walks every section and collects the files flagged as selected. Sections with a null or
        // empty list are skipped.
        final List<SectionFileItem> selectedItems = new ArrayList<>();
        final List<SectionItem> data = adapter.getData();
        for (SectionItem sectionItem : data) {
            if (Check.isNotEmpty(sectionItem.list)) {
                for (SectionFileItem sectionFileItem : sectionItem.list) {
                    if (sectionFileItem.isSelected) {
                        selectedItems.add(sectionFileItem);
                    }
                }
            }
        }
        // 按照选择的顺序排序
        Collections.sort(selectedItems, new Comparator<SectionFileItem>() {
            @Override
            public int compare(SectionFileItem item1, SectionFileItem item2) {
                // Ascending order by selection number. For example, items numbered 3, 1 and 2 come
                // out as 1, 2 and 3. The subtraction is fine for these small positive numbers.
                return item1.selectedNum - item2.selectedNum;
            }
        });
        return selectedItems;
    }

    public static void refreshImportButton(ImgSelectActivity activity) {
        activity.updateImportButton();
    }

    public final void updateImportButton() {
        // The selection is recounted from the adapter data each time, not tracked separately. With
        // two images picked the button reads "Import(2)" and is enabled, and with none it reads
        // "Import(0)" and is disabled.
        int count = getSelectedItems().size();
        binding.tvImport.setText("Import(" + count + ")");
        binding.tvImport.setEnabled(count > 0);
    }
}
