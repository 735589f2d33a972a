/*
 * Shows the list of download records: it loads them once from the database on a pool thread, then
 * keeps them in step with file events posted on the EventBus. onViewCreated registers with the
 * bus, builds the adapter and starts the query. The query reverses the rows and passes them to the
 * main thread through RecordHandler, which fills the adapter or shows the empty view. After that,
 * the subscriber methods change the adapter's data in place. They delete and rename records by
 * file name, add or update records when a download event carries status 2, and remove records by
 * fileId. Subscriptions last from onViewCreated until onDestroyView.
 */
package com.common.bisns.mobidriver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseFragment;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
import com.common.bisns.media.video.play.VideoPlayActivity;
import com.common.bisns.mobidriver.adapters.holder.FileDownloadListAdapter;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.common.bisns.mobidriver.database.DownloadInfoDbHelper;
import com.common.bisns.mobidriver.event.DeleteDownloadEvent;
import com.common.bisns.mobidriver.event.DownloadFileEvent;
import com.common.utils.ThreadPool;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.MediaUtil;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载记录
 */
public class FileDownloadRecordFragment extends BaseFragment {
    /**
     * Set in onAttach. It is used to build the adapter and to start the viewers, so it must be set
     * before onViewCreated runs.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    public FileDownloadListAdapter adapter;
    /**
     * Starting list given to the adapter. The handler later replaces the adapter's list with the
     * query result through setList.
     */
    public List<DownloadInfo> downloadInfoList = new ArrayList<>();
    /**
     * Bound to the Looper of the thread that constructs the fragment. This is how the query result
     * gets from the pool thread back to the adapter.
     */
    public RecordHandler handler = new RecordHandler(this);

    /**
     * Reads msg.obj as the record list. It holds the fragment weakly, so a pending message does
     * not keep a discarded fragment alive.
     */
    public static class RecordHandler extends Handler {
        public WeakReference<FileDownloadRecordFragment> fragmentRef;

        public RecordHandler(FileDownloadRecordFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Null once the fragment has been collected; the message is then dropped.
            FileDownloadRecordFragment fragment = fragmentRef.get();
            if (fragment != null) {
                List<DownloadInfo> downloadInfos = (List<DownloadInfo>) msg.obj;
                // A null or empty result leaves the adapter's data as it was and only installs the
                // empty layout.
                if (downloadInfos == null || downloadInfos.size() == 0) {
                    fragment.adapter.setEmptyView(R.layout.mobidriver_empty_view);
                } else {
                    fragment.adapter.setList(downloadInfos);
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return "file_download_record";

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity. Any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_operate, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each view creation must be matched by one view destruction.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.rv_file_operate);
        adapter = new FileDownloadListAdapter(activity, downloadInfoList, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            openItem(quickAdapter, v, position);
        });
        // Runs last, so the adapter already exists when the handler's message arrives.
        loadDownloadInfoAsync();
    }

    /**
     * Keeps the database read off the main thread. The result comes back only through handler.
     */
    private void loadDownloadInfoAsync() {

        ThreadPool.getInstance().execute(() -> {

            queryDownloadInfo();

        });

    }

    private void queryDownloadInfo() {
        List<DownloadInfo> allDownloadInfoList = DownloadInfoDbHelper.getInstance().getDownloadInfoList(1, 2);
        Message message = Message.obtain();
        // Reversed in place, so the helper's order is flipped. For example, rows A, B, C are shown
        // as C, B, A.
        Collections.reverse(allDownloadInfoList);
        message.obj = allDownloadInfoList;
        // msg.what stays 0. RecordHandler does not check it and reads any message as a record
        // list.
        handler.sendMessage(message);
    }


    /**
     * 打开内部文件
     */
    private void openItem(BaseQuickAdapter quickAdapter, View v, int position) {
        // A tap only opens records whose downloadStatus is 2, and only when the path still exists
        // on disk. Otherwise it returns, with a toast if the file is missing.
        DownloadInfo info = adapter.getItem(position);
        if (info == null) {
            return;
        }

        if (info.downloadStatus != 2) {
            return;
        }
        File file = new File(info.filePath);
        if (!file.exists()) {
            String msg = "文件不存在";
            msg += ("=" + file.getPath());
            ToastUtil.showToast("File does not exist");
            return;
        }
        String msg = "文件存在";
        msg += ("=" + file.getPath());
        // The viewer is chosen from the path alone: video paths go to the player, and every other
        // file opens through FileUtility.
        if (MediaUtil.isVideo(info.filePath)) {
            VideoPlayActivity.startCurActivity(activity, file);
        } else {
            OpenFileParams params = new OpenFileParams();
            // Tells the opener which page started it, here file_download_record.
            params.sourcePage = getPageName();
            FileUtility.openFile(activity, file, params);
        }
    }

