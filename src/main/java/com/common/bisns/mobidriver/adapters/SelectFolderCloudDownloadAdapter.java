/*
 * Single-choice list of cloud entries: each row shows the name, the create date with size, and a
 * checkbox that is checked only when its row position equals selPos. Tapping the checkbox reports
 * that position to ISelectFolderListener. The adapter never changes selPos itself, so check marks
 * follow a new choice only after setSelPos and a rebind.
 */
package com.common.bisns.mobidriver.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.pds.sdk.model.FileInfoResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class SelectFolderCloudDownloadAdapter extends BaseQuickAdapter<FileInfoResp, BaseViewHolder> {

    public ISelectFolderListener folderListener;
    /**
     * -1 means no row is selected, because no position equals it.
     */
    public int selPos = -1;

    public SelectFolderCloudDownloadAdapter(@LayoutRes int layoutResId, @Nullable List<FileInfoResp> data) {
        super(layoutResId, data);
    }

    public int getSelPos() {
        return selPos;
    }

    public void setSelPos(int selPos) {
        this.selPos = selPos;
    }

    public void setSelectFolderListener(ISelectFolderListener folderListener) {
        this.folderListener = folderListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FileInfoResp item) {

        holder.setText(R.id.tv_file_name, item.getName());
        StringBuilder itemSize = new StringBuilder();
        // Gives the date, a space, then the size; with a null size the text ends in the space.
        itemSize.append(DateUtils.tzDateFormat(item.getCreate()));
        itemSize.append(" ");
        if (item.getFileSize() != null){
            itemSize.append(FileUtility.convertFileSize(item.getFileSize()));
        }
        holder.setText(R.id.tv_date_size,itemSize.toString());

        CheckBox view = holder.findView(R.id.cb_folder_choose);
        // The position is saved in the tag at bind time and read back when the box is tapped.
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

        // A tap toggles the box on screen at once, but each bind resets it to selPos == pos, so
        // the shown state follows selPos.
        viewFolderChoose.setChecked(selPos == pos);
    }

    public interface ISelectFolderListener {
        void clickItem(int pos);
    }

}
