/*
 * Shows a dialog where the user picks one video definition from a three-column grid, sees the
 * cover image, and starts a download of the chosen entry. The grid's click handler keeps at most
 * one item selected and records its position in selectedIndex. The download button later reads
 * downInfoList at that position. A definition flagged by DefinitionUtil.isOver720Definition cannot
 * be selected by a non-VIP user. Every path that reaches the download callback also dismisses this
 * dialog.
 */
package com.common.bisns.mobidriver.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.base.BaseDialog;
import com.common.bisns.mobidriver.adapters.SharpnessAdapter;
import com.common.entity.mobidriver.VideoDownInfo;
import com.common.utils.DefinitionUtil;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.RewardAdLoadingDialog;
import com.prilaria.pdf.filereader.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvirio.core.util.ToastUtil;

import java.util.List;

public class SharpnessDownloadDialog extends BaseDialog {
    public SharpnessAdapter adapter;
    public List<VideoDownInfo> downInfoList;
    public String coverUrl;
    public long fileSize;
    /**
     * Adapter position of the selected item, or -1 when nothing is selected; the grid click
     * handler sets and clears it, and the download button uses it as an index into downInfoList.
     */
    public int selectedIndex = -1;

    /**
     * Receives the chosen VideoDownInfo; while it is null the download button still dismisses the
     * dialog, but nothing is handed on.
     */
    public IDownLoadListener downLoadListener;

    /**
     * Returns this so the listener can be set in the same expression that builds the dialog.
     */
    public SharpnessDownloadDialog setDownLoadListener(IDownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
        return this;
    }

    /**
     * Only stores the arguments; the grid, adapter and cover image are built from these fields in
     * findViews.
     */
    public SharpnessDownloadDialog(@NonNull Context context, String coverUrl, long fileSize, List<VideoDownInfo> downInfoList) {
        super(context);
        this.coverUrl = coverUrl;
        this.fileSize = fileSize;
        this.downInfoList = downInfoList;
    }

    @Override
    public void initView() {
        setCancelable(true);
        // The content view has to be set before findViews, because every findViewById there
        // searches this layout.
        setContentView(R.layout.dialog_sharpness_download);
        funcStyle();
        findViews();
    }

    @Override
    public void initData() {

    }

    public final void findViews() {
        RecyclerView recyclerView = findViewById(R.id.sharpness_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter gets the same list the download button indexes, so a click position only
        // matches downInfoList while the adapter keeps that order.
        adapter = new SharpnessAdapter(downInfoList, fileSize);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                VideoDownInfo item = adapter.getItem(position);
                // Tapping an unselected item selects it, and tapping the selected one clears it.
                // Example with three items: tap 1 selects it and sets selectedIndex to 1; tap 2
                // moves the selection and clears 1; tap 2 again leaves nothing selected and
                // selectedIndex at -1.
                if (!item.isSelected()) {

                    // For a non-VIP user, a tap on a definition flagged as over 720 is ignored
                    // with no message and no state change.
                    if (!DefinitionUtil.isVipUser(getContext())) {
                        if (DefinitionUtil.isOver720Definition(item.getDefinition())) {
                            return;
                        }
                    }
                    item.setSelected(true);
                    selectedIndex = position;
                    // Clearing every other item keeps the single-selection rule that selectedIndex
                    // depends on.
                    deselectOthers(position);
                } else {
                    item.setSelected(false);
                    selectedIndex = -1;
                }

                // A full refresh is used because the loop may have changed the flag on any item,
                // not just the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
        ShapeableImageView ivCover = findViewById(R.id.iv_cover);
        Glide.with(ivCover.getContext()).load(coverUrl).into(ivCover);

        findViewById(R.id.iv_sharpness_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_download).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a selection the user only sees a toast.
                if (selectedIndex == -1) {
                    ToastUtil.showToast("请先选择分辨率");
                    return;
                }

                VideoDownInfo downInfo = downInfoList.get(selectedIndex);
                if (downInfo == null) {
                    return;
                }
                // A reward-ad loading dialog comes first only when the entry is not flagged as
                // VIP-required and the user is not a VIP. Every other combination hands the entry
                // to the listener at once.
                if (!downInfo.isRequiredVip() && !DefinitionUtil.isVipUser(getContext())) {
                    RewardAdLoadingDialog adLoadingDialog = new RewardAdLoadingDialog(getContext());
                    adLoadingDialog.setScenes("reward_video_download_dialog");
                    // Both close paths of the ad dialog run the same code, so the download is
                    // handed on whether it closes by back press or any other way.
                    adLoadingDialog.setListener(new RewardAdLoadingDialog.RewardAdLoadingListener() {
                        @Override
                        public void onBackPressed() {

                            if (downLoadListener != null) {
                                downLoadListener.toDownload(downInfo);
                            }
                            dismiss();
                        }

                        @Override
                        public void onDialogDismissNotFromBackPressed() {
                            if (downLoadListener != null) {
                                downLoadListener.toDownload(downInfo);
                            }
                            dismiss();
                        }
                    });
                    adLoadingDialog.show();
                } else {
                    if (downLoadListener != null) {
                        downLoadListener.toDownload(downInfo);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Centres the window at full width with its height fitted to the content, and adds the open
     * animation. Colour 0 is fully transparent, so only the layout itself shows.
     */
    public final void funcStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_open_dialog);
        this.setCancelable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Clears the selected flag on every adapter item except selectedPosition. It changes data
     * only, so the caller must refresh the adapter afterwards.
     */
    public final void deselectOthers(int selectedPosition) {
        int itemCount = adapter.getItemCount();

        for (int i = 0; i < itemCount; i++) {
            if (i != selectedPosition) {
                adapter.getItem(i).setSelected(false);
            }
        }
    }

    /**
     * Callback through which the dialog hands over the chosen entry, just before it dismisses
     * itself.
     */
    public interface IDownLoadListener {

        void toDownload(VideoDownInfo item);
    }

}
