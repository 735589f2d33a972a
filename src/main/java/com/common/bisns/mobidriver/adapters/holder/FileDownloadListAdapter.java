/*
 * Feeds the download list. The constructor registers one layout per item type (1 running, 3 error,
 * 2 done), and each bind is passed to DownloadViewHolder.bindData together with the activity, the
 * adapter itself and the select-mode flag; the holder uses the adapter to remove or rebind rows.
 */
package com.common.bisns.mobidriver.adapters.holder;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class FileDownloadListAdapter extends BaseMultiItemQuickAdapter<DownloadInfo, DownloadViewHolder> {
    public boolean selectMode = false;

    public Activity activity;

    public FileDownloadListAdapter(Activity activity,@Nullable List<DownloadInfo> data, boolean selectMode) {
        super( data);
        addItemType(1, R.layout.item_file_download_running);
        addItemType(3, R.layout.item_file_download_error);
        addItemType(2,R.layout.item_file_download_done);
        this.activity=activity;
        this.selectMode = selectMode;
    }

    @Override
    public void convert(@NonNull DownloadViewHolder holder, DownloadInfo data) {
        // convert gets no index, so the position is looked up from the item.
        int position= getItemPosition(data);
        holder.bindData(activity,this,data,position,selectMode);
    }
}
