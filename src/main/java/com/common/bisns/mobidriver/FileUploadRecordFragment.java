/*
 * Shows a list of upload records and keeps it in step with upload and delete events. When the view
 * is created it registers with EventBus and builds the adapter over fileInfoList. It then reads
 * the records from the upload database on a pool thread and hands the reversed list back through
 * UploadHandler. Three main-thread subscribers then add, update or remove rows, and restore the
 * empty view when the list runs out. Tapping a row with status 2 opens its local file, in the
 * video player when it is a video.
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
import com.common.bisns.media.video.play.VideoPlayActivity;
import com.common.bisns.mobidriver.adapters.holder.PrivateFileUploadListAdapter;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.common.bisns.mobidriver.database.UploadInfoDbHelper;
import com.common.bisns.mobidriver.event.DeleteUploadEvent;
import com.common.bisns.mobidriver.event.UploadFileEvent;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   Private file upload list
 */
public class FileUploadRecordFragment extends BaseFragment {
    /**
     * Applies the record list built on the worker thread on the Looper of the thread that
     * constructed it; the WeakReference means a message arriving after the fragment is collected
     * is simply dropped.
     */
    public static class UploadHandler extends Handler {
        public WeakReference<FileUploadRecordFragment> fragmentRef;

        public UploadHandler(FileUploadRecordFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            FileUploadRecordFragment fragment = fragmentRef.get();
            if (fragment != null) {
                List<UploadFileInfo> fileInfoList = (List<UploadFileInfo>) msg.obj;
                // A null or empty result only sets the empty view and leaves the adapter's current
                // rows as they are.
                if (fileInfoList == null || fileInfoList.size() == 0) {
                    getAdapter(fragment).setEmptyView(R.layout.mobidriver_empty_view);
                } else {
                    getAdapter(fragment).setList(fileInfoList);
                }
            }
        }

    }

    public PrivateFileUploadListAdapter adapter;
    public RecyclerView recyclerView;
    public Activity activity;
    public List<UploadFileInfo> fileInfoList = new ArrayList<>();
    /**
     * Built during field initialization, so its no-argument Handler constructor binds to the
     * Looper of the thread creating the fragment.
     */
    public UploadHandler handler = new UploadHandler(this);

    public static PrivateFileUploadListAdapter getAdapter(FileUploadRecordFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public String getPageName() {
        return "file_upload_record";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_operate, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteUploadFileEvent(DeleteUploadEvent event) {
        // Removes every row whose filePath equals the event's path, not just the first.
        List<UploadFileInfo> fileInfoList = adapter.getData();
        if (Check.isNotEmpty(fileInfoList)) {
            for (int i = 0; i < fileInfoList.size(); i++) {
                UploadFileInfo info = fileInfoList.get(i);
                String infoPath = info.filePath;
                if (infoPath.equals(event.filePath)) {
                    adapter.remove(info);
                    // Removing shifts later rows down one, so the index steps back to re-check the
                    // same slot; with rows A, B, B and B deleted, i=1 removes B, returns to 0,
                    // then reaches the second B at 1.
                    i--;
                }
            }
            // Once the last row is gone the adapter gets a fresh empty list plus the empty view.
            if (adapter.getItemCount() == 0) {
                adapter.setList(new ArrayList<UploadFileInfo>());
                adapter.setEmptyView(R.layout.mobidriver_empty_view);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        // A record matches when the deleted file's name equals the stored name. For example,
        // "report.pdf" does not match a deleted "report(1).pdf". Only the first match is removed
        // from the list and from the database.
        File file = event.file;
        if (file != null) {
            List<UploadFileInfo> fileInfoList = adapter.getData();
            int index = 0;
            for (UploadFileInfo info : fileInfoList) {
                // Folder rows are skipped, but index still advances below so it stays equal to the
                // row's position.
                if (!"folder".equals(info.fileType)) {
                    String fullFileName = info.fileName;
                    String targetName = file.getName();
                    if (targetName.equals(fullFileName)) {
                        // Removes by the counted position and breaks at once, so the for-each
                        // iterator is never advanced over the changed list.
                        adapter.removeAt(index);
                        UploadInfoDbHelper.getInstance().deleteUploadInfoWithFilePath(info.filePath);
                        break;
                    }
                }
                index++;
            }

            if (adapter.getItemCount() == 0) {
                adapter.setList(new ArrayList<UploadFileInfo>());
                adapter.setEmptyView(R.layout.mobidriver_empty_view);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFileEvent(UploadFileEvent event) {
        // A path match with status 2 updates that row in place, using the event as the change
        // payload; a match with any other status changes nothing. With no match, only status 2
        // inserts the record at the top.
        List<UploadFileInfo> fileInfoList = adapter.getData();
        if (Check.isNotEmpty(fileInfoList)) {
            for (int i = 0; i < fileInfoList.size(); i++) {
                UploadFileInfo info = fileInfoList.get(i);
                String filePath = info.filePath;
                if (filePath.equals(event.uploadFileInfo.filePath)) {
                    if (event.uploadStatus == 2) {
                        info.uploadStatus = 2;
                        adapter.notifyItemChanged(i, event);
                    }
                    // Stops at the first row with the same path, so no duplicate row is inserted
                    // for a record already shown.
                    return;
                }
            }
            if (event.uploadStatus == 2) {
                UploadFileInfo uploadFileInfo = event.uploadFileInfo;
                uploadFileInfo.uploadStatus = 2;
                adapter.addData(0, uploadFileInfo);
            }
        } else {
            if (event.uploadStatus == 2) {
                UploadFileInfo uploadFileInfo = event.uploadFileInfo;
                uploadFileInfo.uploadStatus = 2;
                adapter.addData(0, uploadFileInfo);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so the subscribers only run while this view
        // exists.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.rv_file_operate);
        adapter = new PrivateFileUploadListAdapter(fileInfoList, true);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view1, position) -> FileUploadRecordFragment.this.onItemClick(adapter, view1, position));

        // The database read stays off the calling thread; its result comes back through handler.
        ThreadPool.getInstance().execute(() -> {
            loadUploadRecords();
        });
    }

    /**
     * Ignores rows whose status is not 2, and shows a toast instead of opening when the stored
     * path no longer exists.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UploadFileInfo uploadFileInfo = this.adapter.getItem(position);
        if (uploadFileInfo == null) {
            return;
        }

        if (uploadFileInfo.uploadStatus != 2) {
            return;
        }

        File unzipFile = new File(uploadFileInfo.filePath);
        if (!unzipFile.exists()) {
            ToastUtil.showToast("File does not exist");
            return;
        }

        if (MediaUtil.isVideo(uploadFileInfo.filePath)) {
            VideoPlayActivity.startCurActivity(activity, unzipFile);
        } else {
            OpenFileParams params = new OpenFileParams();
            params.sourcePage = getPageName();
            FileUtility.openFile(activity, unzipFile, params);
        }
    }

    private void loadUploadRecords() {
        // Asks for channel type 1 and status 2; the list is reversed so its last rows come first,
        // the same end that onUploadFileEvent inserts new rows at.
        List<UploadFileInfo> fileInfoList = UploadInfoDbHelper.getInstance()
                .getUploadInfoListByChannelTypeAndUploadStatus(1, 2);
        Message msg = Message.obtain();
        Collections.reverse(fileInfoList);
        msg.obj = fileInfoList;
        handler.sendMessage(msg);
    }
}
