/*
 * Renders one card per FileAnalysisItem: an icon, a title and an amount, followed by a nested list
 * previewing at most three of the item's files. The amount is either a formatted total size or a
 * file count, depending on DataHelper.isLargeAnalyzeType. Each bind builds a fresh inner adapter
 * for the card's RecyclerView. Taps on a preview row are forwarded to this adapter's own
 * item-click listener as a tap on the whole card, so callers register one listener that covers
 * both cards and previews.
 */
package com.common.bisns.analysis;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.utils.DataHelper;
import com.common.utils.ViewHelper;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;

import java.io.File;
import java.util.List;

public class FileAnalysisAdapter extends BaseQuickAdapter<FileAnalysisItem, BaseViewHolder> {

    public FileAnalysisAdapter() {
        super(R.layout.item_file_analysis);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FileAnalysisItem fileAnalysisItem) {
        ImageView ivIc = holder.getView(R.id.iv_ic);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvAmount = holder.getView(R.id.tv_amount);
        int analysisType = fileAnalysisItem.analysisType;

        ivIc.setImageResource(fileAnalysisItem.getIcon());
        tvTitle.setText(fileAnalysisItem.getTitle());
        // Size-type items show the summed byte length of their files, and all other types show the
        // number of files; in both cases zero gets its own color, distinct from any non-zero
        // amount.
        if (DataHelper.isLargeAnalyzeType(analysisType)) {
            long totalLength = fileAnalysisItem.getTotalLength();
            tvAmount.setText(DataHelper.formatSize(totalLength));
            if (totalLength == 0) {
                tvAmount.setTextColor(Color.parseColor("#ABAEB4"));
            } else {
                tvAmount.setTextColor(Color.parseColor("#367BFE"));
            }
        } else {
            int count = fileAnalysisItem.getFileCount();
            tvAmount.setText(String.valueOf(count));
            if (count == 0) {
                tvAmount.setTextColor(Color.parseColor("#ABAEB4"));
            } else {
                tvAmount.setTextColor(Color.parseColor("#367BFE"));
            }
        }
        // Duplicate-file cards hide the amount even though it was just set; the else branch is
        // needed because a recycled holder may still be GONE from an earlier duplicate card.
        if (analysisType == FileAnalysisItem.AnalysisType.DUPLICATE_FILE) {
            tvAmount.setVisibility(View.GONE);
        } else {
            tvAmount.setVisibility(View.VISIBLE);
        }

        RecyclerView rvFileList = holder.getView(R.id.rv_file_list);
        // A new layout manager and a new inner adapter are attached on every bind, because the
        // holder may be recycled from a card with different files.
        rvFileList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<File, BaseViewHolder> subAdapter;
        List<File> subData;
        // The preview is capped at the first three files. With five files it shows indices 0 to 2,
        // and with two files it shows the whole list. subList gives a view of fileList, not a
        // copy. A null or empty list is passed through unchanged, so the empty view added below is
        // shown.
        if (Check.isNotEmpty(fileAnalysisItem.fileList)) {
            if (fileAnalysisItem.fileList.size() >= 3) {
                subData = fileAnalysisItem.fileList.subList(0, 3);
            } else {
                subData = fileAnalysisItem.fileList;
            }
        } else {
            subData = fileAnalysisItem.fileList;
        }
        subAdapter = new BaseQuickAdapter<File, BaseViewHolder>(
                R.layout.item_analysis_file, subData) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, File file) {
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPath = holder.getView(R.id.tv_path);
                TextView tvSize = holder.getView(R.id.tv_size);
                ViewHelper.setFileIcon(getContext(), file, ivIcon);
                tvName.setText(file.getName());
                tvPath.setText(file.getAbsolutePath());
                tvSize.setText(DataHelper.formatSize(file.length()));
            }
        };
        // This layout is displayed in place of rows whenever the preview list has no files.
        subAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.analysis_card_empty,
                rvFileList, false));
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The reported position is the card's index in this adapter's data, found by
                // indexOf on the bound item. The reported view is the card's itemView, not the
                // tapped preview row, so the preview row's position is dropped.
                OnItemClickListener listener = FileAnalysisAdapter.this.getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(FileAnalysisAdapter.this, holder.itemView,
                            FileAnalysisAdapter.this.getData().indexOf(fileAnalysisItem));
                }
            }
        });
        rvFileList.setAdapter(subAdapter);
        TextView tvMore = holder.getView(R.id.tv_more);
        // "More" appears whenever the item has any file at all, even just one or two, not only
        // when more than three exist.
        if (Check.isNotEmpty(fileAnalysisItem.fileList)) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }
}
