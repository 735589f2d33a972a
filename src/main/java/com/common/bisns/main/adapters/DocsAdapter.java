/*
 * Binds DocFile entries into item_main_doc cells, each showing an icon, a name and, when allowed,
 * a count. The count shows only when the item's type allows it and the adapter's havePermission
 * flag is set.
 */
package com.common.bisns.main.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilaria.pdf.filereader.R;
import com.google.android.material.card.MaterialCardView;

public class DocsAdapter extends BaseQuickAdapter<DocFile, BaseViewHolder> {
    /**
     * Defaults to false, so counts stay hidden until set; the setter only assigns, so existing
     * rows change only when they are bound again.
     */
    public boolean havePermission;

    public boolean isHavePermission() {
        return havePermission;
    }

    public void setHavePermission(boolean havePermission) {
        this.havePermission = havePermission;
    }

    public DocsAdapter() {
        super(R.layout.item_main_doc);
        // Registers clicks on each cell's card_view as child clicks, which go to the adapter's
        // child click listener.
        addChildClickViewIds(R.id.card_view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(@NonNull BaseViewHolder holder, DocFile item) {
        MaterialCardView card_view = holder.getView(R.id.card_view);
        ImageView iv_ic = holder.getView(R.id.iv_ic);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_count = holder.getView(R.id.tv_count);
        iv_ic.setImageResource(item.getIcon());
        tv_name.setText(item.getName());
        // Example: a pdf item with count 12 shows "(12)" when permission is set; with no
        // permission, or for a folder item, the count view is GONE.
        if (item.isShowCount() && havePermission) {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(String.format("(%d)", item.getCount()));
        } else {
            tv_count.setVisibility(View.GONE);
        }
    }
}
