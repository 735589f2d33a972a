/*
 * Binds recycle-bin items into list rows and stores each row's selection on the item itself
 * through its select flag, so selection survives row recycling and getSelect can read it back.
 * Taps on the row content and on the icon go to the IFileActionListener the activity sets.
 * Toggling the checkbox redraws only that checkbox.
 */
package com.common.bisns.mobidriver.recycle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.mobidriver.recycle.data.RecData;
import com.common.utils.DataHelper;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdapter extends BaseQuickAdapter<RecData.ItemsBean, BaseViewHolder>
        implements LoadMoreModule {
    public IFileActionListener listener;

    public RecycleAdapter() {
        super(R.layout.item_file_history);
    }

    public interface IFileActionListener {
        void itemClick(RecData.ItemsBean itemsBean);
    }

    public void setListener(IFileActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a new list of the selected items in list order. It is empty, never null, when
     * nothing is loaded or selected.
     */
    public List<RecData.ItemsBean> getSelect() {
        List<RecData.ItemsBean> list = new ArrayList<>();
        if (getData() == null || getData().size() == 0) {
            return list;
        }
        for (int i = 0; i < getData().size(); i++) {
            RecData.ItemsBean entity = getData().get(i);
            if (entity.isSelect()) {
                list.add(entity);
            }
        }
        return list;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecData.ItemsBean item) {
        ImageView chooseIv = holder.findView(R.id.history_choose);
        LinearLayout hisContent = holder.findView(R.id.history_content);
        ImageView ivFileDownload = holder.findView(R.id.iv_file_download);
        TextView tvFileName = holder.findView(R.id.tv_file_name);
        TextView tvProgressSize = holder.findView(R.id.tv_progress_size);

        hisContent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                listener.itemClick(item);
            }
        });
        ivFileDownload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                listener.itemClick(item);
            }
        });
        chooseIv.setImageResource(item.isSelect() ? R.drawable.sel_ed_ic : R.drawable.sel_un_ic);

        // The extension icon is set first as a placeholder. With no thumbnail, any pending Glide
        // load is cleared, since rows are recycled and an earlier item's image could otherwise
        // land in this view, and the icon is chosen from the name instead.
        ivFileDownload.setImageResource(DataHelper.getFileIcon(item.getFile_extension()));
        String thumbnail = item.getThumbnail();
        if (!TextUtils.isEmpty(thumbnail)) {
            Glide.with(ivFileDownload.getContext()).load(thumbnail).into(ivFileDownload);
        } else {
            Glide.with(ivFileDownload.getContext()).clear(ivFileDownload);
            ivFileDownload.setImageResource(DataHelper.getFileIcon(item.getName()));
        }
        item.getUpdated_at();
        String showUpdateTime = item.getTrashed_at();
        // Folder rows show only the trash time, and file rows add the formatted size.
        if ("folder".equals(item.getType())) {
            tvProgressSize.setText(showUpdateTime);
        } else {
            tvProgressSize.setText(showUpdateTime + " " + FileUtility.convertFileSize(item.getSize()));
        }

        tvFileName.setText(item.getName());

        chooseIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips the flag on the item and redraws only this checkbox, without notifying the
                // adapter.
                item.setSelect(!item.isSelect());
                boolean isCheck = item.isSelect();
                chooseIv.setImageResource(isCheck ? R.drawable.sel_ed_ic : R.drawable.sel_un_ic);
            }
        });
    }

}
