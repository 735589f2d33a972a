/*
 * Binds each analysis category in a two-column grid cell. Icons, name and description come from
 * the DocFile, and the result summary comes from AnalyzeHelper's cached AnalyzeInfo. Each convert
 * call reads the helper afresh, so notifying the adapter after a load is enough to swap a cell
 * from its description to its tip.
 */
package com.common.bisns.main.analyze;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.analysis.AnalyzeHelper;
import com.common.bisns.main.adapters.DocFile;
import com.common.entity.AnalyzeInfo;
import com.common.utils.DataHelper;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class AnalyzeAdapter extends BaseQuickAdapter<DocFile, BaseViewHolder> {

    public AnalyzeAdapter(@Nullable List<DocFile> data) {
        super(R.layout.item_analyze, data);
    }

    /**
     * Visibility is set in both branches, so a recycled holder never keeps the previous category's
     * tip or description.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, DocFile item) {
        ImageView ivSmall = (ImageView) helper.getView(R.id.iv_small);
        ImageView ivBig = (ImageView) helper.getView(R.id.iv_big);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
        LinearLayout tipLayout = (LinearLayout) helper.getView(R.id.tip_layout);
        TextView tvTipHead = (TextView) helper.getView(R.id.tv_tip_head);
        TextView tvTipTail = (TextView) helper.getView(R.id.tv_tip_tail);
        ivSmall.setImageResource(item.getIcon());
        ivBig.setImageResource(item.getBigIcon());
        tvName.setText(item.getName());
        tvDesc.setText(item.getDesc());
        int type = item.getType();
        AnalyzeInfo analyzeInfo = null;
        //根据文件类型获取对应的分析信息
        switch (type) {
            // Type codes are translated to AnalyzeHelper's own indices: 53→1, 56→2, 54→3, 57→4,
            // 55→5. AnalyzeFragment.jumpToSpecPage passes the same indices to
            // ClearFileListActivity.
            case 53://大文件
                analyzeInfo = AnalyzeHelper.getInstance().getAnalyzeInfo(1);
                break;
            case 56://长期未使用文件
                analyzeInfo = AnalyzeHelper.getInstance().getAnalyzeInfo(2);
                break;
            case 55://相似图片
                analyzeInfo = AnalyzeHelper.getInstance().getAnalyzeInfo(5);
                break;
            case 57://重复文件
                analyzeInfo = AnalyzeHelper.getInstance().getAnalyzeInfo(4);
                break;
            case 54://空白文件
                analyzeInfo = AnalyzeHelper.getInstance().getAnalyzeInfo(3);
                break;
        }
        // A category with no info, or with zero files, shows its plain description. Otherwise the
        // tip replaces it; for example, type 57 with fileCount 12 shows "12" followed by the
        // item's clean tip.
        if (analyzeInfo != null && analyzeInfo.fileCount != 0) {
            tvDesc.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            // Large files are summarised by their combined size, formatted by
            // DataHelper.formatSize; every other category is summarised by its file count.
            if (type == 53) {
                tvTipHead.setText(DataHelper.formatSize(analyzeInfo.totalFileSize));
            } else {
                tvTipHead.setText(String.valueOf(analyzeInfo.fileCount));
            }
            tvTipTail.setText(item.getCleanTip());
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        }
    }
}
