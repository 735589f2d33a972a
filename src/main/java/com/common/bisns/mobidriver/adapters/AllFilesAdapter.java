/*
 * Binds DocFile items into rows of the item_mobi_drive_doc layout, showing each file's icon and
 * name, and registers the card as a clickable child so the owning screen handles taps through the
 * base adapter's child click listener.
 */
package com.common.bisns.mobidriver.adapters;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.main.adapters.DocFile;
import com.prilaria.pdf.filereader.R;
import com.google.android.material.card.MaterialCardView;

public class AllFilesAdapter extends BaseQuickAdapter<DocFile, BaseViewHolder> {

    public AllFilesAdapter() {
        super(R.layout.item_mobi_drive_doc);
        // Registering card_view here is what routes taps on the card to the base adapter's child
        // click listener; convert sets no click handling of its own.
        addChildClickViewIds(R.id.card_view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(@NonNull BaseViewHolder holder, DocFile docFile) {
        MaterialCardView cardView = holder.getView(R.id.card_view);
        ImageView ivIc = holder.getView(R.id.iv_ic);
        TextView tvName = holder.getView(R.id.tv_name);

        // getIcon is passed straight to setImageResource, so it must return a drawable resource
        // id.
        ivIc.setImageResource(docFile.getIcon());
        tvName.setText(docFile.getName());
    }
}
