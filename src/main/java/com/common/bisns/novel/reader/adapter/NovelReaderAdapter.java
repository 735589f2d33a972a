/*
 * Binds reader rows of two kinds, text lines and native ads, to their layouts. Font size, extra
 * line spacing and line-spacing multiplier are read from shared preferences at construction,
 * changed within fixed bounds by the size and spacing methods, and persisted on each change. Every
 * text row bound afterwards picks up the current values and text color, so rows already on screen
 * keep their old look until rebound.
 */
package com.common.bisns.novel.reader.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.ad.nativee.NativeAdNormalView;
import com.common.kernel.constant.CommonConstants;
import com.common.utils.SpUtils;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;

public class NovelReaderAdapter extends BaseMultiItemQuickAdapter<NovelReaderItem, BaseViewHolder> {
    public int textColorRes = R.color.text_black_2;
    public int fontSize;
    public float lineSpaceAdd;
    public float lineSpaceMult;

    public NovelReaderAdapter() {
        // Defaults are 20 for font size, 2 for extra spacing and 1.3 for the multiplier.
        fontSize = SPManager.getIntValue(CommonConstants.COMMON_FILE, "key_novel_font_size", 20);
        lineSpaceAdd = SpUtils.getFloatValue(CommonConstants.COMMON_FILE, "key_novel_line_space_add", 2);
        lineSpaceMult = SpUtils.getFloatValue(CommonConstants.COMMON_FILE, "key_novel_line_space_mult", 1.3f);

        addItemType(NovelReaderItem.NovelItemType.NORMAL_CONTENT, R.layout.item_novel_content);
        addItemType(NovelReaderItem.NovelItemType.ADS, R.layout.item_novel_ad);
    }

    public void minLineSpace(){
        // Each call lowers the multiplier by 0.1 once it is above 1, so from 1.3 it goes to 1.2,
        // 1.1, then about 1.0.
        if(lineSpaceMult <= 1){
            return;
        }
        lineSpaceMult -= 0.1f;

        SpUtils.setFloatValue(CommonConstants.COMMON_FILE, "key_novel_line_space_mult", lineSpaceMult);
    }

    public void maxLineSpace(){
        // Raises the multiplier by 0.1 while it is below 1.5.
        if(lineSpaceMult >= 1.5){
            return;
        }
        lineSpaceMult += 0.1f;
        SpUtils.setFloatValue(CommonConstants.COMMON_FILE, "key_novel_line_space_mult", lineSpaceMult);
    }

    public void miniFontSize() {
        // Font size stays between 10 and 30, one unit per call.
        if (fontSize <= 10) return;
        fontSize--;
        SPManager.setIntValue(CommonConstants.COMMON_FILE, "key_novel_font_size", fontSize);
    }

    public void plusFontSize() {
        if (fontSize >= 30) {
            return;
        }
        fontSize++;
        SPManager.setIntValue(CommonConstants.COMMON_FILE, "key_novel_font_size", fontSize);
    }

    public void setTextColor(int colorRes){
        this.textColorRes = colorRes;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NovelReaderItem item) {
        switch (item.getItemType()) {
            case NovelReaderItem.NovelItemType.NORMAL_CONTENT:
                TextView tvContent = helper.getView(R.id.tv_content);
                tvContent.setText(item.content);
                // The size is applied in dip units.
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                tvContent.setLineSpacing(lineSpaceAdd, lineSpaceMult);
                tvContent.setTextColor(AppModule.provideAppContext().getResources().getColor(textColorRes));
                break;
            case NovelReaderItem.NovelItemType.ADS:
                NativeAdNormalView nativeAdView = helper.getView(R.id.ad_view);
                // Each ad row loads an ad for the "native_novel" placement when it is bound.
                nativeAdView.showAd(getContext(), "native_novel");
                break;
        }
    }
}
