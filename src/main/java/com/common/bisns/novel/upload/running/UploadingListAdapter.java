/*
 * Binds each running upload task to an item row: file icon and name, a progress bar with size
 * text, and a retry button. A full bind sets all of it. A partial update carrying a progress or
 * failure event rebinds only that part, so frequent progress ticks don't redraw the whole row.
 */
package com.common.bisns.novel.upload.running;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.novel.upload.event.UploadFailedEvent;
import com.common.bisns.novel.upload.event.UploadProgressEvent;
import com.common.kernel.oss.UploadTask;
import com.common.utils.DataHelper;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class UploadingListAdapter extends BaseQuickAdapter<UploadTask, BaseViewHolder> {

    public UploadingListAdapter(List<UploadTask> data) {
        super(R.layout.item_uploading, data);
        // Registers the retry button for child clicks, which the header view's item-child listener
        // handles.
        addChildClickViewIds(R.id.tv_failed_retry);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UploadTask task) {
        if (task == null) {
            return;
        }
        ImageView iconView = helper.getView(R.id.iv_icon);
        TextView titleView = helper.getView(R.id.tv_file_name);

        iconView.setImageResource(DataHelper.getFileIcon(task.getNameWithSuffix()));
        titleView.setText(task.getNameWithSuffix());

        bindProgress(helper, task);
        bindRetryVisibility(helper, task);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UploadTask item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        //相对于全量更新，对某一部分进行更新
        for (Object payload : payloads) {
            if (payload instanceof UploadProgressEvent) {//更新进度
                bindProgress(helper, item);
            } else if (payload instanceof UploadFailedEvent) {//上传失败或上报失败显示重试条目
                bindRetryVisibility(helper, item);
            }
        }
    }

    public final void bindProgress(@NonNull BaseViewHolder holder, UploadTask task) {
        ProgressBar progressBar = holder.getView(R.id.pb_upload);
        TextView progressView = holder.getView(R.id.tv_progress);
        progressBar.setProgress(task.getUploadProgress());
        // Shows current and total size, each formatted by DataHelper.formatSize, separated by a
        // slash.
        progressView.setText(DataHelper.formatSize(task.getCurSize()) + "/" + DataHelper.formatSize(task.getFileSize()));
    }

    public final void bindRetryVisibility(@NonNull BaseViewHolder holder, UploadTask task) {
        TextView retryView = holder.getView(R.id.tv_failed_retry);
        // Both branches are needed because rows are recycled: a row last bound to a failed task
        // must hide the button again for a task that has not failed.
        if (task.isUploadFailed() || task.isReportFailed()) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }
}
