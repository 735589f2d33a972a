/*
 * Binds FileItem rows for a sectioned RecyclerView list: header rows show item.header, and
 * content, ad and go-to-parent rows each use the layout registered for their type. Content rows
 * wire a select checkbox to item.isSelected, a bookmark checkbox to FileDbHelper, and a more
 * button that opens a popup menu whose choices go to handleMenuItem. The from string selects the
 * file menu and is passed on as the source page when a file is opened. inSelectMode is read only
 * while binding, so rows show a change to it only after they are rebound.
 */
package com.common.bisns.doc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.ad.nativee.NativeAdNormalView;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.novel.reader.NovelReaderActivity;
import com.common.db.helper.FileDbHelper;
import com.common.stats.ClickStats;
import com.common.utils.DateUtils;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtility;
import com.common.utils.file.FileUtils;
import com.common.utils.file.ShareUtils;
import com.prilaria.pdf.filereader.R;

import java.io.File;
import java.util.List;

public class FileAdsFragmentAdapter extends BaseSectionQuickAdapter<FileItem, BaseViewHolder> implements LoadMoreModule {
    /**
     * Item type values registered in the constructor; the value FileItem.getItemType returns picks
     * both the layout and the branch taken in convert.
     */
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_AD = 101;
    public static final int TYPE_TO_PARENT = 2;

    /**
     * "bookmark" gives files the bookmark popup menu and any other value the general one; it is
     * also copied into OpenFileParams.sourcePage.
     */
    public String from;
    public boolean inSelectMode;


    public FileAdsFragmentAdapter(@Nullable List<FileItem> data, @NonNull String from) {
        // item_media_heder is the section header layout, filled by convertHeader.
        super(R.layout.item_media_heder, data);

        this.from = from;
        addItemType(TYPE_CONTENT, R.layout.item_file);
        addItemType(TYPE_AD, R.layout.item_ad);
        addItemType(TYPE_TO_PARENT, R.layout.item_to_parent);
    }

