/*
 * Shows the cloud upload records for one channel type in a list. The records are read from the
 * upload database on a pool thread and handed back to the main thread through UploadHandler, which
 * fills the adapter or shows an empty view. While the view exists, EventBus upload events update a
 * row's status or insert a new row at the top, and file-delete events drop the matching row and
 * its database record. The delete and share buttons act on rows whose isChecked flag is set, and
 * tapping a row opens the file only when its status is 2.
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
import com.common.bisns.media.video.play.VideoPlayActivity;
import com.common.bisns.mobidriver.adapters.holder.CloudFileUploadListAdapter;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.common.bisns.mobidriver.database.UploadInfoDbHelper;
import com.common.bisns.mobidriver.event.CloudUploadFileEvent;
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

public class FileCloudUploadFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public TextView deleteButton;
    public TextView shareButton;
    public Activity hostActivity;
    public int channelType;
    public CloudFileUploadListAdapter adapter;
    /**
     * Starts empty, so the list has no rows until the background load delivers data through the
     * handler.
     */
    public List<UploadFileInfo> uploadInfos = new ArrayList<>();

    /**
     * Built when the fragment object is created, so the no-argument Handler constructor ties it to
     * the looper of the creating thread; it holds the fragment only weakly, so a pending message
     * does not keep the fragment alive.
     */
    public UploadHandler handler = new UploadHandler(this);

    /**
     * Passes channelType through the arguments bundle, which the framework restores with the
     * fragment, rather than a constructor; for example getInstance(3) leads onCreate to set
     * channelType to 3.
     */
    public static FileCloudUploadFragment getInstance(int channelType) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelType", channelType);
        FileCloudUploadFragment fragment = new FileCloudUploadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "cloud_file_upload";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity; hostActivity is
        // later used to launch the share, video and open-file screens.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments channelType keeps its default 0, and the load then queries channel
            // type 0.
            channelType = bundle.getInt("channelType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_operate_record, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated so that each view lifetime registers once;
        // EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        recyclerView = view.findViewById(R.id.rv_file_operate);
        deleteButton = view.findViewById(R.id.tv_delete);
        shareButton = view.findViewById(R.id.tv_share);

        adapter = new CloudFileUploadListAdapter(uploadInfos, false);
        recyclerView.setAdapter(adapter);

        bindListeners();

        // The database read runs off the main thread, and the result goes back through handler
        // because RecyclerView adapters must be changed on the main thread.
        ThreadPool.getInstance().execute(() -> {
            List<UploadFileInfo> uploadInfos = UploadInfoDbHelper.getInstance().getUploadInfoListByChannelType(channelType);

            Message message = Message.obtain();
            // Reversed in place, so rows show in the opposite order from the one the helper
            // returns; this matches the event handler, which inserts new rows at position 0.
            Collections.reverse(uploadInfos);
            message.obj = uploadInfos;
            
            // 发送消息到handler，通知handler更新
            handler.sendMessage(message);
        });
    }

    private void bindListeners() {
        // For each checked record, the row's current position is looked up before removal because
        // every removal shifts later rows. For example, with checked rows at positions 1 and 3,
        // removing row 1 moves the other one to position 2, and getItemPosition finds it there.
        // The database record is then deleted by file path.
        deleteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<UploadFileInfo> uploadInfos = getSelectedItems(FileCloudUploadFragment.this);
                if (uploadInfos.size() == 0) {
                    ToastUtil.showToast("Select the records to delete");
                    return;
                }

                for (UploadFileInfo info : uploadInfos) {
                    int index = adapter.getItemPosition(info);
                    adapter.removeAt(index);

                    UploadInfoDbHelper.getInstance().deleteUploadInfoWithFilePath(info.filePath);
                }

                if (adapter.getItemCount() == 0) {
                    adapter.setEmptyView(R.layout.mobidriver_empty_view);
                }
            }
        });

        // Shares the files named by each checked record's filePath in a single call; whether the
        // files exist is not checked here.
        shareButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<UploadFileInfo> uploadInfos = getSelectedItems(FileCloudUploadFragment.this);
                if (uploadInfos.size() == 0) {
                    ToastUtil.showToast("Select files to share");
                    return;
                }

                List<File> files = new ArrayList<>();
                for (int i = 0; i < uploadInfos.size(); i ++) {
                    files.add(new File(uploadInfos.get(i).filePath));
                }

                ShareUtils.shareFiles(hostActivity, files);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * Reads the row from the fragment's adapter, not from the parameter. Nothing happens when the
     * position has no item or uploadStatus is anything but 2. A missing file gives a toast, a
     * video path goes to the player, and any other file goes to the generic opener tagged with
     * this page's name.
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UploadFileInfo uploadInfo = this.adapter.getItem(position);
        if (null != uploadInfo) {
            if (uploadInfo.uploadStatus == 2) {
                File file = new File(uploadInfo.filePath);
                if (!file.exists()) {
                    ToastUtil.showToast("File does not exist");
                    return;
                }

                if (MediaUtil.isVideo(uploadInfo.filePath)) {
                    VideoPlayActivity.startCurActivity(hostActivity, file);
                } else {
                    OpenFileParams params = new OpenFileParams();
                    params.sourcePage = this.getPageName();

                    FileUtility.openFile(hostActivity, file, params);
                }
            }
        }
    }

    /**
     * 监听文件上传状态变化
     * @param event 文件上传事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFileEvent(CloudUploadFileEvent event) {
        // Matches rows by filePath. The first match gets the new status and a partial rebind with
        // the event as payload, and the method stops there. With no match, or an empty list, the
        // event's record is inserted at position 0, so it appears first.
        List<UploadFileInfo> uploadFileInfos = adapter.getData();
        if (Check.isNotEmpty(uploadFileInfos)) {
            for (int i = 0; i < uploadFileInfos.size(); i ++) {
                UploadFileInfo uploadFileInfo = uploadFileInfos.get(i);
                if (uploadFileInfo.filePath.equals(event.uploadFileInfo.filePath)) {
                    uploadFileInfo.uploadStatus = event.uploadStatus;
                    adapter.notifyItemChanged(i, event);
                    return;
                }
            }

            adapter.addData(0, event.uploadFileInfo);
        } else {
            adapter.addData(0, event.uploadFileInfo);
        }
    }

    /**
     * 监听文件删除事件
     * @param event 文件删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        if (event.file == null) return;

        List<UploadFileInfo> uploadFileInfos = adapter.getData();
        int i = 0;
        String fileName = event.file.getName();
        // Counter i follows the adapter position of the current entry, so it is advanced for
        // folder rows as well. Only the first matching file row is removed, and the break also
        // stops the iteration over the list that removeAt has just changed.
        for (UploadFileInfo uploadFileInfo: uploadFileInfos) {
            if ("folder".equals(uploadFileInfo.fileType)) {
                i = i + 1;
                continue;
            }
            // Matches only on the exact name. Example: stored "report.pdf" matches a deleted
            // "report.pdf" but not "report_v2.docx".
            if (fileName.equals(uploadFileInfo.fileName)) {
                adapter.removeAt(i);
                UploadInfoDbHelper.getInstance().deleteUploadInfoWithFilePath(uploadFileInfo.filePath);
                break;
            }
            i = i + 1;
        }

        // 如果列表为空，设置空View
        if (adapter.getItemCount() == 0) {
            adapter.setList(new ArrayList<>());
            adapter.setEmptyView(R.layout.mobidriver_empty_view);
        }
    }

    /**
     * Collects every row whose isChecked flag is set, in display order; with none checked it
     * returns an empty list, which the button handlers turn into a toast.
     */
    public final List<UploadFileInfo> getCheckedItems() {
        List<UploadFileInfo> uploadFileInfos = adapter.getData();
        List<UploadFileInfo> checkedFileInfos = new ArrayList<>();
        for (int i = 0; i < uploadFileInfos.size(); i ++) {
            UploadFileInfo uploadFileInfo = uploadFileInfos.get(i);
            if (uploadFileInfo.isChecked) {
                checkedFileInfos.add(uploadFileInfo);
            }
        }

        return checkedFileInfos;
    }

    public static List<UploadFileInfo> getSelectedItems(FileCloudUploadFragment fileOperateRecordFragment) {
        return fileOperateRecordFragment.getCheckedItems();
    }

    public static CloudFileUploadListAdapter getListAdapter(FileCloudUploadFragment fileOperateRecordFragment) {
        return fileOperateRecordFragment.adapter;
    }

    public static Activity getHostActivity(FileCloudUploadFragment fileOperateRecordFragment) {
        return fileOperateRecordFragment.hostActivity;
    }

    /**
     * Receives the reversed record list from the background load and does nothing once the
     * fragment has been collected. A non-empty list replaces the adapter data, while a null or
     * empty list shows the empty layout instead.
     */
    public static class UploadHandler extends Handler {
        public WeakReference<FileCloudUploadFragment> fragmentRef;
        public UploadHandler(FileCloudUploadFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            FileCloudUploadFragment fragment = fragmentRef.get();
            if (fragment != null) {
                List uploadInfos = (List) msg.obj;
                if (uploadInfos != null && uploadInfos.size() != 0) {
                    getListAdapter(fragment).setList(uploadInfos);
                } else {
                    getListAdapter(fragment).setEmptyView(R.layout.mobidriver_empty_view);
                }
            }
        }
    }
}
