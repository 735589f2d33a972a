/*
 * Shows cloud FileInfoResp entries as rows with one fixed icon, the entry name and the formatted
 * create time. The full bind also sets the icon, while the payload bind refreshes only the name
 * and date text.
 */
package com.common.bisns.mobidriver.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import com.aliyun.pds.sdk.model.FileInfoResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.utils.DateUtils;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class PsdFileListAdapter extends BaseQuickAdapter<FileInfoResp, BaseViewHolder> implements View.OnClickListener {

    public PsdFileListAdapter() {
        super(R.layout.item_psd_file_list);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FileInfoResp item) {
        String name = item.getName();
        String modifiedAt = item.getCreate();
        // Every row gets the same icon whatever the entry's type.
        holder.setImageResource(R.id.iv_pic, R.drawable.ic_file_default);
        holder.setText(R.id.tv_file_name, name);
        holder.setVisible(R.id.tv_file_date_size, true);
        // Only the create time is shown, with no size, and the date line is always made visible.
        holder.setText(R.id.tv_file_date_size, DateUtils.tzDateFormat(modifiedAt));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FileInfoResp item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        item.getType();
        String name = item.getName();
        String modifiedAt = item.getCreate();
        item.getFileSize();
        // A partial bind leaves the icon alone, so it keeps what the full bind set.
        holder.setText(R.id.tv_file_name, name);
        holder.setVisible(R.id.tv_file_date_size, true);
        holder.setText(R.id.tv_file_date_size, DateUtils.tzDateFormat(modifiedAt));
    }
}
