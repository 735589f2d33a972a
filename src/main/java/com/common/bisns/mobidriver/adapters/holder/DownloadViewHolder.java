/*
 * Binds one row of the download list to a DownloadInfo record and drives two download back ends:
 * SDTask objects kept in the TaskList map under fileId for non-local entries, and FileDownloader
 * tasks addressed by localDownloadId for entries flagged isLocal. bindData branches on item type
 * 1, 2 or 3, which the adapter maps to its running, done and error layouts. It sets the bar and
 * icon from the stored paused flag, then installs click handlers that start, stop, restart or
 * delete the download and persist the new state through DBUtil. Progress callbacks check the
 * fileNameView tag so a recycled holder only draws its current record.
 */
package com.common.bisns.mobidriver.adapters.holder;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.pds.sdk.SDTask;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.common.bisns.mobidriver.database.DownloadInfoDbHelper;
import com.common.bisns.mobidriver.filetask.TaskList;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class DownloadViewHolder extends BaseViewHolder {
    public TextView fileNameView;
    public TextView progressSizeView;
    public ImageView fileIcon;
    public ImageView downloadButton;
    public ImageView deleteButton;
    public CheckBox checkBox;
    public ProgressBar progressBar;
    /**
     * Id returned by the last FileDownloader start() made from this holder, or -1 until then; it
     * is also saved with the record through DBUtil.
     */
    public int downloadId = -1;

    public DownloadViewHolder(@NonNull View itemView) {
        super(itemView);
        fileIcon = itemView.findViewById(R.id.iv_file);
        fileNameView = itemView.findViewById(R.id.tv_file_name);
        progressSizeView = itemView.findViewById(R.id.tv_progress_size);
        progressBar = itemView.findViewById(R.id.pd_loading);
        deleteButton=itemView.findViewById(R.id.iv_delete);
        downloadButton=itemView.findViewById(R.id.iv_download);
        checkBox=itemView.findViewById(R.id.cb_choose);
    }

    /**
     * Runs on every bind from FileDownloadListAdapter.convert, so the listeners set here replace
     * the ones a recycled holder had; most handlers read their record or fileId back from the
     * clicked view's tag at click time.
     */
    public void bindData(Activity activity, FileDownloadListAdapter adapter, DownloadInfo info, int position, boolean isInSelectMode) {
        fileNameView.setText(info.fileName);
        // Marks which record this holder shows now; progress callbacks compare against it by
        // reference before touching the bar.
        fileNameView.setTag(info);
        progressSizeView.setText(DateUtils.simpleFormatCmn(info.downloadTime) + " " + FileUtility.convertFileSize(info.fileSize));
        fileIcon.setImageResource(DataHelper.getFileIcon(info.fileName));
        int itemType=info.getItemType();
        if (itemType== 1){
            if (!info.isLocal) {
                progressBar.setMax(100);
                // A non-local row shows the pause icon only when its SDTask is in TaskList and the
                // stored record, re-read by fileId, is not paused; otherwise it shows the download
                // icon.
                SDTask task = (SDTask) TaskList.getInstance().getTaskMap().get(info.fileId);
                DownloadInfo info2 = DBUtil.getDownloadInfo(info.fileId);
                if (task != null&&info2 != null&&!info2.isPause) {
                    downloadButton.setImageResource(R.drawable.icon_pause);
                    // The listener stays on the task after this holder is recycled, so the
                    // reference check on the tag keeps progress from being drawn into a row that
                    // now shows another record.
                    task.setOnProgressChangeListener(progress -> {
                        if (fileNameView.getTag() == info) {
                            updateProgress(info,progress);
                        }
                    });
                } else {
                    downloadButton.setImageResource(R.drawable.icon_download_enable);
                }


                deleteButton.setTag(info);
                deleteButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        DownloadInfo info3 = (DownloadInfo) v.getTag();
                        SDTask task3 = (SDTask) TaskList.getInstance().getTaskMap().get(info3.fileId);
                        // Does nothing unless the task is still in TaskList; otherwise it stops
                        // the task, then deletes the stored record and the TaskList entry before
                        // dropping the row.
                        if (task3 != null) {
                            task3.stop(false);
                            DownloadInfoDbHelper.getInstance().deleteDownloadInfoList(info3.fileId);
                            TaskList.getInstance().removeDownloadTask(info3);
                            // Removes the row by its item, not by the index passed in at bind time.
                            adapter.remove(info3);
                        }
                    }
                });
                downloadButton.setTag(info.fileId);
                downloadButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String fileId = (String) v.getTag();
                        SDTask task1 = (SDTask) TaskList.getInstance().getTaskMap().get(fileId);
                        DownloadInfo info3 = DBUtil.getDownloadInfo(fileId);
                        // Toggles on the stored paused flag, not on the icon: a paused task is
                        // started, a running one is stopped, and the opposite of the flag read
                        // here is written back, e.g. isPause true leads to start() and false being
                        // stored.
                        if (task1 != null && info3 != null) {
                            if (info3.isPause) {
                                task1.start();
                                downloadButton.setImageResource(R.drawable.icon_pause);
                            } else {
                                task1.stop(false);
                                downloadButton.setImageResource(R.drawable.icon_download_enable);
                            }
                            DBUtil.updateDownloadInfo(info3.fileId, !info3.isPause);
                        }
                    }
                });
            }else {
                progressBar.setMax(100);
                // getSoFar and getTotal give byte counts for localDownloadId, and the bar shows
                // soFar*100/total, e.g. 512 of 2048 bytes gives 25; a total of 0 leaves the bar
                // unchanged and avoids dividing by zero.
                long total = FileDownloader.getImpl().getSoFar(info.localDownloadId);
                long
                        total2=FileDownloader.getImpl().getTotal(info.localDownloadId);
                if (total2!=0){
                    progressBar.setProgress((int) (total * 100/ total2));
                }
                DownloadInfo info2 = DBUtil.getDownloadInfo(info.fileId);
                if (info2!=null){
                    // Binding also acts on the download: a stored paused record is paused again,
                    // while an unpaused one gets a new task started and its returned id saved
                    // through DBUtil, so every rebind of an unpaused row calls start again.
                    if (info2.isPause) {
                        FileDownloader.getImpl().pause(info2.localDownloadId);
                        DBUtil.updateDownloadInfo(info.fileId, true, info2.localDownloadId);
                        downloadButton.setImageResource(R.drawable.icon_download_enable);
                    } else {
                        downloadId = buildDownloadTask(info,downloadButton,adapter).start();
                        DBUtil.updateDownloadInfo(info.fileId, false, downloadId);
                        downloadButton.setImageResource(R.drawable.icon_pause);
                    }
                }
                deleteButton.setTag(info.fileId);
                deleteButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String fileId = (String) v.getTag();
                        DownloadInfo info3 = DBUtil.getDownloadInfo(fileId);
                        if (info3 != null) {
                            // The download id and path passed to clear come from the stored record
                            // looked up by the tagged fileId.
                            FileDownloader.getImpl().clear(info3.localDownloadId, info3.filePath);
                            DownloadInfoDbHelper.getInstance().deleteDownloadInfoList(fileId);
                            adapter.remove(info);
                        }
                    }
                });
                downloadButton.setTag(info);
                downloadButton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The record is taken from the button tag and its state is reloaded; with
                        // no stored record the click does nothing.
                        DownloadInfo info = (DownloadInfo) downloadButton.getTag();
                        DownloadInfo info2 = DBUtil.getDownloadInfo(info.fileId);
                        if (info2 == null) {
                            return;
                        }
                        if (info2.isPause) {
                            // Resuming builds a new FileDownloader task each time and stores the
                            // id that start() returns, together with the unpaused flag.
                            downloadId = newDownloadTask(DownloadViewHolder.this,info,downloadButton, adapter).start();
                            DBUtil.updateDownloadInfo(info.fileId, false, downloadId);
                            downloadButton.setImageResource(R.drawable.icon_pause);
                        } else {
                            FileDownloader.getImpl().pause(info2.localDownloadId);
                            DBUtil.updateDownloadInfo(info.fileId, true, info2.localDownloadId);
                            downloadButton.setImageResource(R.drawable.icon_download_enable);
                        }
                        // Recomputes the bar with the same soFar*100/total rule as at bind time,
                        // using the localDownloadId held on the tagged record.
                        long total = FileDownloader.getImpl().getSoFar(info.localDownloadId);
                        long total2 = FileDownloader.getImpl().getTotal(info.localDownloadId);
                        if (total2 != 0) {
                            progressBar.setProgress((int) (total * 100/ total2));
                        }
                    }
                });
            }
        }else if (itemType== 2){
            // Shown and wired only outside select mode. The listener is attached before
            // setChecked, so restoring info.isChecked fires it whenever the box's current state
            // differs, and that value is written back through DBUtil.
            if (!isInSelectMode) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setTag(info);
                checkBox.setOnCheckedChangeListener((v, isChecked) -> {
                    DownloadInfo info3 = (DownloadInfo) v.getTag();
                    info3.isChecked = isChecked;
                    DBUtil.updateCheckedDownloadInfo(info3.fileId, isChecked);
                });
                checkBox.setChecked(info.isChecked);
            }

        }else if (itemType== 3){
            // Error rows show a reload icon. A click restarts the download (a new FileDownloader
            // task for local records, otherwise the existing SDTask if TaskList still has it),
            // sets status 1 in the database and on the record, and asks the adapter to rebind the
            // row at its current position.
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setImageResource(R.drawable.icon_reload);
            downloadButton.setTag(info);
            deleteButton.setTag(info);
            downloadButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    DownloadInfo info3 = (DownloadInfo) v.getTag();
                    if (info3.isLocal) {
                        downloadId = newDownloadTask(DownloadViewHolder.this,info3,downloadButton,adapter).start();
                        DBUtil.updateDownloadInfo(info3.fileId, false, 1, downloadId);
                        info3.downloadStatus = 1;
                        info3.localDownloadId = downloadId;
                        downloadButton.setImageResource(R.drawable.icon_pause);
                        int pos = adapter.getItemPosition(info3);
                        adapter.notifyItemChanged(pos);
                    } else {
                        SDTask task1 = (SDTask) TaskList.getInstance().getTaskMap().get(info3.fileId);
                        if (task1 != null) {
                            task1.start();
                            DBUtil.updateDownloadInfo(info3.fileId, 1);
                            info3.downloadStatus = 1;
                            downloadButton.setImageResource(R.drawable.icon_pause);
                            int pos = adapter.getItemPosition(info3);
                            adapter.notifyItemChanged(pos);
                        }

                    }
                }
            });
            deleteButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Deletes the stored record only when the tag holds one, but removes the row
                    // either way.
                    DownloadInfo info3 = (DownloadInfo) v.getTag();
                    if (info3 != null) {
                        DownloadInfoDbHelper.getInstance().deleteDownloadInfo(info3.fileId);
                    }
                    adapter.remove(info3);
                }
            });
        }

    }

    /**
     * Creates but does not start a FileDownloader task that saves info.downloadUrl to
     * info.filePath; callers call start() and keep the returned id. Completion and error set
     * status 2 or 3 on the record tagged on the given button, store it through DBUtil and ask the
     * adapter to rebind that row; the other callbacks are empty.
     */
    public final BaseDownloadTask buildDownloadTask(DownloadInfo info,ImageView downloadButton,FileDownloadListAdapter adapter) {
        BaseDownloadTask task = FileDownloader.getImpl().create(info.downloadUrl)
                .setPath(info.filePath)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (progressBar != null && fileNameView.getTag() == info) {
                            // Multiplying by 100L does the math in long, because int byte counts
                            // can overflow first: 30,000,000 * 100 is past the int limit. For
                            // example, 15,000,000 of 60,000,000 bytes gives 25.
                            progressBar.setProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        // The record is read from the button's tag when the callback fires; it is
                        // updated in memory before the row is rebound, and status 2 is stored
                        // afterwards.
                        DownloadInfo info = (DownloadInfo) downloadButton.getTag();
                        info.downloadStatus = 2;
                        int pos = adapter.getItemPosition(info);
                        adapter.notifyItemChanged(pos);
                        DBUtil.updateDownloadInfo(info.fileId, 2);
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        DownloadInfo info = (DownloadInfo) downloadButton.getTag();
                        info.downloadStatus = 3;
                        // The reload icon is set at once, so the button changes even before the
                        // adapter rebinds the row with status 3.
                        downloadButton.setImageResource(R.drawable.icon_reload);
                        int pos = adapter.getItemPosition(info);
                        adapter.notifyItemChanged(pos);
                        DBUtil.updateDownloadInfo(info.fileId, 3);
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {
                    }

                    @Override
                    public void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    @Override
                    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }
                });

        return task;
    }

    /**
     * Static form of buildDownloadTask; the click handlers pass DownloadViewHolder.this.
     */
    public static BaseDownloadTask newDownloadTask( DownloadViewHolder downloadViewHolder,DownloadInfo info,ImageView downloadButton,FileDownloadListAdapter adapter) {
        return downloadViewHolder.buildDownloadTask(info,downloadButton,adapter);
    }

    public static ProgressBar getProgressBar(DownloadViewHolder downloadViewHolder) {
        return downloadViewHolder.progressBar;
    }

    public static int getDownloadId(DownloadViewHolder downloadViewHolder) {
        return downloadViewHolder.downloadId;
    }

    /**
     * Writes downloadId directly; getDownloadId reads the same field.
     */
    public static void setDownloadId(DownloadViewHolder downloadViewHolder, int value) {
        downloadViewHolder.downloadId = value;
    }

    public static ImageView getDownloadButton(DownloadViewHolder downloadViewHolder) {
        return downloadViewHolder.downloadButton;
    }




    /**
     * SDTask progress is measured against fileSize, so 750 of 3000 gives 25 percent; a fileSize of
     * 0 or less shows 0 instead of dividing by zero.
     */
    public final void updateProgress(@NonNull final DownloadInfo info, final long progress) {
        progressBar.setProgress(info.fileSize > 0 ? (int) (progress * 100 / info.fileSize) : 0);
    }
}
