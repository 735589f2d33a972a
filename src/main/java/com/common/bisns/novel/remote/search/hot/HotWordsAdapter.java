/*
 * Adapter that shows hot search words as tags in the item_search_hot layout, setting each item's
 * tv_word text to the word's name.
 */
package com.common.bisns.novel.remote.search.hot;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.entity.search.SearchWord;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class HotWordsAdapter extends BaseQuickAdapter<SearchWord, BaseViewHolder> {

    public HotWordsAdapter(List<SearchWord> data) {
        super(R.layout.item_search_hot, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SearchWord item) {
        TextView text = baseViewHolder.getView(R.id.tv_word);
        text.setText(item.name);
    }

}
