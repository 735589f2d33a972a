/*
 * Binds one upload row to an UploadFileInfo record. Uploads are SDTask objects found in TaskList
 * under taskId. The stored record holds the paused flag, the status and the checked state; it is
 * read through DBUtil by taskId and updated by filePath. Running rows (type 1) get progress plus
 * pause, resume and delete buttons; done rows (type 2) get a persisted checkbox; error rows (type
 * 3) get restart and delete buttons. The fileNameView tag guards progress drawing on recycled
 * views.
 */
package com.common.bisns.mobidriver.adapters.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.pds.sdk.SDTask;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.common.bisns.mobidriver.database.UploadInfoDbHelper;
import com.common.bisns.mobidriver.filetask.TaskList;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class PrivateUploadViewHolder extends BaseViewHolder {
    public TextView fileNameView;
    public TextView progressSizeView;
    public ImageView fileIcon;
    public ImageView uploadButton;
    public ImageView deleteButton;
    public CheckBox checkBox;
    public ProgressBar progressBar;

    public PrivateUploadViewHolder(@NonNull View itemView) {
        super(itemView);
        fileIcon = itemView.findViewById(R.id.iv_file);
        fileNameView = itemView.findViewById(R.id.tv_file_name);
        progressSizeView = itemView.findViewById(R.id.tv_progress_size);
        progressBar = itemView.findViewById(R.id.pd_loading);
        deleteButton=itemView.findViewById(R.id.iv_delete);
        // The upload button uses the iv_download view id from the layout.
        uploadButton =itemView.findViewById(R.id.iv_download);
        checkBox=itemView.findViewById(R.id.cb_choose);
    }


    public static ImageView getUploadButton(PrivateUploadViewHolder privateUploadViewHolder) {
        return privateUploadViewHolder.uploadButton;
    }

    /**
     * 600 of 2400 bytes gives 25 percent; a fileSize of 0 or less shows 0 rather than dividing by
     * zero.
     */
    private void updateProgress(@NonNull final UploadFileInfo info, final long progress) {
        progressBar.setProgress(info.fileSize > 0 ? (int) (progress * 100 / info.fileSize) : 0);
    }


    /**
     * Shared checkbox handler: the record comes from the button's tag, is updated in memory first,
     * and is then saved by filePath.
     */
    private static void updateCheckedState(@NonNull CompoundButton buttonView, boolean isChecked) {
        UploadFileInfo info = (UploadFileInfo) buttonView.getTag();
        info.isChecked = isChecked;
        DBUtil.updateCheckedUploadInfo(info.filePath, isChecked);
    }


    /**
     * Runs on every bind, so the listeners set here replace those of a recycled holder.
     */
    public void bindData(PrivateFileUploadListAdapter adapter,UploadFileInfo info, int position,boolean isInSelectMode) {
        fileNameView.setText(info.fileName);
        fileNameView.setTag(info);
        progressSizeView.setText(DateUtils.simpleFormatCmn(info.uploadTime) + " " + FileUtility.convertFileSize(info.fileSize));
        fileIcon.setImageResource(DataHelper.getFileIcon(info.fileName));
        int itemType=info.getItemType();
        if (itemType== 1){
            progressBar.setMax(100);
            SDTask task = (SDTask) TaskList.getInstance().getTaskMap().get(info.taskId);

            if (task != null) {
                // The task keeps this listener after the holder is recycled; the reference check
                // on the tag limits drawing to the record shown now.
                task.setOnProgressChangeListener(progress -> {
                    if (fileNameView.getTag() == info) {
                        updateProgress(info, progress);
                    }
                });
            }
            // Acts only when both the task and the stored record exist for the tagged taskId: it
            // stops the task, deletes the record, removes the row and drops the TaskList entry.
            deleteButton.setTag(info.taskId);
            deleteButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String fileId = (String) v.getTag();
                    UploadFileInfo info2 = DBUtil.getUploadInfoByTaskId(fileId);
                    SDTask task2 = (SDTask) TaskList.getInstance().getTaskMap().get(fileId);
                    if (task2 != null && info2 != null) {
                        task2.stop(false);
                        UploadInfoDbHelper.getInstance().deleteUploadInfo(fileId);
                        adapter.remove(info);
                        TaskList.getInstance().removeUploadTask(info2);
                    }
                }
            });
            uploadButton.setTag(info.taskId);
            uploadButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String fileId = (String) v.getTag();
                    UploadFileInfo info2 = DBUtil.getUploadInfoByTaskId(fileId);
                    StringBuilder stringBuilder=new StringBuilder();
                    stringBuilder.append("info2==null").append(info2==null);
                    SDTask task2 = (SDTask) TaskList.getInstance().getTaskMap().get(fileId);
                    if (task2 != null && info2 != null) {
                        // Toggles on the stored paused flag: a paused upload is started, a running
                        // one is stopped, and the opposite of the flag read here is saved by
                        // filePath.
                        if (info2.isPause) {
                            task2.start();
                            uploadButton.setImageResource(R.drawable.icon_pause);

                        } else {
                            task2.stop(false);
                            uploadButton.setImageResource(R.drawable.icon_upload);
                        }
                        DBUtil.updateUploadInfo(info2.filePath, !info2.isPause);
                    }
                }
            });
            
            // The icon follows the stored paused flag; a missing record shows the upload icon, as
            // a paused one does.
            UploadFileInfo uploadFileInfo=DBUtil.getUploadInfoByTaskId(info.taskId);
            if (uploadFileInfo!=null){
                if (!uploadFileInfo.isPause){
                    uploadButton.setImageResource(R.drawable.icon_pause);
                }else {
                    uploadButton.setImageResource(R.drawable.icon_upload);
                }
            }else {
                uploadButton.setImageResource(R.drawable.icon_upload);
            }

        }else if (itemType== 2){
            // Because the listener is attached before setChecked, restoring info.isChecked fires
            // it when the state differs and saves the same value.
            if (!isInSelectMode) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setTag(info);
                checkBox.setOnCheckedChangeListener((v, isChecked) -> updateCheckedState(v,isChecked));
                checkBox.setChecked(info.isChecked);
            }

        }else if (itemType== 3){
            uploadButton.setImageResource(R.drawable.icon_reload);
            uploadButton.setTag(info);
            // Restarts only if TaskList still holds the task. It then stores status 1, sets it on
            // the record and rebinds the row at its current position.
            uploadButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    UploadFileInfo info3 = (UploadFileInfo) v.getTag();
                    SDTask taskItem = (SDTask) TaskList.getInstance().getTaskMap().get(info3.taskId);
                    if (taskItem != null) {
                        taskItem.start();
                        DBUtil.updateUploadInfo(info3.filePath,1);
                        info3.uploadStatus=1;
                        uploadButton.setImageResource(R.drawable.icon_pause);
                        int pos = adapter.getItemPosition(info3);
                        adapter.notifyItemChanged(pos);
                    }
                }
            });
            deleteButton.setTag(info);
            deleteButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    UploadFileInfo info3 = (UploadFileInfo) v.getTag();
                    // Deletes by taskId and removes the row without checking for a task.
                    UploadInfoDbHelper.getInstance().deleteUploadInfo(info3.taskId);
                    adapter.remove(info3);
                }
            });
        }
    }
}
