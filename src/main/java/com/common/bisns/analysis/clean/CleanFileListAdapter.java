/*
 * Binds JunkFile entries to rows that show a checkbox, icon, name, path, size and modified date.
 * Ticking the checkbox writes straight into the entry's isSelected flag and then reports the
 * change to an optional JunkFileListener. Selection state lives in the JunkFile objects rather
 * than in the views, so recycled rows are redrawn from the data.
 */
package com.common.bisns.analysis.clean;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;

import java.io.File;
import java.util.List;

public class CleanFileListAdapter extends BaseQuickAdapter<JunkFile, BaseViewHolder> {

    public JunkFileListener listener;

    public CleanFileListAdapter(List<JunkFile> list) {
        super(R.layout.item_file_cleanable, list);
    }

    public void setListener(JunkFileListener listener) {
        this.listener = listener;
    }

    public JunkFileListener getListener() {
        return listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final JunkFile junkFile) {
        File file = junkFile.file;
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPath = holder.getView(R.id.tv_path);
        TextView tvSize = holder.getView(R.id.tv_size);
        TextView tvDate = holder.getView(R.id.tv_date);
        CheckBox cbSelect = holder.getView(R.id.cb_select);
        // The old listener is cleared before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous row's callback and change an unrelated entry.
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(junkFile.isSelected);
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model is updated before anyone is notified. The listener is looked up at tap
                // time, so a listener set after binding is still called.
                junkFile.isSelected = isChecked;
                if (getAdapterListener(CleanFileListAdapter.this) != null) {
                    getAdapterListener(CleanFileListAdapter.this).onItemCheckChanged(junkFile, isChecked);
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        // When FileUtility.fileType reports 6, the icon fills its parent; any other type wraps its
        // content. Both branches write the params because holders are reused across different
        // files.
        if (FileUtility.fileType(file) == 6) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ivIcon.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivIcon.setLayoutParams(layoutParams);
        }
        ViewHelper.setFileIcon(getContext(), file, ivIcon);
        tvName.setText(file.getName());
        tvPath.setText(file.getAbsolutePath());
        tvSize.setText(DataHelper.formatSize(file.length()));
        tvDate.setText(DateUtils.simpleFormat(file.lastModified()));
    }

    /**
     * Returns the listener field as it is, which is null until setListener is called.
     */
    public static JunkFileListener getAdapterListener(CleanFileListAdapter adapter) {
        return adapter.listener;
    }

    public interface JunkFileListener {
        void onItemCheckChanged(JunkFile file, boolean isSelected);
    }
}
