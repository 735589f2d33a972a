/*
 * Binds one upload record row and connects its buttons to the upload task in TaskList's cloud task
 * map and to the upload database. Item type 1 follows live progress and offers pause/resume and
 * delete. Type 3 offers retry and delete. Type 2 can show a selection checkbox whose state is
 * saved by file path. The click handlers read the task id or the item back from the view tag when
 * clicked, and pause state comes from the stored record, not from the bound item.
 */
package com.common.bisns.mobidriver.adapters.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.common.bisns.mobidriver.database.UploadInfoDbHelper;
import com.common.bisns.mobidriver.filetask.TaskList;
import com.common.bisns.mobidriver.filetask.cloud.SDTask;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class CloudUploadViewHolder extends BaseViewHolder {

    private ImageView fileIcon;

    private TextView fileNameText;

    private TextView progressSizeText;

    private ProgressBar progressBar;

    private ImageView deleteButton;

    private ImageView downloadButton;

    private CheckBox chooseBox;

    /**
     * One holder class serves all three layouts; each view is looked up once here, and bindData
     * uses the buttons and checkbox only in the item types that need them.
     */
    public CloudUploadViewHolder(@NonNull View itemView) {
        super(itemView);
        fileIcon = itemView.findViewById(R.id.iv_file);
        fileNameText = itemView.findViewById(R.id.tv_file_name);
        progressSizeText = itemView.findViewById(R.id.tv_progress_size);
        progressBar = itemView.findViewById(R.id.pd_loading);
        deleteButton = itemView.findViewById(R.id.iv_delete);
        downloadButton = itemView.findViewById(R.id.iv_download);
        chooseBox = itemView.findViewById(R.id.cb_choose);
    }

    public void bindData(final CloudFileUploadListAdapter adapterIt, final UploadFileInfo uploadInfoIt, final int positionIt, boolean selectable) {
        fileNameText.setText(uploadInfoIt.fileName);
        progressSizeText.setText(DateUtils.simpleFormatCmn(uploadInfoIt.uploadTime) + " "
                + FileUtility.convertFileSize(uploadInfoIt.fileSize));
        fileIcon.setImageResource(DataHelper.getFileIcon(uploadInfoIt.fileName));

        switch (uploadInfoIt.getItemType()) {
            case 1:
                // The bar runs from 0 to 100 so it can take the percentage computed in
                // updateProgress directly.
                progressBar.setMax(100);

                SDTask cloudTask = (SDTask) TaskList.getInstance().getCloudTaskMap().get(uploadInfoIt.taskId);
                if (cloudTask != null) {
                    // The callback updates the bar only while deleteButton's tag still equals this
                    // task id; once the holder is rebound to another item the tag changes, and
                    // progress from the earlier task is ignored.
                    cloudTask.setOnProgressChangeListener(progress -> {
                        if (Objects.equals(uploadInfoIt.taskId, deleteButton.getTag())) {
                            updateProgress(uploadInfoIt, progress);
                        }
                    });
                }

                // The tag is set here and read again on click, so the handler acts on the task
                // bound last to this holder.
                deleteButton.setTag(uploadInfoIt.taskId);
                deleteButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //  删除
                        String taskId = (String) v.getTag();
                        UploadFileInfo uploadFileInfo = DBUtil.getUploadInfoByTaskId(taskId);
                        SDTask task = (SDTask) TaskList.getInstance().getCloudTaskMap().get(taskId);
                        // Nothing happens unless both the stored record and the live task exist;
                        // the task is stopped before its record, row and task-list entry are
                        // removed.
                        if (task != null && uploadFileInfo != null) {
                            task.stop(false);
                            UploadInfoDbHelper.getInstance().deleteUploadInfo(taskId);
                            // The row is looked up by its item, not by the position captured at bind time.
                            adapterIt.remove(uploadInfoIt);
                            TaskList.getInstance().removeCloudUploadTask(uploadFileInfo);
                        }
                    }
                });

                downloadButton.setTag(uploadInfoIt.taskId);
                downloadButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //  暂停或者开始
                        String taskId = (String) v.getTag();
                        UploadFileInfo uploadInfo = DBUtil.getUploadInfoByTaskId(taskId);
                        SDTask task = (SDTask) TaskList.getInstance().getCloudTaskMap().get(taskId);
                        if (task != null && uploadInfo != null) {
                            // A paused task is started and shows the pause icon, and a running one
                            // is stopped and shows the upload icon; the flipped flag is then
                            // saved.
                            if (uploadInfo.isPause) {
                                task.start();
                                getDownloadButton().setImageResource(R.drawable.icon_pause);
                            } else {
                                task.stop(false);
                                getDownloadButton().setImageResource(R.drawable.icon_upload);
                            }

                            DBUtil.updateUploadInfo(uploadInfo.filePath, !uploadInfo.isPause);
                        }
                    }
                });

                UploadFileInfo uploadFileInfo = DBUtil.getUploadInfoByTaskId(uploadInfoIt.taskId);
                // A missing record is shown the same way as a paused one.
                if (uploadFileInfo == null || uploadFileInfo.isPause) {
                    downloadButton.setImageResource(R.drawable.icon_upload);
                } else {
                    downloadButton.setImageResource(R.drawable.icon_pause);
                }

                break;
            case 3:
                downloadButton.setImageResource(R.drawable.icon_reload);
                // Here the tag holds the whole item rather than the task id, so the retry and
                // delete handlers can update and remove it directly.
                downloadButton.setTag(uploadInfoIt);
                downloadButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        @SuppressWarnings("all")
                        UploadFileInfo uploadInfo = (UploadFileInfo) v.getTag();
                        // Retry only acts if the task is still in the task map; status 1 is
                        // written to both the database and the item before the row is rebound with
                        // notifyItemChanged.
                        SDTask task = (SDTask) TaskList.getInstance().getCloudTaskMap().get(uploadInfo.taskId);
                        if (task != null) {
                            task.start();
                            DBUtil.updateUploadInfo(uploadInfo.filePath, 1);
                            uploadInfo.uploadStatus = 1;
                            //  更新状态
                            getDownloadButton().setImageResource(R.drawable.icon_pause);
                            int position = adapterIt.getItemPosition(uploadInfo);
                            adapterIt.notifyItemChanged(position);
                        }
                    }
                });

                deleteButton.setTag(uploadInfoIt);
                deleteButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        @SuppressWarnings("all")
                        UploadFileInfo uploadInfo = (UploadFileInfo) v.getTag();
                        // Deleting a failed row changes only the database and the adapter; no task
                        // is stopped here.
                        UploadInfoDbHelper.getInstance().deleteUploadInfo(uploadInfo.taskId);
                        adapterIt.remove(uploadInfo);
                    }
                });
                break;
            case 2:
                if (!selectable) {
                    chooseBox.setVisibility(View.VISIBLE);
                    // The tag is set before the listener, and the listener before setChecked, so
                    // restoring a recycled checkbox writes this item's own value back through
                    // onChooseChanged.
                    chooseBox.setTag(uploadInfoIt);
                    chooseBox.setOnCheckedChangeListener((buttonView, isChecked) -> onChooseChanged(buttonView, isChecked));
                    chooseBox.setChecked(uploadInfoIt.isChecked);
                }

                break;
        }
    }

    private void updateProgress(UploadFileInfo uploadFileInfo, long progress) {
        // 空文件无法计算进度
        if (uploadFileInfo.fileSize <= 0) {
            return;
        }
        // Percentage of bytes sent: progress 512 of a 2048-byte file gives 512 * 100 / 2048 = 25;
        // multiplying first keeps integer division from rounding small ratios down to 0.
        int step = (int) (progress * 100 / uploadFileInfo.fileSize);
        progressBar.setProgress(step);
    }

    private ImageView getDownloadButton() {
        return downloadButton;
    }

    private static void onChooseChanged(CompoundButton buttonView, boolean isChecked) {
        // The item comes from the checkbox tag; a null tag is ignored, and otherwise the choice is
        // stored on the item and in the database by file path.
        UploadFileInfo info = (UploadFileInfo) buttonView.getTag();
        if (info != null) {
            info.isChecked = isChecked;
            DBUtil.updateCheckedUploadInfo(info.filePath, isChecked);
        }
    }

}
