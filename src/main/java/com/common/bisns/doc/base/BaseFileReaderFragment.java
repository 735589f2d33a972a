/*
 * Shows a scanned file list for one file type and lets the user pick files and upload them.
 * onViewCreated binds the view, wires FileReaderViewModel's two LiveData streams and starts an
 * auto refresh; requestData then asks the view model for files, and the result codes drive the
 * loading, list and empty states. The upload button runs checkUsername, then checkOssAuth, then
 * showUploadAd and finally uploadSelectedFiles, which queues each selected file and leaves the
 * screen. Subclasses supply the file type code, optional preloaded files and whether upload is
 * offered.
 */
package com.common.bisns.doc.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.ad.AdManager;
import com.common.app.MemoryCache;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.adapter.FileAdsFragmentAdapter;
import com.common.bisns.doc.cmn.FileItem;
import com.common.entity.OssAuthInfo;
import com.common.kernel.oss.UploadHelper;
import com.common.kernel.oss.UploadTask;
import com.common.utils.AdDataHelper;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.InputDialog;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.FragmentFileBinding;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.callback.AdListener;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFileReaderFragment extends BaseFileListFragment {

    public static final String TAG = "FileReaderFragment";

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is valid only while the view
     * exists.
     */
    protected FragmentFileBinding mBinding;

    /**
     * Scoped to the fragment rather than its view, so the same instance is returned after view
     * recreation; it stays null until the first onViewCreated.
     */
    protected FileReaderViewModel mViewModel;


    /**
     * Must run after mBinding is set, since both observers touch the binding; they are tied to the
     * view lifecycle owner, so they stop before onDestroyView clears mBinding.
     */
    private void initViewModel() {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The unchecked cast ignores modelClass; it holds only because the get call below
                // asks for FileReaderViewModel itself.
                return (T) new FileReaderViewModel();
            }
        };
        mViewModel = new ViewModelProvider(this, factory).get(FileReaderViewModel.class);
        // Feeds the view's lifecycle events to the view model.
        getViewLifecycleOwner().getLifecycle().addObserver(mViewModel);
        // Drives the upload path after a fresh auth fetch: only code 1 goes on to showUploadAd,
        // while 2 and 3 stop with a toast, so the user must tap upload again.
        mViewModel.getOssAuthLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<OssAuthInfo>>() {
            @Override
            public void onChanged(LoadResultCallback<OssAuthInfo> loadResultCallback) {
                // 0 loading, 1 success, 2 request error, 3 network error
                switch (loadResultCallback.getResultCode()) {
                    case 0:
                        mBinding.pbLoadingData.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mBinding.pbLoadingData.setVisibility(View.GONE);
                        //加载广告
                        showUploadAd();
                        break;
                    case 3:
                        mBinding.pbLoadingData.setVisibility(View.GONE);
                        ToastUtil.showToast(getContext(),"Network unavailable");
                        break;
                    case 2:
                        mBinding.pbLoadingData.setVisibility(View.GONE);
                        ToastUtil.showToast(getContext(),"Request failed, please try it again!");
                        break;
                }
            }
        });
        mViewModel.getFileItemListLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<List<FileItem>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<FileItem>> loadResultCallback) {
                // 0 loading, 1 success, 2 error
                switch (loadResultCallback.getResultCode()) {
                    case 0:
                        // The base list's start state is shown for the loading code only when the
                        // refresh is automatic.
                        if (isAutoRefresh) {
                            requestOnStart();
                        }
                        break;
                    case 1:
                        requestOnCompleted();
                        List<FileItem> fileItemList = loadResultCallback.getData();
                        // On a refresh where the new list holds no ad, the ad row already in the
                        // adapter is reused so the refresh does not drop a loaded ad; for example,
                        // with 20 new files and an adapter ad found, that ad is inserted into the
                        // new list before display.
                        if (isRefresh && Check.isNotEmpty(fileItemList) && !AdDataHelper.haveAd(fileItemList)) {
                            FileItem adItem = AdDataHelper.getAdItem(((FileAdsFragmentAdapter) rvAdapter).getData());
                            if (adItem != null) {
                                AdDataHelper.toInsertAd(fileItemList, adItem);
                                setListData(fileItemList);
                            } else {
                                setListData(fileItemList);
                            }
                        } else {
                            setListData(fileItemList);
                        }
                        break;
                    case 2:
                        // With no data on the page the empty view replaces the list; otherwise the
                        // existing rows stay and only a toast reports the failure.
                        requestOnError();
                        if (isPageNoData()) {
                            ((FileAdsFragmentAdapter) rvAdapter).setEmptyView(getEmptyView());
                        } else {
                            ToastUtil.showToast(R.string.tip_loading_error);
                        }
                        break;
                }
            }
        });
    }

    /**
     * First step of upload. With no stored nickname a dialog asks for one; a blank or all-space
     * entry such as "  " trims to empty, shows a toast and keeps the dialog open. A saved name, or
     * one already stored, continues to checkOssAuth.
     */
    public final void checkUsername() {
        String username = MemoryCache.getUsername();
        if (TextUtils.isEmpty(username)) {
            // Without an activity there is no dialog host, so the upload does not start.
            if (getActivity() == null) return;
            new InputDialog(getActivity())
                    .setTitle("After the file is uploaded, it will be visible to all users, please proceed with caution.\n" +
                            "\n" +
                            "You need to fill in your nickname before uploading.")
                    .setNegativeText("CANCEL")
                    .setPositiveText("SAVE")
                    .setHint("Please input your nickname...")
                    .setOnClickListener(new InputDialog.onBtnClickListener() {
                        @Override
                        public void onNegativeClick(InputDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick(InputDialog dialog) {
                            String name = dialog.getInputContent();
                            name = name == null ? "" : name.trim();
                            if (TextUtils.isEmpty(name)) {
                                ToastUtil.showToast(getContext(), "Nickname cannot be empty.");
                            } else {
                                MemoryCache.setUsername(name);
                                checkOssAuth();
                                dialog.dismiss();
                            }
                        }
                    }).show();
        } else {
            checkOssAuth();
        }

    }

    /**
     * Reuses cached auth when it is present and not expired and goes straight to the ad; otherwise
     * asks the view model to fetch it, and the ossAuth observer calls showUploadAd on code 1.
     */
    public final void checkOssAuth() {
        OssAuthInfo ossAuth = MemoryCache.getOssAuthInfo();
        if (ossAuth == null || ossAuth.isExpired()) {
            mViewModel.getOssAuthInfo();
        } else {
            //加载广告
            showUploadAd();
        }
    }

    /**
     * Last step of upload: hands one multipart task per selected item to UploadHelper when its
     * file exists and is a regular file, so items with missing files or directories are skipped.
     * The screen is then closed and ToUploadEvent posted, even when no file qualified.
     */
    public final void uploadSelectedFiles() {
        List<FileItem> fileItemList = ((FileAdsFragmentAdapter) rvAdapter).getData();
        for (FileItem fileItem : fileItemList) {
            if (fileItem.isSelected) {
                File file = fileItem.file;
                if (file != null && file.exists() && file.isFile()) {
                    UploadTask task = new UploadTask();
                    task.setLocalPath(file.getAbsolutePath());
                    UploadHelper.getInstance().asyncMultipartUpload(task);
                }
            }
        }
        // Closing happens right after the tasks are handed to UploadHelper.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        EventBus.getDefault().post(new ToUploadEvent());
    }

    /**
     * With an interstitial ready, uploading starts from onAdClosed, so the files are sent only after
     * this ad is closed; without one they are sent at once.
     */
    public final void showUploadAd() {
        if (!AdManager.canInterstitialAdShow()) { // no interstitial ready: no close will come, so upload now
            uploadSelectedFiles();
            return;
        }
        AdManager.showInterstitialAd(getActivity(), "interstitial_file_upload", new AdListener() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                super.onAdClosed(adInfo);
                // 在广告关闭后执行上传操作
                uploadSelectedFiles();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file;
    }

    /**
     * The default hides the upload icon; subclasses return true to offer upload.
     */
    public boolean isEnableUpload(){
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        mBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding comes first because initViewModel's observers and the listeners below use
        // it.
        mBinding = FragmentFileBinding.bind(view);
        initViewModel();
        if (isEnableUpload()){
            mBinding.ivUpload.setVisibility(View.VISIBLE);
        }else {
            mBinding.ivUpload.setVisibility(View.GONE);
        }

        setNavigationBar();
        // Select all sets every non-ad row to the box's state, then redraws the whole list.
        mBinding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<FileItem> fileItemList = ((FileAdsFragmentAdapter) rvAdapter).getData();
                for (FileItem fileItem : fileItemList) {
                    if (fileItem.isAd) continue;
                    fileItem.isSelected = isChecked;
                }
                ((FileAdsFragmentAdapter) rvAdapter).notifyDataSetChanged();
            }
        });
        mBinding.ivUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Enters select mode: swaps the title bars, shows the upload bar and has the
                // adapter show selection.
                mBinding.ivUpload.setVisibility(View.GONE);
                mBinding.titleLayout1.setVisibility(View.GONE);
                mBinding.titleLayout2.setVisibility(View.VISIBLE);
                mBinding.uploadContainer.setVisibility(View.VISIBLE);
                ((FileAdsFragmentAdapter) rvAdapter).setInSelectMode(true);
                ((FileAdsFragmentAdapter) rvAdapter).notifyDataSetChanged();
            }
        });
        mBinding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Leaves select mode by undoing each change made by the upload icon; selections
                // already made stay set on the items.
                mBinding.ivUpload.setVisibility(View.VISIBLE);
                mBinding.titleLayout1.setVisibility(View.VISIBLE);
                mBinding.titleLayout2.setVisibility(View.GONE);
                mBinding.uploadContainer.setVisibility(View.GONE);
                ((FileAdsFragmentAdapter) rvAdapter).setInSelectMode(false);
                ((FileAdsFragmentAdapter) rvAdapter).notifyDataSetChanged();
            }
        });
        mBinding.tvUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Starts the upload chain with the nickname check.
                checkUsername();
            }
        });
        // Runs last so the binding and view model exist before the first requestData.
        refreshAuto();
    }

    @Override
    public void requestData(boolean isNextPage) {
        super.requestData(isNextPage);
        // Only next-page requests load files. On the first one, while refreshCount is 0, the
        // subclass's getData list is passed so the view model can skip the scan; later ones pass
        // null to force a fresh scan, and a null or empty getData also leads to a scan.
        if (isNextPage) {
            if (refreshCount == 0) {
                mViewModel.getFileList(getTargetFileType(), getData());
            } else {
                mViewModel.getFileList(getTargetFileType(), null);
            }
        }
    }

    /**
     * Type code that FileReaderViewModel hands to FilesGetter and uses to pick a cache list.
     */
    public abstract int getTargetFileType();

    /**
     * Files shown on the first load instead of scanning; null or empty means scan.
     */
    public abstract List<File> getData();
}
