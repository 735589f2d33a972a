/*
 * Binds novel rows and ad rows in a multi-type list with load-more support. Type 0 rows show an
 * icon, the name, a date line with a file count or size, the uploader, a like checkbox and a
 * download status view. Type 101 rows show a native ad. Like taps change the novel in place before
 * calling the listener, while download taps go straight to it. Partial rebinds carrying a like or
 * download event payload redraw only that part of a row.
 */
package com.common.bisns.novel.remote.cmn;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.ad.nativee.NativeAdNormalView;
import com.common.bisns.novel.opr.download.DownloadEvent;
import com.common.bisns.novel.opr.like.NovelLikeEvent;
import com.common.entity.novel.Novel;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.view.download.DownloadStatusView;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class NovelListAdapter extends BaseMultiItemQuickAdapter<Novel, BaseViewHolder> implements LoadMoreModule {

    public NovelListAdapter() {
        // Type ids must match Novel.getItemType(): 0 for a novel row, 101 for an ad row.
        addItemType(0, R.layout.item_novel_cloud);
        addItemType(101, R.layout.item_novel_ad);
        // Taps on iv_more are delivered through the adapter's child click listener.
        addChildClickViewIds(R.id.iv_more);
    }

    /**
     * May be null; both callbacks check before calling it.
     */
    public NovelListListener listener;

    public interface NovelListListener {
        void onClickDownload(Novel novel);

        void onClickLike(boolean liked, Novel novel);
    }

    public void setListener(NovelListListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Novel novel) {
        switch (novel.getItemType()) {
            case 0:
                ImageView firstCharImageView = holder.getView(R.id.iv_icon);
                TextView remoteFileNameView = holder.getView(R.id.tv_file_name);
                TextView remoteFileDateView = holder.getView(R.id.tv_file_date);
                ImageView remoteFileMoreView = holder.getView(R.id.iv_more);
                TextView uploaderView = holder.getView(R.id.tv_uploader);
                CheckBox likeCheckView = holder.getView(R.id.cb_like);
                DownloadStatusView downloadStatusView = holder.getView(R.id.download_status_view);

                // Folders get the folder icon and no download control; files get an icon chosen
                // from the file name.
                if (novel.isFolder()) {
                    firstCharImageView.setImageResource(R.drawable.folder);
                    downloadStatusView.setVisibility(View.GONE);
                } else {
                    firstCharImageView.setImageResource(DataHelper.getFileIcon(novel.getNovelFileName()));
                    downloadStatusView.setVisibility(View.VISIBLE);
                }

                remoteFileNameView.setText(novel.getNovelFileName());
                StringBuilder stringBuilder = new StringBuilder();
                // Multiplied by 1000L so the product is a long; an int product would overflow once
                // the value passes 2,147,483.
                stringBuilder.append(DateUtils.simpleFormatCmn(novel.uploadTime * 1000L));
                stringBuilder.append(" · ");
                // Folders show a count, for example "… · 12 files"; files show the size text from
                // convertFileSize.
                if (novel.isFolder()) {
                    stringBuilder.append(novel.fileCount);
                    stringBuilder.append(" files");
                } else {
                    stringBuilder.append(FileUtility.convertFileSize(novel.size));
                }
                remoteFileDateView.setText(stringBuilder.toString());

                uploaderView.setText("Uploader: " + novel.getUploaderName());

                bindLikeStatus(holder, novel);
                bindDownloadStatus(holder, novel);
                break;
            case 101:
                NativeAdNormalView adNormalView = holder.getView(R.id.ad_view);
                // Ad rows only show a native ad for the "native_novel_list" placement and bind no
                // novel fields.
                adNormalView.showAd(getContext(), "native_novel_list");
                break;
        }
    }

    public final void bindLikeStatus(@NonNull BaseViewHolder viewHolder, Novel novelFile) {
        CheckBox likeCheckView = viewHolder.getView(R.id.cb_like);
        likeCheckView.setText(String.valueOf(novelFile.likeCount));
        // The old listener is removed before setChecked, so restoring the stored state on a
        // recycled view fires no toggle and sends no request.
        likeCheckView.setOnCheckedChangeListener(null);
        likeCheckView.setChecked(novelFile.isLiked());
        // The novel changes before the listener runs: liked with count 3 unchecked becomes unliked
        // with 2, and the label updates at once. LikeObserver undoes this if the request fails.
        likeCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    novelFile.likeStatus = 1;
                    novelFile.likeCount += 1;
                } else {
                    novelFile.likeStatus = 0;
                    novelFile.likeCount -= 1;
                }
                likeCheckView.setText(String.valueOf(novelFile.likeCount));

                if (listener != null) {
                    listener.onClickLike(isChecked, novelFile);
                }
            }
        });
    }

    public final void bindDownloadStatus(@NonNull BaseViewHolder holder, Novel novel) {
        DownloadStatusView downloadStatusView = holder.getView(R.id.download_status_view);
        // A fresh listener is set on each bind so a recycled view reports the novel it now shows.
        downloadStatusView.setListener(new DownloadStatusView.DownloadListener() {
            @Override
            public void onClickDownload() {
                if (listener != null) {
                    listener.onClickDownload(novel);
                }
            }
        });
        // 0: not downloaded, 1: downloading, 2: done
        switch (novel.downloadStatus) {
            // Any other status matches no case and leaves the view as it was, including what a
            // recycled row last showed.
            case 0:
                downloadStatusView.showDownloadView();
                break;
            case 1:
                downloadStatusView.showProgressView(novel.downloadProgress);
                break;
            case 2:
                downloadStatusView.showDoneView();
                break;
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Novel item, @NonNull List<?> payloads) {
        // The base method runs first. Each NovelLikeEvent or DownloadEvent payload then rebinds
        // only its part of the row, other payloads are ignored, and several payloads can each
        // cause a rebind.
        super.convert(helper, item, payloads);

        for (Object object : payloads) {
            if (object instanceof NovelLikeEvent) {
                bindLikeStatus(helper, item);
            } else if (object instanceof DownloadEvent) {
                bindDownloadStatus(helper, item);
            }
        }
    }
}
