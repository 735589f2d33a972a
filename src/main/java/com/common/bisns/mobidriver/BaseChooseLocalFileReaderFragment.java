/*
 * Base fragment for picking local files, bound to the plain choose-local layout and carrying a
 * FileIdAndName whose file ID is chosen from the target file type. onViewCreated first lets the
 * superclass build the list, then binds the layout and sets the file ID. It then creates a
 * fragment-scoped FileReaderViewModel whose file-list LiveData drives the list's start, completion
 * and error states. Subclasses supply the target type and the initial file list used by the first
 * refresh.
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
import com.common.entity.mobidriver.FileIdAndName;
import com.common.utils.BackupUtil;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.FragmentChooseLocalFilesBinding;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.util.List;

public abstract class BaseChooseLocalFileReaderFragment  extends BaseChooseLocalFilesFragment {
    /**
     * Created together with the fragment so setFileIdByType can fill it; this class sets only its
     * file ID.
     */
    protected FileIdAndName mFileIdAndName = new FileIdAndName();
    protected FragmentChooseLocalFilesBinding mBinding;
    protected FileReaderViewModel mViewModel;
    public AppCompatActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_local_files;
    }

    @Override
    public String getTitle() {
        return "choose_local_all_files";
    }


    @Override
    public String getPageName() {
        return "base_choose_local_file_reader";
    }

    private void setupViewModels() {
        // The factory ignores modelClass and always returns a new FileReaderViewModel.
        // ViewModelProvider caches it in this fragment's store, so the factory runs only when the
        // store has no instance yet.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new FileReaderViewModel();
            }
        }).get(FileReaderViewModel.class);

        // 将 ViewModel 作为 LifecycleObserver 添加到生命周期中
        getViewLifecycleOwner().getLifecycle().addObserver(mViewModel);
        mViewModel.getFileItemListLiveData().observe(getViewLifecycleOwner(), (callback) -> {
            handleLoadResult(callback);
        });
        refreshAuto();
    }
    /**
     * Types 7, 11, 5, 9 and 13 share BackupUtil.getDocumentFileId, 10 uses getVideoFileId, 6 uses
     * getImageFileId and 2 uses getAudioFileId. Any other type leaves the file ID as it was. It
     * reads activity, so it only works after onAttach.
     */
    public final void setFileIdByType() {
        switch (getTargetFileType()) {
            case 7:
            case 11:
            case 5:
            case 9:
            case 13: {
                mFileIdAndName.setFileId(BackupUtil.getDocumentFileId(activity));
                break;
            }
            case 10: {
                mFileIdAndName.setFileId(BackupUtil.getVideoFileId(activity));
                break;
            }
            case 6: {
                mFileIdAndName.setFileId(BackupUtil.getImageFileId(activity));
                break;
            }
            case 2: {
                mFileIdAndName.setFileId(BackupUtil.getAudioFileId(activity));
                break;
            }
        }
    }
    /**
     * Code 0 calls requestOnStart only when isAutoRefresh is set. Code 1 casts the payload to a
     * FileItem list for setListData. Code 2 shows the empty view when the page has no data, or
     * otherwise a loading-error toast. Other codes do nothing.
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
        // Throws ClassCastException unless the host is an AppCompatActivity; setFileIdByType
        // depends on this field.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentChooseLocalFilesBinding.bind(view);
        // The file ID is set from the target type before the view model is created and any load
        // result can arrive.
        setFileIdByType();
        setupViewModels();
        refreshAuto();
    }

    @Override
    public void requestData(boolean toRefresh) {
        super.requestData(toRefresh);
        if (toRefresh) {
            // Only a refresh triggers a load. The first one, while refreshCount is zero, passes
            // the subclass's getData() list, and later ones pass null.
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
