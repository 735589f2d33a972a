/*
 * Lists video download definitions as chips, each enabled or disabled by comparing the
 * definition's numeric value with the memory figure given to the constructor, and styled by the
 * item's isSelected flag when enabled. A VIP marker appears only when the item requires VIP and
 * DefinitionUtil counts the definition as over 720.
 */
package com.common.bisns.mobidriver.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.entity.mobidriver.VideoDownInfo;
import com.common.utils.DefinitionUtil;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class SharpnessAdapter extends BaseQuickAdapter<VideoDownInfo, BaseViewHolder> {

    /**
     * Set once in the constructor; rebinding does not refresh it.
     */
    public int memoryMb;

    public SharpnessAdapter(@Nullable List<VideoDownInfo> data, long memorySize) {
        super(R.layout.item_sharpness_download, data);
        // Integer division by 1,048,576, then a cast to int: for example, 3,221,225,472 gives
        // 3072.
        this.memoryMb = (int) (memorySize / (1024 * 1024));
    }


    /**
     * Changes only the background and text colour; convert calls it after applying the selector
     * background, so the selected or unselected shape replaces it.
     */
    public final void setStatus(VideoDownInfo item, TextView textView) {
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_sharpness_download_selected);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.shape_sharpness_download_unselected);
            textView.setTextColor(Color.parseColor("#ABAEB4"));
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VideoDownInfo item) {
        holder.setText(R.id.tv_sharpness_download, item.getDefinition());
        TextView textView = holder.getView(R.id.tv_sharpness_download);
        ImageView imageView = holder.getView(R.id.iv_vip);

        // A null getVip_required counts as not required, and the marker goes INVISIBLE rather than
        // GONE, so the row layout keeps its space.
        if (item.getVip_required()!=null &&  item.getVip_required() == 1){
            if (DefinitionUtil.isOver720Definition(item.getDefinition())){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }

        int definition = DefinitionUtil.getDefinition(item.getDefinition());
        // Three bands: below 720 the chip is always enabled; from 720 up to 1079 it needs memoryMb
        // of at least 500*1024 = 512,000; from 1080 up it needs at least 1024*1024 = 1,048,576.
        if (definition<720){
            textView.setEnabled(true);
            textView.setBackgroundResource(R.drawable.selector_sharpness_download);
            setStatus( item ,textView );
        }else if (definition>=720 && definition<1080){
            if ( memoryMb >= 500*1024 ){
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.selector_sharpness_download);
                setStatus( item ,textView );
            }else {
                // A disabled chip gets white text and the disabled shape, and setStatus is
                // skipped, so it never shows the selected look.
                textView.setEnabled(false);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_sharpness_download_vip_disable);
            }
        }else {
            if ( memoryMb >= 1024*1024 ){
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.selector_sharpness_download);
                setStatus( item ,textView );
            }else {
                // Same disabled styling as the middle band, applied when memoryMb is below
                // 1,048,576.
                textView.setEnabled(false);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_sharpness_download_vip_disable);
            }
        }

    }

}
