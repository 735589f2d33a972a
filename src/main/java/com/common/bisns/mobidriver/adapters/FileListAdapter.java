/*
 * Renders cloud FileInfoResp entries as list rows and forwards row taps, download taps and menu
 * taps to an IFileActionListener set by the owner. convert picks the icon by the entry's type
 * string: a "file" row shows its thumbnail URL through Glide, or an icon chosen from the name, and
 * shows the download button; a "folder" row shows a fixed icon and hides that button. Each
 * clickable view carries its item or position in its tag, so a handler reads the data from the
 * view that was tapped rather than from the bind that created it.
 */
package com.common.bisns.mobidriver.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.aliyun.pds.sdk.model.FileInfoResp;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class FileListAdapter extends BaseQuickAdapter<FileInfoResp, BaseViewHolder> {

    /**
     * May be null; every handler checks it before calling, so taps do nothing until
     * setFileActionListener is called.
     */
    public IFileActionListener fileActionListener;

    public FileListAdapter() {
        super(R.layout.item_file_list);
    }

    public void setFileActionListener(IFileActionListener fileActionListener) {
        this.fileActionListener = fileActionListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FileInfoResp item) {
        RelativeLayout rootView = helper.getView(R.id.root_file);
        // The handler reads the item back from this tag, so after the row is recycled a tap
        // reports the item it was most recently bound to.
        rootView.setTag(item);
        rootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                FileInfoResp item = (FileInfoResp) view.getTag();
                if (fileActionListener != null) {
                    fileActionListener.itemClick(item);
                }
            }
        });

        String fileType = item.getType();
        String name = item.getName();
        String modifiedAt = item.getCreate();
        if ("file".equals(fileType)) {
            ImageView picView = helper.getView(R.id.iv_pic);
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                Glide.with(picView.getContext()).load(item.getThumbnail()).into(picView);
            } else {
                // Clearing the Glide request first stops a thumbnail load started for an earlier
                // item in this recycled row from landing over the fallback icon.
                Glide.with(picView.getContext()).clear(picView);
                picView.setImageResource(DataHelper.getFileIcon(item.getName()));
            }
            helper.setVisible(R.id.iv_file_download, true);
        } else if ("folder".equals(fileType)) {
            ImageView folderPicView = helper.getView(R.id.iv_pic);
            Glide.with(folderPicView.getContext()).clear(folderPicView);
            helper.setImageResource(R.id.iv_pic, R.drawable.ic_file_default);
            helper.setVisible(R.id.iv_file_download, false);
        }
        helper.setText(R.id.tv_file_name, name);
        // Shown text is the formatted create time plus a space plus the converted size; with a
        // null size it ends in that trailing space, and an empty create time hides the line.
        if (!TextUtils.isEmpty(modifiedAt)) {
            helper.setVisible(R.id.tv_file_date_size, true);
            StringBuilder itemSize = new StringBuilder();
            itemSize.append(DateUtils.tzDateFormat(modifiedAt));
            itemSize.append(" ");
            if (item.getFileSize() != null){
                itemSize.append(FileUtility.convertFileSize(item.getFileSize()));
            }
            helper.setText(R.id.tv_file_date_size,itemSize.toString());
        } else {
            helper.setVisible(R.id.tv_file_date_size, false);
        }

        ImageView downloadView = helper.findView(R.id.iv_file_download);
        downloadView.setTag(item);
        downloadView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                FileInfoResp item = (FileInfoResp) view.getTag();
                if (fileActionListener != null)
                    fileActionListener.download(item);
            }
        });

        // The menu's tag holds the adapter position, not the item, because showMenu reports a
        // position.
        ImageView menu = helper.findView(R.id.iv_file_menu);
        if (menu != null) {
            menu.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The tag is set at the end of convert from getItemPosition, which looks the
                    // item up in the adapter data at bind time.
                    int pos = (int) view.getTag();
                    if (fileActionListener != null)
                        fileActionListener.showMenu(view, pos);
                }
            });
        }
        menu.setTag(getItemPosition(item));
    }

    /**
     * Callbacks the hosting screen implements: itemClick and download get the tapped entry,
     * showMenu gets the tapped menu view and the row position.
     */
    public interface IFileActionListener {
        void itemClick(FileInfoResp file);

        void download(FileInfoResp file);

        void showMenu(View view, int pos);
    }
}
