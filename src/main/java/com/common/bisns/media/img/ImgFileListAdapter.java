/*
 * Extends the shared media list adapter so each file-group row shows its files in a three-column
 * image grid. A nested adapter per row draws thumbnails, names, dates and sizes. Tapping a
 * thumbnail flattens every non-ad row into one list, posts it as a sticky ImgDataHolderEvent,
 * opens ImgPreviewActivity at the tapped file's index and records the file as recent.
 */
package com.common.bisns.media.img;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.media.base.BaseMediaListAdapter;
import com.common.bisns.media.cmn.SectionFileItem;
import com.common.bisns.media.cmn.SectionItem;
import com.common.bisns.media.img.prev.ImgPreviewActivity;
import com.common.db.helper.FileDbHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImgFileListAdapter extends BaseMediaListAdapter {

    public ImgFileListAdapter(@NonNull String pageName) {
        super(pageName);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

        // Only holders whose layout contains rv_list get a grid; others are returned as the base
        // class built them.
        RecyclerView rvList = holder.getViewOrNull(R.id.rv_list);
        if (rvList != null) {
            rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // A new grid adapter is made for each created holder, not for each bind; its data is
            // not set here.
            final BaseQuickAdapter gridAdapter = new BaseQuickAdapter<SectionFileItem, BaseViewHolder>(R.layout.item_grid_img) {
                @Override
                public void convert(@NonNull BaseViewHolder holder, SectionFileItem item) {
                    ImageView ivIcon = holder.getView(R.id.iv_img);
                    TextView tvFileName = holder.getView(R.id.tv_name);
                    TextView tvDate = holder.getView(R.id.tv_date_size);
                    File file = item.file;
                    // Glide loads the image from the absolute file path; the caption joins the
                    // formatted modification date and the converted size with " · ".
                    Glide.with(getContext()).load(file.getAbsoluteFile()).into(ivIcon);
                    tvFileName.setText(file.getName());
                    tvDate.setText(DateUtils.simpleFormatMD(file.lastModified())
                            + " · " + FileUtility.convertFileSize(file.length()));
                }
            };
            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // getData here is the outer adapter's section list, not the grid's, so the
                    // preview can page across all sections.
                    List<SectionItem> sectionItems = getData();
                    ArrayList<File> dataList = new ArrayList<>();
                    for (SectionItem sectionItem : sectionItems) {
                        // Ad rows and rows with a null or empty list add nothing.
                        if (!sectionItem.isAd && !Check.isEmpty(sectionItem.list)) {
                            for (SectionFileItem sectionFileItem : sectionItem.list) {
                                dataList.add(sectionFileItem.file);
                            }
                        }
                    }
                    File fileItem = ((SectionFileItem) gridAdapter.getData().get(position)).file;
                    // Index into the flattened list: with 4 files in the first row, tapping the
                    // second file of the next row gives 5.
                    int clickIndex = dataList.indexOf(fileItem);
                    // Posted sticky before the activity starts, so the preview screen can read it
                    // after it is created.
                    EventBus.getDefault().postSticky(new ImgDataHolderEvent(dataList));
                    ImgPreviewActivity.startCurActivity(getContext(), null, clickIndex);

                    FileDbHelper.getInstance().addRecentFile(fileItem, null);
                }
            });
            rvList.setAdapter(gridAdapter);
        }
        return holder;
    }
}
