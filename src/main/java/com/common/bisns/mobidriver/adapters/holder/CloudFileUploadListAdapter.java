/*
 * Shows upload records in a load-more list with a separate layout for item types 1, 3 and 2, and
 * hands all binding to CloudUploadViewHolder.
 */
package com.common.bisns.mobidriver.adapters.holder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class CloudFileUploadListAdapter extends BaseMultiItemQuickAdapter<UploadFileInfo, CloudUploadViewHolder> implements LoadMoreModule {

    // 为 false 时，已完成的条目显示选择框
    private boolean selectable;

    public CloudFileUploadListAdapter(@Nullable List<UploadFileInfo> data, boolean selectable) {
        super(data);
        addItemType(1, R.layout.item_file_upload_running);
        addItemType(3, R.layout.item_file_upload_error);
        addItemType(2, R.layout.item_file_upload_done);

        this.selectable = selectable;
    }

    @Override
    protected void convert(@NonNull final CloudUploadViewHolder holder, final UploadFileInfo item) {
        holder.bindData(CloudFileUploadListAdapter.this, item, getItemPosition(item), selectable);
    }

}
