/*
 * Shows the drive's recycle bin as a paged, pull-to-refresh list where the user can restore or
 * permanently delete selected entries, or open a file, downloading it first if needed. Pages are
 * fetched on a thread-pool thread through RecycleViewModel using the nextMarker cursor and then
 * handed to the UI thread, and delete and restore follow the same pattern. MobiDriverViewModel
 * supplies the used and capacity figures that decide whether a restore starts at once or the
 * purchase dialog opens. RecycleDialog calls back through RecycleImpl, and RecycleAdapter reports
 * row taps through IFileActionListener.
 */
package com.common.bisns.mobidriver.recycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.pds.sdk.SDErrorInfo;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.common.base.list.BaseListActivity;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.googlepay.GooglePayActivity;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.common.bisns.mobidriver.filetask.IDownloadTaskListener;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.bisns.mobidriver.filetask.TransferUtil;
import com.common.bisns.mobidriver.recycle.data.ListRequest;
import com.common.bisns.mobidriver.recycle.data.RecData;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.UserInfo;
import com.common.entity.mobidriver.UserPropertyInfo;
import com.common.stats.StatsUtil;
import com.common.utils.PreferencesUtil;
import com.common.utils.ThreadPool;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class RecycleActivity extends BaseListActivity<RecycleAdapter> implements View.OnClickListener, RecycleImpl, RecycleAdapter.IFileActionListener {

    public RecyclerView recyclerView;
    public TextView delete;
    public TextView reduction;
    public SwipeRefreshLayout refreshLayout;
    public RecycleViewModel recycleViewModel;
    public MobiDriverViewModel mobiDriverViewModel;
    /**
     * Paging cursor from the last response. Null asks for the first page, and an empty value after
     * a load marks the end of the list. It is written on a pool thread in loadRecycleList and read
     * on the UI thread.
     */
    public String nextMarker;
    /**
     * Storage figures from the latest user-info result. Both stay 0 until that result arrives, so
     * before then any selection with a positive total size fails the space check in
     * showActionDialog.
     */
    public long used;
    public long capacity;

    public static void startActivity(Context context, String sid) {
        Intent intent = new Intent(context, RecycleActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    @Override
    public RecycleAdapter getQuickAdapter() {
        RecycleAdapter adapter = new RecycleAdapter();
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle;
    }

    @Override
    public String getPageName() {
        return "recycle_activity";
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.rv_file_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        delete = findViewById(R.id.recycle_delete);
        reduction = findViewById(R.id.recycle_reduction);
        delete.setOnClickListener(this);
        reduction.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RecycleActivity.this.finish();
            }
        });
        // initViewModel also queues the first page load, so it runs after the views and adapter
        // are wired.
        initViewModel();
        // render
        initListView(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recycle_delete:
                StatsUtil.onRecycleDeleteClick();
                List<RecData.ItemsBean> data = adapter.getData();
                // Only permanent delete is refused with a toast on an empty list. Restore has no
                // such check and relies on showActionDialog returning when nothing is selected.
                if (data.size() == 0) {
                    Toast.makeText(RecycleActivity.this, "none data", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    showActionDialog(2);
                }
                break;
            case R.id.recycle_reduction:
                StatsUtil.onRecycleReductionClick();
                showActionDialog(1);
                break;
        }
    }

    /**
     * Collects the selected rows and their total size, then either restores at once or shows a
     * RecycleDialog; opType 1 is restore and 2 is permanent delete. A restore skips the dialog
     * only when capacity minus used covers the total. With capacity 100 and used 90, sizes 4 and 5
     * total 9, which fits in 10, so recovery starts. Sizes 6 and 5 total 11, so the expiration
     * dialog with a buy button opens instead.
     */
    public final void showActionDialog(int opType) {
        List<RecData.ItemsBean> selectItems = new ArrayList<>();
        List<RecData.ItemsBean> selectData =  adapter.getSelect();
        if (selectData == null) {
            return;
        }
        int size = 0;
        for (int i = 0; i < selectData.size(); i++) {
            RecData.ItemsBean item = selectData.get(i);
            if (item.isSelect()) {
                selectItems.add(item);
                size += item.getSize();
            }
        }

        if (selectItems.size() == 0) {
            return;
        }
        if (opType == 1 && (capacity - used) >= size){
            recoverSelected(selectItems);
            selectData.removeAll(selectItems);
            adapter.notifyDataSetChanged();
            return;
        }
        String describe;
        String title;
        String leftBtn = "Cancel";
        String rightBtn;
        // These titles must match the literals RecycleDialog.onClick compares against, and the
        // button sides matter. For delete the left button confirms; in the expiration case the
        // right button buys.
        if (opType == 2) {
            describe = "Confirm to delete it permanently?";
            title = "Delete Tips";
            rightBtn = "Cancel";
            leftBtn = "Confirm";
        } else {
            describe = "The memory package has expired and cannot be viewed";
            title = "Expiration Reminder";
            rightBtn = "Buy Now";
        }
        new RecycleDialog.Builder()
                .setContext(this)
                .setDescribe(describe)
                .setTitle(title)
                .setClick(this)
                .setLeft(leftBtn)
                .setRight(rightBtn)
                .build()
                .show();
    }

    /**
     * Runs on a pool thread, queued by dialogDeleteClick. After the batch delete returns, the
     * selection is read from the adapter again and that list is removed on the UI thread. An
     * IOException ends the method with no toast and leaves the rows in place.
     */
    public final void deleteSelectedFiles() {
        try {
            recycleViewModel.deleteFileBatch(this, adapter.getSelect());
        } catch (IOException e) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<RecData.ItemsBean> selectList = adapter.getSelect();
                // A single row goes through adapter.remove, which updates only that row. Larger
                // batches are removed from the backing list, and the whole list is redrawn.
                if (selectList.size() == 1) {
                    adapter.remove(selectList.get(0));
                } else {
                    adapter.getData().removeAll(selectList);
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(RecycleActivity.this, "Delete completed", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    public final void recoverSelected(List<RecData.ItemsBean> selectedItems) {
        ThreadPool.getInstance().execute(() -> recoverFiles(selectedItems));
    }

    /**
     * Restores the given items through the view model, then removes them from the list on the UI
     * thread. On IOException it returns without touching the list or showing a toast.
     */
    public final void recoverFiles(List<RecData.ItemsBean> selectedItems) {
        try {
            recycleViewModel.batchReductionFile(this, selectedItems);
        } catch (IOException e) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectedItems.size() == 1) {
                    adapter.remove(selectedItems.get(0));
                } else {
                    adapter.getData().removeAll(selectedItems);
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(RecycleActivity.this, "Recovery completed", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * Builds both view models with no-argument factories and registers them as lifecycle
     * observers, which onDestroy removes. It then starts observing user info and loads the first
     * page.
     */
    private void initViewModel() {
        recycleViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new RecycleViewModel();
            }
        }).get(RecycleViewModel.class);
        mobiDriverViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);

        getLifecycle().addObserver(recycleViewModel);
        getLifecycle().addObserver(mobiDriverViewModel);

        // Result code 1 carries a User and updates used and capacity only when the nested user and
        // property are present. Codes 2 and 3 just show the server-error or no-network string and
        // keep the previous figures.
        mobiDriverViewModel.getUserLiveData().observe(this, result -> {
            int resultCode = result.getResultCode();
            switch (resultCode) {
                case 1:
                    User userInfo = (User) result.getData();
                    if (userInfo == null) {
                        break;
                    }
                    UserInfo user = userInfo.getUser();
                    if (user != null) {
                        UserPropertyInfo property = user.getProperty();
                        if (property != null) {
                            used = property.getUsed();
                            capacity = property.getCapacity();
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast(this, AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                    break;
                case 3:
                    ToastUtil.showToast(this, AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                    break;
                default:
                    break;
            }
        });

        // The drive client is set up with the stored access token and domain id before the first
        // page request is queued.
        String sid = PreferencesUtil.getString(this, PreferencesUtil.DOMAIN_ID);
        String token = PreferencesUtil.getString(this, PreferencesUtil.ACCESS_TOKEN);
        PSDManager.getInstance().initPrivatePSD(this, token, sid);
        loadPage();
    }


    @Override
    public void requestData(boolean isPullToRefresh) {
        super.requestData(isPullToRefresh);
        if (isPullToRefresh) {
            nextMarker = null;
        }
        loadPage();
    }

    public final void loadPage() {
        ListRequest request = new ListRequest(nextMarker, getPageSize());
        ThreadPool.getInstance().execute(() -> loadRecycleList(request));
    }

    /**
     * A null response or an IOException ends the load silently, and onPageLoaded never runs. The
     * cursor is updated before the hop to the UI thread, so onPageLoaded sees the marker that came
     * with the page it shows.
     */
    public final void loadRecycleList(ListRequest request) {
        RecData recData;
        try {
            recData = recycleViewModel.getRecycleList(this, request);
            if (recData == null) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        nextMarker = recData.getNext_marker();
        List<RecData.ItemsBean> newItems = recData.getItems();
        runOnUiThread(() -> onPageLoaded(newItems));

    }

    /**
     * Runs on the UI thread. When the response had no next marker, null or empty, load-more is
     * ended.
     */
    public final void onPageLoaded(List<RecData.ItemsBean> newItems) {
        requestOnCompleted();
        setListData(newItems);
        if (TextUtils.isEmpty(nextMarker)) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void dialogDeleteClick() {
        // The dialog's confirm arrives on the UI thread, and the delete is moved to the pool so
        // the view-model call runs off it.
        ThreadPool.getInstance().execute(this::deleteSelectedFiles);
    }

    @Override
    public void dialogBuyClick() {
        String sid = PreferencesUtil.getString(RecycleActivity.this, "sid");
        String url = "https://www.pdfreader.example/support/subscriptions.html?id=" + PreferencesUtil.getString(RecycleActivity.this, "product_id") + "&t=" + System.currentTimeMillis();
        GooglePayActivity.Companion.startActivity(RecycleActivity.this, sid, url, 0);
    }

    @Override
    public void itemClick(RecData.ItemsBean data) {
        if (data == null) {
            return;
        }
        if ("folder".equals(data.getType())) {
            return;
        }
        if ("file".equals(data.getType())) {
            openItem(data);
        }
    }

    /**
     * Uses the copy recorded in the download database if that file still exists. Otherwise it
     * downloads to the external storage root under the item's name and opens the result when the
     * download completes.
     */
    public final void openItem(RecData.ItemsBean data) {
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(data.getFile_id());
        if (downloadInfo != null) {
            File file = new File(downloadInfo.filePath);
            if (file.exists()) {
                OpenFileParams params = new OpenFileParams();
                params.sourcePage = getPageName();
                FileUtility.openFile(this, file, params);
                return;
            }
        }

        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path, data.getName());
        // Rejects names that resolve outside the storage root. For example, a name of "../x.pdf"
        // canonicalises to the root's parent, so the method returns without downloading.
        if (!isInsideDir(new File(path), file)) {
            return;
        }
        FileInfoResp fileInfo = new FileInfoResp();
        fileInfo.setDriveId(data.getDrive_id());
        fileInfo.setFileId(data.getFile_id());
        fileInfo.setDownloadUrl(data.getUrl());
        fileInfo.setFileSize((long) data.getSize());
        fileInfo.setName(data.getName());
        fileInfo.setCrc64Hash(data.getCrc64_hash());

        // 下载文件，完成后打开
        TransferUtil.getFileFromPsd(this, fileInfo, file.getPath(), new IDownloadTaskListener() {
            // Both download callbacks post to the UI thread before opening the file or showing the
            // error toast.
            @Override
            public void downloadFileCompleted(File file) {
                runOnUiThread(()->openDownloadedFile(file));
            }

            @Override
            public void downloadFileError(SDErrorInfo info) {
                runOnUiThread(()->showErrorToast(info));
            }

            private void openDownloadedFile(File file) {
                OpenFileParams params = new OpenFileParams();
                params.sourcePage = getPageName();
                FileUtility.openFile(RecycleActivity.this, file, params);
            }

            private void showErrorToast(SDErrorInfo info) {
                ToastUtil.showToast(info.getMessage());
            }
        });
    }

    /**
     * Compares canonical paths so that ".." segments and symlinks are resolved first. The
     * separator is appended so that "/data/ab" is not taken as inside "/data/a". The directory
     * itself also fails the test, and an IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onResume() {
        // User info is fetched on every resume, so used and capacity are refreshed whenever the
        // screen returns to the foreground, for example after the purchase screen.
        super.onResume();
        mobiDriverViewModel.getUserInfo();
    }

    /**
     * Removes at most one entry, the first file item that matches. Matching is on the exact name;
     * for example, "report.pdf" does not match "report(1).pdf".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        // Events without a file are ignored. Delivery is on the main thread, so the list is
        // changed directly.
        if (event.file == null) {
            return;
        }
        Iterator<RecData.ItemsBean> iterator = adapter.getData().iterator();
        String fileName = event.file.getName();
        while (iterator.hasNext()) {
            RecData.ItemsBean item = iterator.next();
            if ("folder".equals(item.getType())) {
                continue;
            }
            String itemName = item.getName();
            if (fileName.equals(itemName)) {
                //删除匹配的条目
                ThreadPool.getInstance().execute(()->deleteFile(item));
                adapter.remove(item);
                return;
            }
        }
    }

    /**
     * Deletes one item by wrapping it in a one-element batch. An IOException is swallowed, and by
     * then the row is already gone from the list.
     */
    public final void deleteFile(RecData.ItemsBean item) {
        try {
            //获取删除列表，进行删除
            List<RecData.ItemsBean> deleteList = new ArrayList<>();
            deleteList.add(item);
            recycleViewModel.deleteFileBatch(this, deleteList);
        } catch (IOException ignore) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(recycleViewModel);
        getLifecycle().removeObserver(mobiDriverViewModel);
    }
}
