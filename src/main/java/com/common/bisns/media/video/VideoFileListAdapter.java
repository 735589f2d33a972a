/*
 * Renders each section row of the video list by adding a nested three-column grid of video
 * thumbnails to it. Rows from the base adapter that contain an rv_list view get their own grid
 * adapter when the holder is created. Each grid cell shows a thumbnail, a blurred copy, the file
 * name, date and size, and the duration. Tapping a cell records the file as recent and opens the
 * player.
 */
package com.common.bisns.media.video;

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
import com.common.bisns.media.video.play.VideoPlayActivity;
import com.common.db.helper.FileDbHelper;
import com.common.utils.DateUtils;
import com.common.utils.blur.BlurTools;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;

import java.io.File;

public class VideoFileListAdapter extends BaseMediaListAdapter {
    /**
     * 构造一个视频列表适配器
     */
    public VideoFileListAdapter(@NonNull String pageName) {
        super(pageName);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base adapter chooses the layout by view type. Only layouts containing rv_list get a
        // grid, and other holders are returned untouched.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        RecyclerView rvList = (RecyclerView) holder.getViewOrNull(R.id.rv_list);
        if (rvList != null) {
            // Three columns per section row. The grid is set up once per holder and reused when
            // the holder is rebound.
            rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            BaseQuickAdapter<SectionFileItem, BaseViewHolder> gridAdapter = new BaseQuickAdapter<SectionFileItem, BaseViewHolder>(R.layout.item_grid_video) {
                @Override
                public void convert(@NonNull BaseViewHolder baseViewHolder, SectionFileItem item) {
                    ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
                    ImageView ivBlur = baseViewHolder.getView(R.id.iv_img_blur);
                    TextView tvName = baseViewHolder.getView(R.id.tv_name);
                    TextView tvDateSize = baseViewHolder.getView(R.id.tv_date_size);
                    TextView tvDuration = baseViewHolder.getView(R.id.tv_duration);
                    File file = item.file;
                    // The same file is decoded twice: Glide loads the sharp thumbnail and
                    // BlurTools fills the blurred view.
                    Glide.with(getContext()).load(file.getAbsoluteFile()).into(ivImg);
                    BlurTools.blur(getContext(), file.getAbsolutePath(), ivBlur);
                    tvName.setText(file.getName());
                    // Builds the caption as "month-day · size", with the date from the file's
                    // last-modified time.
                    tvDateSize.setText(String.format("%s · %s", DateUtils.simpleFormatMD(file.lastModified()), FileUtility.convertFileSize(file.length())));
                    tvDuration.setText(DateUtils.getDuration(item.duration));
                }
            };
            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Reads the item from the grid's own data at the tapped position, not from the
                    // outer section list.
                    SectionFileItem data = gridAdapter.getData().get(position);
                    File file = data.file;
                    // The recent-file entry is written before the player starts.
                    FileDbHelper.getInstance().addRecentFile(file, null);
                    VideoPlayActivity.startCurActivity(VideoFileListAdapter.this.getContext(), file);
                }
            });
            rvList.setAdapter(gridAdapter);
        }
        return holder;
    }
}
