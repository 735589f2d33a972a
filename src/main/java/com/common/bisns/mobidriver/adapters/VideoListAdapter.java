/*
 * Binds VideoInfo items to a paged list as either a video or folder row (type 1) or a native ad
 * row (type 101). A full bind fills in the icon, name, subtitle and uploader, then attaches the
 * like checkbox and download view handlers. Partial rebinds driven by payloads refresh only the
 * like part or only the download part. User actions go to the VideoListListener set on the
 * adapter. The like toggle also changes the bound VideoInfo in place, so later rebinds show the
 * updated count.
 */
package com.common.bisns.mobidriver.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.ad.nativee.NativeAdNormalView;
import com.common.bisns.novel.opr.download.DownloadEvent;
import com.common.bisns.novel.opr.like.NovelLikeEvent;
import com.common.entity.mobidriver.VideoInfo;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.view.download.DownloadStatusView;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives like and download clicks; while it is null the row still updates itself but nothing
     * is reported.
     */
    private VideoListListener listener;

    public void setListener(VideoListListener listener) {
        this.listener = listener;
    }

    /**
     * Registers a layout for each of the two item types that convert handles; clicks on iv_more go
     * to the adapter's child click listener, not to VideoListListener.
     */
    public VideoListAdapter() {
        addItemType(1, R.layout.item_video_cloud);
        addItemType(101, R.layout.item_novel_ad);

        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, VideoInfo folderInfo) {
        int itemType = folderInfo.getItemType();
        switch (itemType) {
            case 1:
                initNormalView(baseViewHolder, folderInfo);

                break;
            case 101:
                NativeAdNormalView normalView = baseViewHolder.getView(R.id.ad_view);
                normalView.showAd(getContext(), "native_video_list");
                break;
        }
    }

    private void initNormalView(BaseViewHolder baseViewHolder, VideoInfo videoInfo) {
        ImageView icon = baseViewHolder.getView(R.id.iv_icon);
        TextView name = baseViewHolder.getView(R.id.tv_file_name);
        TextView date = baseViewHolder.getView(R.id.tv_file_date);
        ImageView more = baseViewHolder.getView(R.id.iv_more);
        TextView tvUploader = baseViewHolder.getView(R.id.tv_uploader);
        CheckBox cbLike = baseViewHolder.getView(R.id.cb_like);
        DownloadStatusView downloadStatusView = baseViewHolder.getView(R.id.download_status_view);

        downloadStatusView.showDownloadView();
        StringBuffer subTitle = new StringBuffer();
        // upload_time is multiplied by 1000 before formatting, so it is treated as seconds; for
        // example, 60 becomes 60000 ms.
        subTitle.append(DateUtils.simpleFormatCmn(videoInfo.getUpload_time() * 1000L));
        // A null file type skips both branches, so the icon and download view keep whatever state
        // the recycled row already had.
        if (videoInfo.getFile_type() != null) {
            if (videoInfo.getFile_type() == 2) {
                // Clearing the pending Glide request first stops a cover load started for the
                // row's previous item from replacing the folder icon.
                Glide.with(icon.getContext()).clear(icon);
                icon.setImageResource(R.drawable.folder);
                downloadStatusView.setVisibility(View.GONE);
            } else {
                Glide.with(icon.getContext())
                        .load(videoInfo.getCover())
                        .placeholder(R.drawable.ic_video)
                        .into(icon);
                downloadStatusView.setVisibility(View.VISIBLE);
                // Only non-folder items get the size suffix, giving the date, then " · ", then the
                // converted size.
                subTitle.append(" · " + FileUtility.convertFileSize(videoInfo.getSize()));
            }
        }

        name.setText(videoInfo.getName());
        date.setText(subTitle.toString());
        if (videoInfo.getUploader() != null) {
            tvUploader.setText("Uploader: " + videoInfo.getUploader().getName());
        }

        bindLikeButton(baseViewHolder, videoInfo);
        bindDownloadStatus(baseViewHolder, videoInfo);
    }

    private void bindDownloadStatus(@NonNull BaseViewHolder baseViewHolder, VideoInfo videoInfo) {
        DownloadStatusView download = (DownloadStatusView) baseViewHolder.getViewOrNull(R.id.download_status_view);
        if (download == null) {
            return;
        }
        download.setListener(new DownloadStatusView.DownloadListener() {
            @Override
            public void onClickDownload() {
                if (listener != null) {
                    listener.onClickDownload(videoInfo);
                }
            }
        });
    }

    private void bindLikeButton(@NonNull BaseViewHolder baseViewHolder, VideoInfo videoInfo) {
        CheckBox cbLike = baseViewHolder.getViewOrNull(R.id.cb_like);
        if (cbLike == null) {
            return;
        }

        cbLike.setText(String.valueOf(videoInfo.getLike_count()));
        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // run the previous item's handler, change its count or report a like.
        cbLike.setOnCheckedChangeListener(null);
        // Only a status of exactly 1 counts as liked; null or any other value shows unchecked.
        if (videoInfo.getLike_status() != null && videoInfo.getLike_status() == 1) {
            cbLike.setChecked(true);
        } else {
            cbLike.setChecked(false);
        }

        cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the bound item in place: with a count of 5, checking gives status 1 and
                // count 6, and unchecking gives status 0 and count 4.
                if (isChecked) {
                    videoInfo.setLike_status(1);
                    videoInfo.setLike_count(videoInfo.getLike_count() + 1);
                } else {
                    videoInfo.setLike_status(0);
                    videoInfo.setLike_count(videoInfo.getLike_count() - 1);
                }
                cbLike.setText(String.valueOf(videoInfo.getLike_count()));
                if (listener != null) {
                    listener.onClickLike(isChecked, videoInfo);
                }
            }
        });
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VideoInfo item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof NovelLikeEvent) {
                bindLikeButton(holder, item);
            } else if (payload instanceof DownloadEvent) {
                bindDownloadStatus(holder, item);
            }
        }
    }

    public interface VideoListListener {
        void onClickLike(boolean isChecked, VideoInfo fileInfo);
        void onClickDownload(VideoInfo fileInfo);
    }
}
