/*
 * Lists the cloud download records for one channel type and keeps them in step with events from
 * elsewhere in the app. The records are read on a pool thread, reversed, and delivered to the
 * adapter through a weakly referencing Handler. Download, delete and rename events update matching
 * rows in the adapter, and for deletes and renames the stored record as well. Delete and share
 * buttons act on checked rows, and tapping a row opens its local file with a video player or the
 * generic opener.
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
import android.widget.TextView;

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
import com.common.bisns.mobidriver.event.CloudDownloadFileEvent;
import com.common.utils.ThreadPool;
import com.common.utils.file.FileUtility;
import com.common.utils.file.ShareUtils;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.MediaUtil;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileCloudDownloadFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Handed to the adapter at construction; later code reads and changes rows through the
     * adapter's getData rather than this field.
     */
    private List<DownloadInfo> downloadList = new ArrayList<>();
    private FileDownloadListAdapter downloadAdapter;
    private TextView deleteButton;
    private TextView shareButton;

    /**
     * Read from the arguments in onCreate; it stays 0 when there are no arguments and filters the
     * database query.
     */
    private int channelType;
    private Activity activity;
    /**
     * Built during construction, so the Handler is bound to the Looper of the thread that creates
     * the fragment; it holds the fragment only through a weak reference.
     */
    private ReloadHandler handler = new ReloadHandler(this);


    public static FileCloudDownloadFragment getInstance(int channelType) {
        Bundle args = new Bundle();
        args.putInt("channelType", channelType);
        FileCloudDownloadFragment instance = new FileCloudDownloadFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public String getPageName() {
        return "file_cloud_download";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_file_operate_record, null);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            channelType = args.getInt("channelType");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered on each view creation and unregistered in onDestroyView, which keeps the two
        // calls paired.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.rv_file_operate);
        deleteButton = view.findViewById(R.id.tv_delete);
        shareButton = view.findViewById(R.id.tv_share);

        downloadAdapter = new FileDownloadListAdapter(activity, downloadList, false);
        recyclerView.setAdapter(downloadAdapter);
        downloadAdapter.setOnItemClickListener((adapter, view1, position) -> openRecord(adapter, view1, position));
        deleteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<DownloadInfo> list = collectCheckedItems();
                if (list.size() == 0) {
                    ToastUtil.showToast("Select the records to delete");
                    return;
                } else {
                    for (DownloadInfo downloadInfo : list) {
                        // The position is looked up again for each item because every removeAt
                        // shifts the positions of later rows.
                        int indexToDelete = downloadAdapter.getItemPosition(downloadInfo);
                        downloadAdapter.removeAt(indexToDelete);
                        //delete db info
                        DownloadInfoDbHelper.getInstance().deleteDownloadInfo(downloadInfo.fileId);
                    }
                    if (downloadAdapter.getItemCount() == 0) {
                        // The empty view is shown only once the last row is gone.
                        downloadAdapter.setEmptyView(R.layout.mobidriver_empty_view);
                    }
                }
            }
        });
        shareButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<DownloadInfo> list = collectCheckedItems();
                if (list.size() == 0) {
                    ToastUtil.showToast("Select files to share");
                    return;
                } else {
                    List<File> listFile = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Files are built straight from the stored paths; whether they still exist
                        // is not checked before sharing.
                        listFile.add(new File(list.get(i).filePath));
                    }
                    ShareUtils.shareFiles(activity, listFile);
                }
            }
        });
        // Runs last so the adapter and its listeners are in place before the background query
        // posts its result.
        loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudDownloadFileEvent(CloudDownloadFileEvent downloadEvent) {
        List<DownloadInfo> mRecentItems = downloadAdapter.getData();
        if (Check.isNotEmpty(mRecentItems)) {
            for (int i = 0; i < mRecentItems.size(); i++) {
                DownloadInfo databaseItem = mRecentItems.get(i);
                // Matching is by fileId; a known record gets its status copied in and a partial
                // row update, with the event passed as payload.
                if (databaseItem.fileId.equals(downloadEvent.downloadInfo.fileId)) {
                    databaseItem.downloadStatus = downloadEvent.downloadStatus;
                    downloadAdapter.notifyItemChanged(i, downloadEvent);
                    return;
                }
            }
            // An unknown fileId is inserted at the top, the same newest-first position produced by
            // the reversed query.
            downloadAdapter.addData(0, downloadEvent.downloadInfo);
        } else {
            downloadAdapter.addData(0, downloadEvent.downloadInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        if (event.file != null) {
            List<DownloadInfo> mRecentItems = downloadAdapter.getData();
            // Only the bare file name is compared, so a file with the same name in another
            // directory also matches.
            String path = event.file.getName();
            int index = 0;
            for (DownloadInfo downloadInfo : mRecentItems) {
                // Folder rows are skipped but still counted, so index stays equal to the adapter
                // position.
                if ("folder".equals(downloadInfo.fileType)) {
                    index++;
                    continue;
                }
                if (path.equals(downloadInfo.fileName)) {
                    // Only the first matching row is removed, from both the adapter and the
                    // database.
                    downloadAdapter.removeAt(index);
                    DownloadInfoDbHelper.getInstance().deleteDownloadInfo(downloadInfo.fileId);
                    break;
                }
                index++;
            }
            if (downloadAdapter.getItemCount() == 0) {
                List<DownloadInfo> tempList = new ArrayList<>();
                // Resets the adapter to a fresh empty list before showing the empty view.
                downloadAdapter.setList(tempList);
                downloadAdapter.setEmptyView(R.layout.mobidriver_empty_view);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent event) {
        if (event.before != null && event.after != null) {
            //update database
            List<DownloadInfo> mRecentItems = downloadAdapter.getData();
            int index = 0;
            for (DownloadInfo downloadInfo : mRecentItems) {
                // Worked: a stored "report.pdf" gives the base "report", so an old name of
                // "report.pdf" matches exactly, and "report.docx" also matches because it contains
                // "report".
                int dotIndex = downloadInfo.fileName.lastIndexOf(".");
                String fileName = dotIndex >= 0 ? downloadInfo.fileName.substring(0, dotIndex) : downloadInfo.fileName;
                String path = event.before.getName();
                if (path.equals(downloadInfo.fileName) || path.contains(fileName)) {
                    // The database receives after.getPath(), while the in-memory row below gets
                    // the absolute path.
                    DBUtil.updateDownloadInfo(downloadInfo.fileId, event.after.getName(), event.after.getPath());
                    downloadInfo.fileName = event.after.getName();
                    downloadInfo.filePath = event.after.getAbsolutePath();
                    // Only the first matching row is renamed and refreshed.
                    downloadAdapter.notifyItemChanged(index);
                    break;
                }
                index++;
            }
        }

    }

    /**
     * Returns the checked rows in adapter order; the result is empty when nothing is checked.
     */
    private List<DownloadInfo> collectCheckedItems() {
        List<DownloadInfo> items = downloadAdapter.getData();
        List<DownloadInfo> checkedList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DownloadInfo entity = items.get(i);
            if (entity.isChecked) {
                checkedList.add(entity);
            }
        }
        return checkedList;
    }

    private void loadRecords() {
        // The database query runs off the calling thread, and its result reaches the UI only
        // through the handler message.
        ThreadPool.getInstance().execute(() -> {
            queryRecords();
        });
    }

    private void queryRecords() {
        List<DownloadInfo> downloadInfoList = DownloadInfoDbHelper.getInstance().getDownloadInfoListByChannelType(channelType);
        Message message = Message.obtain();
        // Reversed before sending, so the adapter shows the records in the reverse of the order
        // the helper returns.
        Collections.reverse(downloadInfoList);
        message.obj = downloadInfoList;
        handler.sendMessage(message);
    }

    private void openRecord(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        DownloadInfo downloadInfo = downloadAdapter.getItem(position);
        if (downloadInfo != null) {
            // Rows tap-open only when downloadStatus is 2; taps on rows with any other status do
            // nothing.
            if (downloadInfo.downloadStatus == 2) {
                File file = new File(downloadInfo.filePath);
                if (!file.exists()) {
                    ToastUtil.showToast("File does not exist");
                    return;
                }
                // Video paths go to the built-in player; every other type goes to FileUtility with
                // this page's name as sourcePage.
                if (MediaUtil.isVideo(downloadInfo.filePath)) {
                    VideoPlayActivity.startCurActivity(activity, file);
                } else {
                    OpenFileParams params = new OpenFileParams();
                    params.sourcePage = getPageName();
                    FileUtility.openFile(activity, file, params);
                }
            }
        }
    }

    /**
     * Being static and holding only a weak reference, queued messages do not keep a destroyed
     * fragment reachable; once it is collected, messages are dropped.
     */
    private static class ReloadHandler extends Handler {
        WeakReference<FileCloudDownloadFragment> fragmentRef;

        public ReloadHandler(FileCloudDownloadFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                FileCloudDownloadFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    List<DownloadInfo> list = (List<DownloadInfo>) msg.obj;
                    int count = (list == null) ? 0 : list.size();
                    // A null or empty list leaves the adapter's current data untouched and only
                    // sets the empty view.
                    if (list != null && count != 0) {
                        fragment.downloadAdapter.setList(list);
                    } else {
                        fragment.downloadAdapter.setEmptyView(R.layout.mobidriver_empty_view);
                    }
                }
            }
        }
    }
}
