/*
 * Binds the rows of the save list: each ScanSaveItem uses the item_scan_save layout, and convert
 * loads its file into the row's iv_img view with Glide. The activity reads the items back through
 * getData to build the PDF in this order.
 */
package com.common.bisns.scan.save;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class ScanSaveListAdapter extends BaseQuickAdapter<ScanSaveItem, BaseViewHolder> {
    public ScanSaveListAdapter(List<ScanSaveItem> data) {
        super(R.layout.item_scan_save, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ScanSaveItem item) {
        ImageView imgView = holder.getView(R.id.iv_img);
        Glide.with(imgView)
                .load(item.file)
                .into(imgView);
    }
}
