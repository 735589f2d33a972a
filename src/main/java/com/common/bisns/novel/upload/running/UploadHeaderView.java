/*
 * Shows the uploads in progress, each with progress and a retry button, plus an edit/cancel toggle
 * for the host. At construction it copies the helper's running tasks into the adapter and
 * registers a listener with the upload helper singleton; each callback posts its row update to the
 * UI thread. When an upload finishes, notifyUploadToServer reports it: success removes the row and
 * tells the host, and any other outcome marks the task report-failed so retry reappears. Retry
 * resends only the report, or restarts the whole upload.
 */
package com.common.bisns.novel.upload.running;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.app.MemoryCache;
import com.common.bisns.novel.upload.event.UploadFailedEvent;
import com.common.bisns.novel.upload.event.UploadProgressEvent;
import com.common.entity.AppResponse;
import com.common.entity.novel.Novel;
import com.common.kernel.oss.UploadHelper;
import com.common.kernel.oss.UploadTask;
import com.common.network.api.AppApiHelper;
import com.common.network.params.UploadNotifyParams;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UploadHeaderView extends FrameLayout {

    public TextView titleView;
    public RecyclerView runningList;
    public TextView editView;
    public TextView cancelView;
    /**
     * Holds its own copy of the running tasks, so indexOf on its data is how helper callbacks find
     * the row to update.
     */
    public UploadingListAdapter adapter;

    public UploadHelper.UploadListener uploadListener;

    public UploadViewListener listener;
    public void setListener(UploadViewListener listener) {
        this.listener = listener;
    }

    public void showEditView() {
        editView.setVisibility(VISIBLE);
        cancelView.setVisibility(INVISIBLE);
    }

    public void hideEditView() {
        editView.setVisibility(INVISIBLE);
        cancelView.setVisibility(INVISIBLE);
    }

    /**
     * Goes through the cancel view's click listener, so the host gets onCancelClick and the edit
     * and cancel views swap back as if the user had tapped it.
     */
    public void clickCancel() {
        cancelView.performClick();
    }

    /**
     * Host callbacks: edit and cancel taps, and a successful report that hands over the server's
     * Novel for the finished task.
     */
    public interface UploadViewListener {
        void onEditClick();

        void onCancelClick();

        void onReportUploadSuccess(UploadTask task, Novel novel);
    }

    public UploadHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public UploadHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.header_upload,
                        this,
                        true);
        titleView = findViewById(R.id.tv_title1);
        runningList = findViewById(R.id.rv_running);
        editView = findViewById(R.id.tv_edit);
        cancelView = findViewById(R.id.tv_cancel);

        runningList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets a copy of this list, so later adapter removals don't touch it; the
        // retry branch below removes from this captured list directly.
        final List<UploadTask> runningTasks = UploadHelper.getInstance().getRunningTasks();
        adapter = new UploadingListAdapter(new ArrayList<>(runningTasks));
        runningList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The outer field is named because the callback parameter of the same name shadows
                // it.
                final UploadTask task = UploadHeaderView.this.adapter.getData().get(position);
                if (view.getId() == R.id.tv_failed_retry) {//上传失败/上报失败(显示重试按钮)时点击 重新上传/上报
                    // Hidden at once so the button can't be pressed twice while the retry is
                    // running; a later failure shows it again.
                    view.setVisibility(GONE);
                    // A report failure means the upload itself finished and only the server report
                    // went wrong, so only the report is resent. Otherwise the task is dropped from
                    // the running list and the whole upload restarts.
                    if (task.isReportFailed()) {
                        notifyUploadToServer(task);
                    } else {
                        runningTasks.remove(task);
                        UploadHelper.getInstance().asyncMultipartUpload(task);
                    }
                }
            }
        });

        uploadListener = new UploadHelper.UploadListener() {
            @Override
            public void onProgress(UploadTask task, long curSize, long totalSize) {
                // Status 1 is set on whatever thread the callback runs; only the row refresh is
                // posted.
                task.setUploadStatus(1);
                post(() -> notifyProgress(task));
            }

            @Override
            public void onSuccess(UploadTask task) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Status 2 and the server report run together on the UI thread after the
                        // upload completes.
                        task.setUploadStatus(2);
                        notifyUploadToServer(task);
                    }
                });
            }

            @Override
            public void onFailure(UploadTask task) {
                // Task data is reset and status 3 set before posting, so the rebind that follows
                // already sees the failed state.
                task.resetData();
                task.setUploadStatus(3);
                post(new Runnable() {
                    @Override
                    public void run() {
                        int position = adapter.getData().indexOf(task);
                        // The failure payload makes the adapter redraw only the retry button, not
                        // the whole row.
                        adapter.notifyItemChanged(position, new UploadFailedEvent());
                    }
                });
            }

            @Override
            public void onAddTask(UploadTask task) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A new task may not be in the adapter's copy yet, so the whole list is
                        // reloaded from the helper.
                        refreshRunningTasks();
                    }
                });
            }

            public final void notifyProgress(UploadTask task) {
                int position = adapter.getData().indexOf(task);
                adapter.notifyItemChanged(position, new UploadProgressEvent());
            }
        };
        UploadHelper.getInstance().registerUploadListener(uploadListener);

        editView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                editView.setVisibility(View.INVISIBLE);
                cancelView.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onEditClick();
                }
            }
        });
        cancelView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                editView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(INVISIBLE);
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
    }

    public UploadViewListener getListener() {
        return listener;
    }

    /**
     * The report-failed flag is set even when there is no adapter or the task has no row. A later
     * full bind then still shows retry, and a retry tap resends only the report.
     */
    public final void markTaskFailed(UploadTask task) {
        if (task == null) {
            return;
        }
        task.setReportFailed(true);
        if (adapter == null) {
            return;
        }
        int position = adapter.getData().indexOf(task);
        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position, new UploadFailedEvent());
    }

    public final void removeTask(UploadTask task) {
        if (adapter == null) {
            return;
        }
        // Hides the title and list once the last row is gone; only refreshRunningTasks shows them
        // again.
        adapter.remove(task);
        if (Check.isEmpty(adapter.getData())) {
            titleView.setVisibility(GONE);
            runningList.setVisibility(GONE);
        }
    }

    //上报服务器并刷新列表
    public final void notifyUploadToServer(final UploadTask task) {
        // Report built from the stored username and the task's storage path, name without suffix
        // and file size.
        UploadNotifyParams params = new UploadNotifyParams.Builder()
                .setUploader(MemoryCache.getUsername())
                .setFileOnOssPath(task.getUploadPath())
                .setTitle(task.getNameWithoutSuffix())
                .setFileSize(task.getFileSize())
                .build();
        AppApiHelper.instance().uploadNotify(params)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<AppResponse<Novel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final AppResponse<Novel> response) {
                        if (response.isSuccess()) {
                            // The row is removed before the host hears of the success, so the host
                            // already sees the list without this task.
                            removeTask(task); // 上报成功后移除任务
                            if (listener != null) {
                                listener.onReportUploadSuccess(task, response.getData());
                            }
                        } else if (response.code == 10002) {//文件已存在
                            ToastUtil.showToast("This file already exists in the cloud.");
                            markTaskFailed(task); // 保留条目但标记为失败，可点击重试
                        } else {
                            markTaskFailed(task); // 保留条目但标记为失败，可点击重试
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        markTaskFailed(task); // 保留条目但标记为失败，可点击重试
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Unlike the constructor, this passes the helper's list itself rather than a copy. It then
     * shows the title and list only when that list has entries.
     */
    public void refreshRunningTasks() {
        final List<UploadTask> runningTasks = UploadHelper.getInstance().getRunningTasks();
        adapter.setList(runningTasks);
        if (Check.isEmpty(runningTasks)) {
            titleView.setVisibility(GONE);
            runningList.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            runningList.setVisibility(VISIBLE);
        }
    }
}
