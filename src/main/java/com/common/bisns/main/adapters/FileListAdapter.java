/*
 * Binds FileItem rows into the file_list_new layout. Each row shows the file's icon, its name and
 * its last-modified date. It can also show an optional "Viewed" time taken from the item's
 * viewTime. The showViewTime flag decides whether that line appears and applies to rows bound
 * after it is set.
 */
package com.common.bisns.main.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.doc.cmn.FileItem;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.prilaria.pdf.filereader.R;

import java.io.File;
import java.util.List;

public class FileListAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {

    /**
     * Defaults to true, so the viewed-time line is shown unless the flag is turned off.
     */
    public boolean showViewTime = true;

    public void setShowViewTime(boolean showViewTime) {
        this.showViewTime = showViewTime;
    }

    public FileListAdapter(@Nullable List<FileItem> data) {
        super(R.layout.file_list_new, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FileItem item) {
        File file = item.file;
        TextView tv_view_date = holder.getView(R.id.tv_view_date);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_file_name = holder.getView(R.id.tv_file_name);
        TextView tv_file_date = holder.getView(R.id.tv_file_date);
        if (showViewTime) {
            tv_view_date.setVisibility(View.VISIBLE);
            long viewTime = item.viewTime;
            // A view time from today is shown as an hour, while an older one uses the common date
            // format; both get the " Viewed" suffix.
            if (DateUtils.isToday(viewTime)) {
                tv_view_date.setText(DateUtils.simpleFormatHour(viewTime) + " Viewed");
            } else {
                tv_view_date.setText(DateUtils.simpleFormatCmn(viewTime) + " Viewed");
            }
        } else {
            tv_view_date.setVisibility(View.GONE);
        }
        // The icon is picked from the File by DataHelper. The date line uses File.lastModified(),
        // which is 0 for a file that no longer exists, so such a row shows the formatting of 0.
        iv_icon.setImageResource(DataHelper.getFileIcon(file));
        tv_file_name.setText(file.getName());
        tv_file_date.setText(DateUtils.simpleFormatCmn(file.lastModified()));
    }
}
