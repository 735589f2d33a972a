/*
 * Renders image sections, each with a nested three-column grid, and keeps the selection order
 * numbered 1..n across all sections. Tapping an image toggles it. Selecting gives it the current
 * maximum number plus one. Deselecting zeroes its number and shifts every higher number down by
 * one, so the numbers stay contiguous. Number changes travel as ImgNumUpdateEvent payloads: outer
 * rows are notified, convert forwards each payload to the inner grid's matching cell, and that
 * cell redraws only its badge. The listener is told after every toggle.
 */
package com.common.bisns.scan.select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.media.base.BaseMediaListAdapter;
import com.common.bisns.media.cmn.SectionFileItem;
import com.common.bisns.media.cmn.SectionItem;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;

import java.io.File;
import java.util.List;

public class ImgSelectAdapter extends BaseMediaListAdapter {
    /**
     * Optional and may be null. It is checked before each toggle notification.
     */
    public ImgSelectAdapter.ImgSelectListener listener;

    public ImgSelectAdapter(@NonNull String pageName) {
        super(pageName);
    }

    public static ImgSelectListener getImgSelectListener(ImgSelectAdapter adapter) {
        return adapter.listener;
    }

    public static void onSelectionRemoved(ImgSelectAdapter adapter, int removedNum) {
        adapter.decrementSelectedNumsAbove(removedNum);
    }

    public static int currentMaxSelectedNum(ImgSelectAdapter adapter) {
        return adapter.findMaxSelectedNum();
    }

    /**
     * Closes the gap left by a deselected number. For example, with 1, 2 and 3 selected,
     * deselecting 2 turns 3 into 2. Unselected items hold 0 and so are never changed for a
     * positive excludeNum.
     */
    public final void decrementSelectedNumsAbove(int excludeNum) {
        List<SectionItem> items = getData();
        if (Check.isEmpty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final List<SectionFileItem> fileItems = items.get(i).list;
            if (!Check.isEmpty(fileItems)) {
                for (SectionFileItem item : fileItems) {
                    if (item.selectedNum > excludeNum) {
                        item.selectedNum--;  // 减少比 selectedNum 大的元素的 num 值
                        final ImgNumUpdateEvent updateEvent = new ImgNumUpdateEvent();
                        updateEvent.imgFileItem = item;
                        // Notifies the outer section row i with the item as payload, and convert
                        // then redraws only that item's badge.
                        notifyItemChanged(i, updateEvent);
                    }
                }
            }
        }
    }


    /**
     * Returns 0 when nothing is selected. Because numbering stays contiguous, the maximum equals
     * the number of selected images, so the next selection gets count plus one.
     */
    public final int findMaxSelectedNum() {
        List<SectionItem> items = getData();
        if (Check.isEmpty(items)) {
            return 0;
        }
        int maxNum = 0;
        for (int i = 0; i < items.size(); i++) {
            final List<SectionFileItem> fileItems = items.get(i).list;
            if (!Check.isEmpty(fileItems)) {
                for (SectionFileItem item : fileItems) {
                    if (item.selectedNum > maxNum) {
                        maxNum = item.selectedNum;
                    }
                }
            }
        }


        return maxNum;
    }

    public void setImgSelectListener(ImgSelectAdapter.ImgSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SectionItem sectionItem, @NonNull List<?> payloads) {
        super.convert(baseViewHolder, sectionItem, payloads);
        final RecyclerView rvList = baseViewHolder.getView(R.id.rv_list);
        final BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) rvList.getAdapter();
        if (baseQuickAdapter == null) {
            return;
        }
        final List data = baseQuickAdapter.getData();
        for (Object payload : payloads) {
            if (payload instanceof ImgNumUpdateEvent) {
                // The cell is located by the item's index in the inner adapter's data.
                baseQuickAdapter.notifyItemChanged(data.indexOf(((ImgNumUpdateEvent) payload).imgFileItem), payload);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        final RecyclerView recyclerView = baseViewHolder.getViewOrNull(R.id.rv_list);
        if (recyclerView != null) {
            // Each section row gets its own three-column grid and its own inner adapter, created
            // once per view holder.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            final BaseQuickAdapter<SectionFileItem, BaseViewHolder> imgAdapter = new BaseQuickAdapter<SectionFileItem, BaseViewHolder>(R.layout.item_grid_img_select) {
                @Override
                public void convert(@NonNull BaseViewHolder baseViewHolder, SectionFileItem fileItem) {
                    final ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
                    final TextView tvNum = baseViewHolder.getView(R.id.tv_num);
                    final TextView tvInfo = baseViewHolder.getView(R.id.tv_info);
                    final File file = fileItem.file;
                    // Glide loads the thumbnail straight from the image file.
                    Glide.with(getContext()).load(file).into(ivImg);
                    if (fileItem.isSelected) {
                        tvNum.setText(String.valueOf(fileItem.selectedNum));
                        tvNum.setVisibility(View.VISIBLE);
                    } else {
                        tvNum.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void convert(@NonNull BaseViewHolder baseViewHolder, SectionFileItem fileItem, @NonNull List<?> payloads) {
                    super.convert(baseViewHolder, fileItem, payloads);
                    final TextView tvNum = baseViewHolder.getView(R.id.tv_num);
                    for (Object payload : payloads) {
                        if (payload instanceof ImgNumUpdateEvent) {
                            if (fileItem.isSelected) {
                                tvNum.setText(String.valueOf(fileItem.selectedNum));
                                tvNum.setVisibility(View.VISIBLE);
                            } else {
                                tvNum.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            };
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    final SectionFileItem item = (SectionFileItem) imgAdapter.getData().get(i);
                    if (item.isSelected) {
                        item.isSelected = false;
                        // The old number is kept before clearing, because the higher numbers are
                        // shifted down relative to it.
                        int selectedNum = item.selectedNum;
                        item.selectedNum = 0;
                        imgAdapter.notifyItemChanged(i, new ImgNumUpdateEvent());
                        // 刷新比当前选择大的数量位置
                        onSelectionRemoved(ImgSelectAdapter.this, selectedNum);
                    } else {
                        item.isSelected = true;
                        int currentMaxNum = currentMaxSelectedNum(ImgSelectAdapter.this);
                        // For example, with images numbered 1 and 2 already selected, this one
                        // becomes 3.
                        item.selectedNum = currentMaxNum + 1;
                        imgAdapter.notifyItemChanged(i, new ImgNumUpdateEvent());
                    }
                    // The activity uses this to recount selected images and refresh its Import
                    // button.
                    if (getImgSelectListener(ImgSelectAdapter.this) != null) {
                        getImgSelectListener(ImgSelectAdapter.this).onImgSelectChange();
                    }
                }
            });
            recyclerView.setAdapter(imgAdapter);
        }
        return baseViewHolder;
    }

    public interface ImgSelectListener {
        void onImgSelectChange();
    }
}
