/*
 * Recycler adapter that binds AppMenuItem rows into the item_pop_menu layout, showing the icon,
 * the name and an optional tip dot. BaseQuickAdapter handles the list storage and view holders.
 * convert fills one recycled row from one item.
 */
package com.common.view.pop.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class MenusAdapter extends BaseQuickAdapter<AppMenuItem, BaseViewHolder> {

    public MenusAdapter(List<AppMenuItem> list) {
        // The list is passed to the base adapter as its data.
        super(R.layout.item_pop_menu,list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AppMenuItem item) {
        // Each view is looked up by id on every bind.
        ImageView imageView=helper.getView(R.id.iv_icon);
        TextView textView=helper.getView(R.id.tv_name);
        View upgradePresetDot=helper.getView(R.id.view_dot_tip);
        imageView.setImageResource(item.getIcon());
        textView.setText(item.getName());
        // Both branches set visibility because rows are recycled, and a dot left visible from an
        // earlier item would otherwise carry over.
        if (item.isShowTip()){
            upgradePresetDot.setVisibility(View.VISIBLE);
        }else {
            upgradePresetDot.setVisibility(View.GONE);
        }
    }
}
