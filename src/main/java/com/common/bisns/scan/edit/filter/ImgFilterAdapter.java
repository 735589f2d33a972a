/*
 * Binds filter entries to list rows. Each row shows the shared source bitmap rendered through that
 * entry's filter, the entry's name, and a border when the entry is the selected one. setBitmap
 * replaces the source and rebinds every row. Rebinds that carry a FilterSelectedEvent payload only
 * toggle the border, so the filtered thumbnails are not rendered again.
 */
package com.common.bisns.scan.edit.filter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.log.Logger;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class ImgFilterAdapter extends BaseQuickAdapter<ImgFilterEntity, BaseViewHolder> {

    public Bitmap bitmap;

    public ImgFilterAdapter(@Nullable List<ImgFilterEntity> data) {
        super(R.layout.item_scan_img_filter, data);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Every row rebinds, so all thumbnails are rendered again from the new bitmap.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ImgFilterEntity item) {
        ImageView iv = helper.getView(R.id.iv_img);
        // Until a bitmap is set, the ImageView is left unchanged and only the name and border are
        // bound.
        if (bitmap != null) {
            if (item.filterClass != null) {
                // The GPUImage is cached on the view tag and reused as rows recycle; its image is
                // set from the current bitmap on every bind.
                Object tag = iv.getTag();
                GPUImage gpuImage;
                if (tag == null) {
                    gpuImage = new GPUImage(getContext());
                    gpuImage.setImage(bitmap);
                    iv.setTag(gpuImage);
                } else {
                    gpuImage = (GPUImage) tag;
                    gpuImage.setImage(bitmap);
                    Logger.d("ImgEditActivity", "convert find gpuImage for " + item.name);
                }
                try {
                    // newInstance needs a public no-arg constructor. If it throws, the trace is
                    // printed and the GPUImage keeps any filter set on an earlier bind.
                    gpuImage.setFilter(item.filterClass.newInstance());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                iv.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
            } else {
                // A null filter class marks the unfiltered entry, which shows the source bitmap
                // directly.
                iv.setImageBitmap(bitmap);
            }
        }
        ((TextView) helper.getView(R.id.tv_name)).setText(item.name);
        View borderView = helper.getView(R.id.view_border);
        if (item.isCurSelectedFilter) {
            borderView.setVisibility(View.VISIBLE);
        } else {
            borderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ImgFilterEntity item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        // Only FilterSelectedEvent payloads are acted on, and only the border changes. Other
        // payload types are ignored.
        for (Object payload : payloads) {
            if (payload instanceof FilterSelectedEvent) {
                View borderView = holder.getView(R.id.view_border);
                if (item.isCurSelectedFilter) {
                    borderView.setVisibility(View.VISIBLE);
                } else {
                    borderView.setVisibility(View.GONE);
                }
            }
        }
    }
}
