/*
 * Adapter that shows suggested search words as single text rows in the item_as_word layout,
 * filling each row's tv_word with the word's name.
 */
package com.common.bisns.novel.remote.search.as;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.entity.search.SearchWord;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class AsAdapter extends BaseQuickAdapter<SearchWord, BaseViewHolder> {

    public AsAdapter(List<SearchWord> data) {
        super(R.layout.item_as_word, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SearchWord item) {
        TextView text = baseViewHolder.getView(R.id.tv_word);
        text.setText(item.name);
    }

}