    public boolean isInSelectMode() {
        return inSelectMode;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setInSelectMode(boolean inSelectMode) {
        this.inSelectMode = inSelectMode;
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder holder, @NonNull FileItem item) {
        TextView tvHeader = holder.getView(R.id.tv_header);
        tvHeader.setText(item.header);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, FileItem item) {
        switch (item.getItemType()) {
            case TYPE_CONTENT: {
                File file = item.file;

                ImageView ivIcon = holder.getView(R.id.iv_icon);
                TextView tvName = holder.getView(R.id.tv_file_name);
                TextView tvDate = holder.getView(R.id.tv_file_date);
                CheckBox cbBookmark = holder.getView(R.id.cb_bookmark);
                ImageView ivMore = holder.getView(R.id.iv_more);

                CheckBox cbSelect = holder.getView(R.id.cb_select);
                // The select box appears only for plain files in select mode; directories never
                // show it.
                if (inSelectMode && file.isFile()) {
                    cbSelect.setVisibility(View.VISIBLE);
                } else {
                    cbSelect.setVisibility(View.GONE);
                }

                // Views are recycled, so the listener left by the previous item must be removed
                // before setChecked, or setting this item's state would overwrite the old item's
                // isSelected.
                cbSelect.setOnCheckedChangeListener(null);//先设置一次CompoundButton.OnCheckedChangeListener，传入参数为null
                cbSelect.setChecked(item.isSelected);
                cbSelect.setOnCheckedChangeListener((compoundButton, isChecked) -> item.isSelected = isChecked);

                if (file.isFile()) {
                    cbBookmark.setVisibility(View.VISIBLE);
                } else {
                    cbBookmark.setVisibility(View.GONE);
                }


                // Same reason as for the select box, with more at stake: a stale listener here
                // would add or delete a bookmark in the database for the previously bound file.
                cbBookmark.setOnCheckedChangeListener(null);
                cbBookmark.setChecked(item.isBookmark());
                cbBookmark.setOnCheckedChangeListener((compoundButton, checked) -> {
                    // Each toggle writes to FileDbHelper at once, passing this row's File.
                    if (checked) {
                        // 添加书签
                        FileDbHelper.getInstance().addBookmark(file, null);
                    } else {
                        FileDbHelper.getInstance().deleteBookmark(file, null);
                    }
                });

                ViewHelper.setFileIcon(getContext(), file, ivIcon);

                tvName.setText(file.getName());
                // Shows the formatted modification time and readable size joined by " · ", both
                // read from the file on disk at bind time.
                tvDate.setText(DateUtils.simpleFormatCmn(file.lastModified()) + " · " + FileUtility.convertFileSize(file.length()));

                ivMore.setOnClickListener(view -> showPopupMenu(holder, file, view));  // popup menu
                break;
            }
            case TYPE_AD: {
                NativeAdNormalView adView = holder.getView(R.id.ad_view);
                // Called on every bind of an ad row, including when a recycled holder is bound
                // again.
                adView.showAd(getContext(), "native_doc_list");
                break;
            }

            case TYPE_TO_PARENT: {
                File file = item.file;
                TextView tvFileName = holder.getView(R.id.tv_file_name);
                tvFileName.setText(file.getName());
                break;
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FileItem item, @NonNull List<? extends Object> payloads) {
        super.convert(holder, item, payloads);

        File file = item.file;
        for (Object obj : payloads) {
            if (obj instanceof RenameEvent) {
                TextView tvFileName = holder.getView(R.id.tv_file_name);
                tvFileName.setText(file.getName());
            }
        }
    }


    public final void showPopupMenu(BaseViewHolder holder, File file, View view) {
        // Anchored to the whole row with END gravity, not to the tapped icon passed in as view.
        PopupMenu pop = new PopupMenu(getContext(), holder.itemView, Gravity.END);
        int menuId;
        // Directories always get menu_dir; from only matters for files.
        if (file.isFile()) {
            switch (from) {
                case "bookmark":
                    menuId = R.menu.menu_popup_bookmark;
                    break;

                default:
                    menuId = R.menu.menu_popup;
                    break;
            }
        } else {
            menuId = R.menu.menu_dir;
        }
        pop.getMenuInflater().inflate(menuId, pop.getMenu());

        pop.setOnMenuItemClickListener(menuItem -> handleMenuItem(file, menuItem));

        pop.show(); //showing popup menu

    }

    /**
     * Returns true for every id, including ones not listed, so the click always counts as handled.
     */
    public final boolean handleMenuItem(File file, MenuItem menuItem) {
        Context context = getContext();
        switch (menuItem.getItemId()) {
            case R.id.mn_create_short_cut: {
                ViewHelper.onCreateShortcut(context, file);
                ClickStats.onClickEventReport("click_menu_create_shortcut");
                break;
            }

            case R.id.mn_delete: {
                FileUtils.deleteFile(context, file, null);
                ClickStats.onClickEventReport("click_menu_delete_file");
                break;
            }
            case R.id.mn_rename: {
                FileUtils.renameFile(context, file, null);
                ClickStats.onClickEventReport("click_menu_file_rename");
                break;
            }
            case R.id.mn_open:
            {
                OpenFileParams openFileParams = new OpenFileParams();
                openFileParams.sourcePage = from;
                // Casts the adapter's context to Activity, so the adapter must be built with an
                // Activity context; sharing below needs the same.
                FileUtility.openFile((Activity) context, file, openFileParams);
                ClickStats.onClickEventReport("click_menu_file_open");
                break;
            }
            case R.id.mn_open_by_reader:  // open by file reader
            {
                // Opens the file in NovelReaderActivity by absolute path under the
                // key_ext_file_path extra, whatever the file type.
                Intent intent = new Intent(context, NovelReaderActivity.class);
                intent.putExtra("key_ext_file_path", file.getAbsolutePath());
                context.startActivity(intent);
                ClickStats.onClickEventReport("click_menu_file_open_by_reader");
                break;
            }
            case R.id.mn_share: {
                ShareUtils.shareFile((Activity) context, file);
                ClickStats.onClickEventReport("click_menu_share_file");
                break;
            }
        }
        return true;
    }

}
