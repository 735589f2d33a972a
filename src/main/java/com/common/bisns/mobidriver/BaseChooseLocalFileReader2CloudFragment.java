/*
 * Base fragment for picking local files on the cloud-upload screen. It binds the upload layout,
 * creates a FileReaderViewModel and a MobiDriverViewModel scoped to this fragment, and feeds the
 * file-list LiveData into the inherited list handling. Subclasses supply the target file type and
 * an initial file list, and requestData passes both to getNoAdFileList. Each LoadResultCallback
 * then drives the start, completion or error state of the list. onViewCreated calls super first,
 * which builds the rvAdapter that handleLoadResult later uses.
 */
package com.common.bisns.mobidriver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.LoadResultCallback;
import com.common.bisns.doc.base.FileReaderViewModel;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.FragmentChooseLocalFilesToCloudBinding;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.util.List;

public abstract class BaseChooseLocalFileReader2CloudFragment extends BaseChooseLocalFilesFragment {

    protected MobiDriverViewModel mobiDriverViewModel;
    protected FragmentChooseLocalFilesToCloudBinding mBinding;
    protected FileReaderViewModel mViewModel;
    public AppCompatActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_local_files_to_cloud;
    }

    @Override
    public String getTitle() {
        return "choose_local_all_files";
    }

    @Override
    public String getPageName() {
        return "base_choose_local_file_reader_to_cloud";
    }

    private void setupViewModels() {
        // The factory ignores modelClass and always builds a FileReaderViewModel.
        // ViewModelProvider keeps that instance in this fragment's ViewModelStore, so later get
        // calls on the same store return it without calling the factory again.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new FileReaderViewModel();
            }
        }).get(FileReaderViewModel.class);

        // 将 ViewModel 作为 LifecycleObserver 添加到生命周期中
        getViewLifecycleOwner().getLifecycle().addObserver(mViewModel);
        // Same pattern for MobiDriverViewModel, which this class only creates and registers;
        // subclasses reach it through the protected field.
        mobiDriverViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);

        // 将 ViewModel 作为 LifecycleObserver 添加到生命周期中
        getViewLifecycleOwner().getLifecycle().addObserver(mobiDriverViewModel);
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and added again for the next view.
        mViewModel.getFileItemListLiveData().observe(getViewLifecycleOwner(), (callback) -> {
            handleLoadResult(callback);
        });
        refreshAuto();
    }

    /**
     * Code 0 calls requestOnStart only when isAutoRefresh is set. Code 1 casts the payload to a
     * FileItem list for setListData. Code 2 shows the empty view if the page has no data yet, or a
     * toast otherwise. Any other code is ignored.
     */
    private void handleLoadResult(LoadResultCallback callback) {
        switch (callback.getResultCode()) {
            case 0: {
                if (isAutoRefresh) {
                    requestOnStart();
                }
                break;
            }
            case 1: {
                requestOnCompleted();
                setListData((List<FileItem>) callback.getData());
                break;
            }
            case 2: {
                requestOnError();
                if (isPageNoData()) {
                    rvAdapter.setEmptyView(getEmptyView());
                } else {
                    ToastUtil.showToast(R.string.tip_loading_error);
                }
                break;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AppCompatActivity, so this
        // fragment can only be attached to one.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not hold the destroyed view hierarchy; mBinding
        // stays null until the next onViewCreated.
        mBinding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated builds the list views and adapter and registers for events before
        // the binding and view models are set up.
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentChooseLocalFilesToCloudBinding.bind(view);
        setupViewModels();
        refreshAuto();
    }

    @Override
    public void requestData(boolean toRefresh) {
        super.requestData(toRefresh);
        if (toRefresh) {
            // Only a refresh loads data. While refreshCount is zero the subclass's getData() list
            // is passed along, and every later refresh passes null instead. super.requestData has
            // already reset the sort type and order to their defaults.
            if (refreshCount == 0) {
                mViewModel.getNoAdFileList(getTargetFileType(), getData());
            } else {
                mViewModel.getNoAdFileList(getTargetFileType(), null);
            }
        }
    }
    public abstract int getTargetFileType();
    public abstract List<File> getData();
}
