/*
 * Lists local files wrapped in FileItem, each row showing an icon, the name, the last-modified
 * date with size, and a checkbox whose state is written back into the item's isSelected flag. A
 * full bind fills every view, but only for items of TYPE_CONTENT. A partial bind carrying a
 * RenameEvent payload refreshes only the name text from the item's File. selectMode and from are
 * stored for callers to set and read; binding never consults them.
 */
package com.common.bisns.mobidriver.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.doc.adapter.RenameEvent;
import com.common.bisns.doc.cmn.FileItem;
import com.common.utils.DateUtils;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;

import java.io.File;
import java.util.List;

public class LocalFileFragmentAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> implements LoadMoreModule {
    /**
     * Only items whose getItemType equals this value are bound; rows of any other type are left as
     * they were.
     */
    public static final int TYPE_CONTENT = 0;
    public boolean selectMode;
    public String from;

    public LocalFileFragmentAdapter(@Nullable List<FileItem> data, @NonNull String from) {
        super(R.layout.item_choose_file, data);
        this.from = from;
    }

    public boolean isInSelectMode() {
        return selectMode;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setInSelectMode(boolean mode) {
        selectMode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FileItem item) {
        if (item.getItemType() == TYPE_CONTENT) {
            File file = item.file;
            ImageView iconView = holder.getView(R.id.iv_icon);
            TextView nameView = holder.getView(R.id.tv_file_name);
            TextView infoView = holder.getView(R.id.tv_file_date);
            CheckBox holderView = holder.getView(R.id.cb_select);
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // does not write that value into the item the row showed before.
            holderView.setOnCheckedChangeListener(null);
            holderView.setChecked(item.isSelected);
            // The lambda captures the item of this bind, so a toggle updates the item shown now.
            holderView.setOnCheckedChangeListener((buttonView, isChecked) -> item.isSelected = isChecked);
            ViewHelper.setFileIcon(getContext(), file, iconView);
            nameView.setText(file.getName());
            // Joins the date and the size with a middle dot, giving text like "<date> · <size>".
            infoView.setText(DateUtils.simpleFormatCmn(file.lastModified()) + " \u00b7 " + FileUtility.convertFileSize(file.length()));
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FileItem item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        File file = item.file;
        // Payloads other than RenameEvent are ignored; several RenameEvents just set the same
        // current file name again.
        for (Object payload : payloads) {
            if (payload instanceof RenameEvent) {
                TextView nameView = holder.getView(R.id.tv_file_name);
                nameView.setText(file.getName());
            }
        }
    }
}
