/*
 * Single-choice list of local folders or files: each row shows the name and the last-modified date
 * with size, and a checkbox that is checked only for the row at selPos. A tap reports the row
 * position to the listener, and the checked state is recomputed from selPos on each bind.
 */
package com.common.bisns.mobidriver.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

import java.io.File;
import java.util.List;

public class SelectFolderLocalDownloadAdapter extends BaseQuickAdapter<File,BaseViewHolder> {


    /**
     * Typed with SelectFolderCloudDownloadAdapter's listener interface, so one implementation can
     * serve both the cloud and the local list.
     */
    public SelectFolderCloudDownloadAdapter.ISelectFolderListener folderListener;
    /**
     * -1 matches no position, so no box starts checked.
     */
    public int selPos = -1;

    public SelectFolderLocalDownloadAdapter(@LayoutRes int layoutResId, @Nullable List<File> data) {
        super(layoutResId,data);
    }

    public int getSelPos() {
        return selPos;
    }

    public void setSelPos(int selPos) {
        this.selPos = selPos;
    }

    public void setSelectFolderListener(SelectFolderCloudDownloadAdapter.ISelectFolderListener folderListener) {
        this.folderListener = folderListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, File item) {

        holder.setText(R.id.tv_file_name,item.getName());
        // Date and size come from the File itself, read each time the row binds.
        holder.setText(R.id.tv_date_size, DateUtils.simpleFormatLong(item.lastModified()) + " " + FileUtility.convertFileSize(item.length()));

        CheckBox view = holder.findView(R.id.cb_folder_choose);
        // The tag carries the bind-time position to the click handler.
        view.setTag(getItemPosition(item));
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                int pos = (int) view.getTag();
                if (folderListener != null)
                    folderListener.clickItem(pos);
            }
        });

        CheckBox viewFolderChoose = holder.findView(R.id.cb_folder_choose);
        int pos = getItemPosition(item);

        // Recomputed from selPos every bind, which overrides any toggle made by a tap until the
        // owner updates selPos.
        viewFolderChoose.setChecked(selPos == pos);
    }

    public interface ISelectFolderListener {
        void clickItem(int pos);
    }
}
