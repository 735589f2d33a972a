/*
 * Shows uploaded files in a paged, pull-to-refresh list built on BaseListFragment, with a header
 * view for running uploads and edit mode. onViewCreated creates the UploadViewModel, observes its
 * list and delete streams, installs the header and click handlers, then calls refreshAuto.
 * requestData asks the view model for the current page. In edit mode, rows are checked through
 * their checkboxes, and the delete button collects the checked ids, confirms, and calls
 * delUploadFiles. A successful delete result removes those ids from the adapter, and uploads
 * finished by the header are inserted at the top.
 */
package com.common.bisns.novel.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.base.LoadResultCallback;
import com.common.base.list.BaseListFragment;
import com.common.bisns.novel.remote.cmn.NovelListRequestParams;
import com.common.bisns.novel.upload.running.UploadHeaderView;
import com.common.entity.novel.Novel;
import com.common.kernel.oss.UploadHelper;
import com.common.kernel.oss.UploadTask;
import com.common.utils.jump.JumpHelper;
import com.common.utils.jump.ReaderParams;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.ConfirmDialog;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.FragmentUploadBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadFragment extends BaseListFragment<UploadListAdapter> {

    /**
     * View binding, valid only between onCreateView and onDestroyView.
     */
    protected FragmentUploadBinding mBinding;

    public UploadHeaderView uploadHeaderView;
    public UploadViewModel uploadViewModel;

    @Override
    public String getEmptyTip() {
        return "No files uploaded.";
    }

    @Override
    public String getPageName() {
        return "upload_list";
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mBinding.rvList;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    private void initViewModel() {

        // The factory only builds the instance; ViewModelProvider returns the existing one for
        // this fragment if there is one.
        uploadViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new UploadViewModel();
            }
        }).get(UploadViewModel.class);

        // Registered on the view lifecycle, which is new for each created view.
        getViewLifecycleOwner().getLifecycle().addObserver(uploadViewModel);

        // result codes: 0 loading, 1 success, 2 server error, 3 network error
        uploadViewModel.getUploadListLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<List<Novel>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<Novel>> listLoadResultCallback) {

                int loadType = listLoadResultCallback.getResultCode();
                switch (loadType) {
                    case 0:
                        // Code 0 shows the refresh indicator only when the base class flags an
                        // automatic refresh; other loads ignore it.
                        if (isRefresh && isAutoRefresh) {
                            requestOnStart();
                        }
                        break;
                    case 1:
                        requestOnCompleted();
                        List<Novel> novelList = listLoadResultCallback.getData();
                        setListData(novelList);
                        break;
                    case 2:
                        requestOnError();
                        ToastUtil.showToast(getContext(), AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                        break;
                    case 3:
                        requestOnError();
                        ToastUtil.showToast(getContext(), AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                        break;
                }

            }
        });

        uploadViewModel.getDelLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<List<Long>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<Long>> listLoadResultCallback) {
                int loadType = listLoadResultCallback.getResultCode();
                switch (loadType) {
                    case 0:
                        // Deletion uses the data progress bar, and every later code hides it
                        // again.
                        mBinding.pbLoadingData.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ToastUtil.showToast(getContext(), "delete success");
                        mBinding.pbLoadingData.setVisibility(View.GONE);
                        uploadHeaderView.clickCancel();

                        List<Long> delIds = listLoadResultCallback.getData();
                        if (Check.isNotEmpty(delIds)) {
                            // A copy is iterated because remove changes the adapter's own list;
                            // looping over that list directly would throw
                            // ConcurrentModificationException. Example: with items 3, 5, 7 and
                            // delIds [5], only 5 is removed.
                            List<Novel> all = new ArrayList<>(rvAdapter.getData());
                            for (Novel novel : all) {
                                if (delIds.contains(novel.id)) {
                                    rvAdapter.remove(novel);
                                }
                            }
                        }

                        // Runs after removal, so the edit view hides once the last row is deleted.
                        refreshEditViewVisibility();
                        break;
                    case 2:
                        mBinding.pbLoadingData.setVisibility(View.GONE);
                        ToastUtil.showToast(getContext(), AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                        break;
                    case 3:
                        mBinding.pbLoadingData.setVisibility(View.GONE);
                        ToastUtil.showToast(getContext(), AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                        break;
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentUploadBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding must not outlive the view. The observers above are bound to the view
        // lifecycle, so they stop before this point. The header's listener goes too, or the
        // process-wide UploadHelper would keep the closed view.
        UploadHelper.getInstance().removeUploadListener(uploadHeaderView.uploadListener);
        mBinding = null;
    }

    @Override
    public void onFragmentResume(boolean isFirstVisible, boolean isFirstInvisible) {
        super.onFragmentResume(isFirstVisible, isFirstInvisible);
        // The header re-reads running uploads each time the page resumes.
        uploadHeaderView.refreshRunningTasks();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewModel must run before refreshAuto, because requestData uses uploadViewModel.
        initViewModel();
        // The header is made after the observers are attached. LiveData delivers to a
        // view-lifecycle observer only once it is started, after onViewCreated returns, so
        // uploadHeaderView exists by then.
        uploadHeaderView = new UploadHeaderView(getContext());
        uploadHeaderView.setListener(new UploadHeaderView.UploadViewListener() {
            @Override
            public void onCancelClick() {
                mBinding.delContainer.setVisibility(View.GONE);
                rvAdapter.setInEditMode(false);
                List<Novel> list = rvAdapter.getData();
                for (Novel novel : list) {
                    // Checks are cleared on the Novel objects because convert restores each
                    // checkbox from novel.isChecked.
                    novel.isChecked = false;
                }
                rvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEditClick() {
                mBinding.delContainer.setVisibility(View.VISIBLE);
                rvAdapter.setInEditMode(true);
                // Rebinds all rows so convert shows the checkboxes.
                rvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onReportUploadSuccess(UploadTask uploadTask, Novel novel) {
                // New uploads go to data position 0, shown below the header view.
                rvAdapter.addData(0, novel);
            }
        });

        rvAdapter.addHeaderView(uploadHeaderView);

        rvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In edit mode a tap toggles the row checkbox, whose listener stores the state in
                // the Novel; otherwise the file opens in the reader.
                if (rvAdapter.isInEditMode()) {
                    CheckBox cb = view.findViewById(R.id.cb_select);
                    if (cb != null) {
                        cb.toggle();
                    }
                } else {
                    Novel novel = rvAdapter.getData().get(position);
                    JumpHelper.jumpToReader(getActivity(), new ReaderParams.Builder().filePath(novel.getLocalStoragePathIfFirstLevel()).downloadUrl(novel.downloadUrl).isFromCloud(true).size(novel.size).build());
                }
            }
        });

        mBinding.tvDel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Selection is read from novel.isChecked, not from the views, so checked rows
                // scrolled off screen still count.
                List<Novel> news = rvAdapter.getData();
                List<Long> delIds = new ArrayList<>();
                for (Novel novel : news) {
                    if (novel.isChecked) {
                        delIds.add(novel.id);
                    }
                }

                if (!Check.isNotEmpty(delIds)) {
                    ToastUtil.showToast(getActivity(), "None selected.");
                    return;
                }

                new ConfirmDialog(getActivity())
                        .setTitle("Are you sure to delete those uploaded files?")
                        .setMessageGone()
                        .setNegativeText("CANCEL")
                        .setPositiveText("DELETE")
                        .setOnClickListener(new ConfirmDialog.onBtnClickListener() {
                            @Override
                            public void onNegativeClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositiveClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                // delIds was collected when delete was tapped, so checks changed
                                // while the dialog is open are not included.
                                uploadViewModel.delUploadFiles(delIds);
                            }
                        }).show();
            }
        });


        refreshAuto();
    }

    @Override
    public void requestData(boolean isRefresh) {
        // page is read after super.requestData returns, so any change the base class makes to it
        // for this load is used.
        super.requestData(isRefresh);
        uploadViewModel.getUploadList(new NovelListRequestParams.Builder()
                .page(page)
                .pageSize(getPageSize())
                .build());
    }

    @Override
    public void setListData(List mDatas, int listSize) {
        super.setListData(mDatas, listSize);
        // Each list update, first page or more, rechecks whether the header's edit view is shown.
        refreshEditViewVisibility();
    }

    public final void refreshEditViewVisibility() {
        if (Check.isEmpty(rvAdapter.getData())) {
            uploadHeaderView.hideEditView();
        } else {
            uploadHeaderView.showEditView();
        }
    }

    @Override
    public UploadListAdapter getQuickAdapter() {
        // Starts from an empty mutable list; rows arrive through setListData and addData.
        return new UploadListAdapter(new ArrayList<>());
    }
}
