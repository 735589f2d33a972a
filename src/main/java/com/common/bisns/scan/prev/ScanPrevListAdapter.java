/*
 * Binds each ScanPrevItem to a grid cell, loading its image with Glide and showing its number. A
 * partial update that carries RefreshImgItemNumEvent changes only the number text, so renumbering
 * after a drag does not reload the images.
 */
package com.common.bisns.scan.prev;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class ScanPrevListAdapter extends BaseQuickAdapter<ScanPrevItem, BaseViewHolder> {

    public ScanPrevListAdapter(List<ScanPrevItem> data) {
        super(R.layout.scan_img_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ScanPrevItem item) {
        ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        TextView tvNum = baseViewHolder.getView(R.id.tv_num);

        Glide.with(ivImg)
                .load(item.file)
                .into(ivImg);

        // The number is shown exactly as stored; callers keep it 1-based and in order.
        tvNum.setText(String.valueOf(item.num));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ScanPrevItem item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        TextView tvNum = holder.getView(R.id.tv_num);
        // Sets the number once for each matching payload; payloads of other types leave the number
        // unchanged here.
        for (Object payload : payloads) {
            if (payload instanceof RefreshImgItemNumEvent) {
                tvNum.setText(String.valueOf(item.num));
            }
        }
    }
}
