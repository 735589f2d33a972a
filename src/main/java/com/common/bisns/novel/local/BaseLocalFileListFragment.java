/*
 * Shows the children of one local directory as a list. On view creation it reads the "dir_path"
 * argument, falling back to NovelHelper.novelDir when it is missing or empty. It then builds a
 * LocalFileListViewModel and observes its list LiveData for as long as the view exists. Result
 * codes from the view model drive the start, complete and error hooks of BaseFileListFragment.
 * Every resume calls refreshAuto.
 */
package com.common.bisns.novel.local;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.LoadResultCallback;
import com.common.bisns.doc.base.BaseFileListFragment;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.novel.NovelHelper;
import com.prilaria.pdf.filereader.R;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 所有本地文件列表公共页面
 */
public abstract class BaseLocalFileListFragment extends BaseFileListFragment {

    /**
     * Set in onViewCreated, so it is null until then; requestData passes it to the view model as
     * the directory to list.
     */
    protected File dir;
    public LocalFileListViewModel viewModel;
    protected String path;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel_local;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onFragmentResume(boolean isFirstVisible, boolean isFirstResume) {
        super.onFragmentResume(isFirstVisible, isFirstResume);
        refreshAuto();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a null or empty path all give the same result: the novel directory
        // is listed.
        if (getArguments() != null) {
            path = getArguments().getString("dir_path");
        }
        if (TextUtils.isEmpty(path)) {
            dir = NovelHelper.novelDir;
        } else {
            dir = new File(path);
        }
        initViewModel();
    }

    private void initViewModel() {
        // A custom factory is needed because the view model takes no arguments and gets its
        // Application itself. Keying the provider on this fragment returns the same instance each
        // time initViewModel runs while the fragment lives.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new LocalFileListViewModel();
            }
        }).get(LocalFileListViewModel.class);
        // Registers the view model on the view lifecycle, not the fragment's, so it follows the
        // view being created and destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<List<FileItem>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<FileItem>> result) {
                // 0: loading started, 1: loaded, 2: failed
                switch (result.getResultCode()) {
                    // On success the list is handed to setListData before the native ad report, so
                    // any ad is placed over the new rows.
                    case 1: {
                        requestOnCompleted();
                        List<FileItem> data = result.getData();
                        setListData(data);
                        toReportNativeAdWithHandler();
                        break;
                    }
                    case 2: {
                        requestOnError();
                        break;
                    }
                    // A loading start only shows the refresh state when the load was
                    // auto-triggered; otherwise the hook is left to the code that began the load.
                    case 0: {
                        if (isAutoRefresh) {
                            requestOnStart();
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void requestData(boolean isRequestTagsList) {
        super.requestData(isRequestTagsList);
        // The directory is only read when isRequestTagsList is true; a false call does only the
        // superclass's work.
        if (isRequestTagsList) {
            viewModel.getDirChildList(dir);
        }
    }
}
