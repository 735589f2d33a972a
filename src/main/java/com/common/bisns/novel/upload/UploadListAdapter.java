/*
 * Binds each uploaded Novel to an item_upload row. Each row shows an icon picked from the file
 * name, the name, the upload date and size, and a selection checkbox that is visible only in edit
 * mode. The selection lives in novel.isChecked: the checkbox writes it on change and is restored
 * from it on every bind, so it survives row recycling. The fragment sets inEditMode and then
 * refreshes the rows itself.
 */
package com.common.bisns.novel.upload;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.entity.novel.Novel;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class UploadListAdapter extends BaseQuickAdapter<Novel, BaseViewHolder> implements LoadMoreModule {

    /**
     * Takes effect only when rows are rebound; setInEditMode does not refresh anything.
     */
    public boolean inEditMode;

    public UploadListAdapter(List<Novel> mNodeList) {
        super(R.layout.item_upload, mNodeList);
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Novel novel) {

        ImageView iv = holder.getView(R.id.iv_icon);
        TextView tvTitle = holder.getView(R.id.tv_file_name);
        TextView tvFileInfo = holder.getView(R.id.tv_file_date);
        CheckBox cbSelect = holder.getView(R.id.cb_select);

        String fileName = novel.getNovelFileName();
        iv.setImageResource(DataHelper.getFileIcon(novel.getNovelFileName()));
        tvTitle.setText(fileName);
        // uploadTime is in seconds and is scaled to milliseconds; the long literal keeps the
        // product from overflowing int. Example: 90 becomes 90000.
        tvFileInfo.setText(DateUtils.simpleFormatCmn(novel.uploadTime * 1000L) + " · " + FileUtility.convertFileSize(novel.size));

        if (inEditMode) {
            cbSelect.setVisibility(View.VISIBLE);
        } else {
            cbSelect.setVisibility(View.GONE);
        }

        // The listener is cleared first because this holder may be recycled from another row;
        // otherwise setChecked would fire the old listener and write into the previous row's
        // Novel.
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(novel.isChecked);
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                novel.isChecked = isChecked;
            }
        });

    }

}
