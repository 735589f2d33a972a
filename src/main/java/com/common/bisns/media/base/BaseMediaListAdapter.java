/*
 * Adapter for sectioned media lists: header rows show a date text, type 100 rows hold a nested
 * RecyclerView filled with the section's files, and type 101 rows show an inline native ad tagged
 * with the page name. Partial updates arrive as payloads and are applied to the nested adapter
 * instead of rebinding the whole row.
 */
package com.common.bisns.media.base;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.ad.nativee.NativeAdNormalView;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
import com.common.bisns.media.cmn.SectionItem;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public abstract class BaseMediaListAdapter extends BaseSectionQuickAdapter<SectionItem, BaseViewHolder> {

    // 页面名称，用于展示广告
    protected String pageName;

    public BaseMediaListAdapter(@NonNull String pageName) {
        super(R.layout.item_media_heder);

        this.pageName = pageName;
        addItemType(100, R.layout.item_media_section);
        addItemType(101, R.layout.item_ad_banner_inline);
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, @NonNull SectionItem item) {
        ((TextView) helper.getView(R.id.tv_header)).setText(item.header);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SectionItem item) {
        switch (item.getItemType()) {
            case 100:
                RecyclerView recyclerView = helper.getView(R.id.rv_list);
                // The nested adapter is not created here; when the inner RecyclerView has none,
                // the section's list is not applied.
                BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.setList(item.list);
                }
                break;
            case 101:
                NativeAdNormalView adView = helper.getView(R.id.ad_view);
                adView.showAd(getContext(), pageName);
                break;
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SectionItem item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);

        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        for (Object object : payloads) {
            if (object instanceof FileDeleteEvent) {
                FileDeleteEvent event = (FileDeleteEvent) object;
                adapter.remove(event.sectionFileItem);
            } else if (object instanceof FileRenameEvent) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