    /**
     * Runs on the main thread because it edits the adapter. A null file is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        if (event.file == null) {
            return;
        }
        // Records match by exact name. For example, deleting "report.pdf" matches a record
        // "report.pdf", while "report (1).pdf" does not. Only the first match is removed, from
        // both the adapter and the database.
        List<DownloadInfo> downloadInfos = adapter.getData();
        Iterator<DownloadInfo> iterator = downloadInfos.iterator();
        String eventFileName = event.file.getName();
        // index follows the adapter position of the current item, so skipped folders still advance
        // it. removeAt uses it directly.
        int index = 0;
        while (iterator.hasNext()) {
            DownloadInfo downloadInfo = iterator.next();
            if ("folder".equals(downloadInfo.fileType)) {
                index++;
                continue;
            }
            String downloadFileName = downloadInfo.fileName;
            if (eventFileName.equals(downloadFileName)) {
                adapter.removeAt(index);
                DownloadInfoDbHelper.getInstance().deleteDownloadInfo(downloadInfo.fileId);
                break;
            }
            index++;
        }
        // Also runs when nothing matched. An empty list is reset and shown with the empty layout.
        if (adapter.getItemCount() == 0) {
            adapter.setList(new ArrayList<>());
            adapter.setEmptyView(R.layout.mobidriver_empty_view);
        }
    }

    /**
     * 文件重命名事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent event) {
        File before = event.before;
        File after = event.after;
        if (before == null || after == null) {
            return;
        }
        int index = 0;
        // Matches the exact name, or a name that contains the record name without its last
        // extension; folders are not skipped, and only the first match is updated. The database
        // gets after.getPath(), while the in-memory record gets the absolute path.
        List<DownloadInfo> downloadInfos = adapter.getData();
        for (DownloadInfo downloadInfo : downloadInfos) {
            String downloadFileName = downloadInfo.fileName;
            // lastIndexOf keeps any earlier dots: "a.b.pdf" gives "a.b". A name with no dot is
            // used whole.
            int dotIndex = downloadFileName.lastIndexOf(".");
            String downloadFileNameWithoutSuffix = dotIndex >= 0 ? downloadFileName.substring(0, dotIndex) : downloadFileName;

            String beforeFileName = before.getName();
            // Example: the record "scan.pdf" gives the stem "scan", so renaming "scan_old.pdf"
            // matches because that name contains "scan".
            if (beforeFileName.equals(downloadFileName) || beforeFileName.contains(downloadFileNameWithoutSuffix)) {
                DBUtil.updateDownloadInfo(downloadInfo.fileId, after.getName(), after.getPath());
                downloadInfo.fileName = after.getName();
                downloadInfo.filePath = after.getAbsolutePath();
                // The loop walks adapter.getData() in order, so index equals the adapter position
                // of the updated row.
                adapter.notifyItemChanged(index);
                break;
            }
            index++;
        }

    }

    /**
     * 文件下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadFileEvent(DownloadFileEvent event) {
        // Only status 2 changes the list. A known fileId is set to 2 and refreshed with the event
        // as payload. An unknown fileId is inserted at the top.
        List<DownloadInfo> downloadInfos = adapter.getData();
        if (Check.isNotEmpty(downloadInfos)) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                DownloadInfo downloadInfo = downloadInfos.get(i);
                if (downloadInfo.fileId.equals(event.downloadInfo.fileId)) {
                    if (event.downloadStatus == 2) {
                        downloadInfo.downloadStatus = 2;
                        adapter.notifyItemChanged(i, event);
                    }
                    // Returns on the first fileId match whatever the status, so a non-2 event for
                    // a known record changes nothing.
                    return;
                }
            }
            //没有找到已经存在的补进去
            if (event.downloadStatus == 2) {
                event.downloadInfo.downloadStatus = 2;
                // Inserted at position 0 to keep the newest-first order set by queryDownloadInfo.
                adapter.addData(0, event.downloadInfo);
            }
        } else {
            if (event.downloadStatus == 2) {
                event.downloadInfo.downloadStatus = 2;
                adapter.addData(0, event.downloadInfo);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDownloadFileEvent(DeleteDownloadEvent event) {
        // Removes records whose fileId equals the event's. The database is not changed here.
        List<DownloadInfo> downloadInfos = adapter.getData();
        if (Check.isNotEmpty(downloadInfos)) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                DownloadInfo downloadInfo = downloadInfos.get(i);
                if (downloadInfo.fileId.equals(event.fileId)) {
                    adapter.remove(downloadInfo);
                }
            }

            // Shown once the last record is gone. Unlike the name-based delete, the list is not
            // reset first.
            if (adapter.getItemCount() == 0) {
                adapter.setEmptyView(R.layout.mobidriver_empty_view);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
