/*
 * Feeds the upload list, in the same way as the download adapter. Item types 1, 3 and 2 map to the
 * running, error and done upload layouts, and each bind goes to PrivateUploadViewHolder.bindData
 * with the adapter and the select-mode flag.
 */
package com.common.bisns.mobidriver.adapters.holder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class PrivateFileUploadListAdapter extends BaseMultiItemQuickAdapter<UploadFileInfo, PrivateUploadViewHolder> {
    public boolean selectMode = false;
    public PrivateFileUploadListAdapter(@Nullable List<UploadFileInfo> data,boolean selectMode) {
        super(data);
        addItemType(1, R.layout.item_file_upload_running);
        addItemType(3, R.layout.item_file_upload_error);
        addItemType(2,R.layout.item_file_upload_done);
        this.selectMode=selectMode;
    }

    @Override
    public void convert(@NonNull PrivateUploadViewHolder holder, UploadFileInfo data) {
        // convert gets no index, so the position is looked up from the item.
        int position= getItemPosition(data);
        holder.bindData(this,data,position,selectMode);
    }
}
