/*
 * Lists the upload records of one channelType, loaded from the database on a pool thread and
 * passed to the main thread through UploadHandler. Rows can be checked in the adapter. The delete
 * button removes each checked record from the list and the database and posts a DeleteUploadEvent
 * with its path. The share button passes the checked files to ShareUtils. Tapping a record with
 * uploadStatus 2 opens it. While the view exists, a FileDeleteEvent drops the first record with
 * that name, and an UploadFileEvent updates the record with the same filePath or inserts a new one
 * at the top.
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
import com.common.bisns.mobidriver.adapters.holder.PrivateFileUploadListAdapter;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.common.bisns.mobidriver.database.UploadInfoDbHelper;
import com.common.bisns.mobidriver.event.DeleteUploadEvent;
import com.common.bisns.mobidriver.event.UploadFileEvent;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileUploadFragment extends BaseFragment {
    public TextView deleteButton;
    public TextView shareButton;
    /**
     * Created in onViewCreated. Its data is replaced through setList when the query result
     * arrives.
     */
    public PrivateFileUploadListAdapter adapter;
    public Activity activity;
    public RecyclerView recyclerView;
    /**
     * Read from the arguments in onCreate. It stays 0 when there are no arguments, and it selects
     * which rows the query loads.
     */
    public int channelType;
    /**
     * Bound to the Looper of the thread that constructs the fragment. It carries the query result
     * back from the pool thread.
     */
    public UploadHandler handler = new UploadHandler(this);
    public List<UploadFileInfo> uploadInfoList = new ArrayList<>();

    /**
     * Stores channelType in the arguments, which the fragment manager restores on re-creation;
     * onCreate reads it back from there.
     */
    public static FileUploadFragment getInstance(int channelType) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelType", channelType);
        FileUploadFragment fragment = new FileUploadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "file_upload";
    }

    /**
     * Reads msg.obj as the record list and fills the adapter, or shows the empty view for a null
     * or empty list. It holds the fragment weakly and drops the message once the fragment is
     * collected.
     */
    public static class UploadHandler extends Handler {
        public WeakReference<FileUploadFragment> fragmentRef;

        public UploadHandler(FileUploadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            FileUploadFragment fragment = fragmentRef.get();
            if (fragment != null) {
                List<UploadFileInfo> uploadInfos = (List<UploadFileInfo>) msg.obj;
                if (uploadInfos == null || uploadInfos.size() == 0) {
                    fragment.adapter.setEmptyView(R.layout.mobidriver_empty_view);
                } else {
                    fragment.adapter.setList(uploadInfos);
                }
            }
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelType = bundle.getInt("channelType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_operate_record, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView. EventBus throws on a second registration of the
        // same subscriber, so each view creation must be matched by one view destruction.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.rv_file_operate);
        deleteButton = view.findViewById(R.id.tv_delete);
        shareButton = view.findViewById(R.id.tv_share);
        adapter = new PrivateFileUploadListAdapter(uploadInfoList, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> openItem(quickAdapter, v, position));
        deleteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each checked record is looked up at its current position just before removal,
                // because every removal shifts the rows after it. It is then deleted from the
                // database by filePath and announced with a DeleteUploadEvent.
                List<UploadFileInfo> checkedItems = getCheckedItems();
                if (checkedItems.size() == 0) {
                    ToastUtil.showToast("Select the records to delete");
                    return;
                }
                for (UploadFileInfo downloadInfo : checkedItems) {
                    int position = adapter.getItemPosition(downloadInfo);
                    adapter.removeAt(position);
                    UploadInfoDbHelper.getInstance().deleteUploadInfoWithFilePath(downloadInfo.filePath);
                    EventBus.getDefault().post(new DeleteUploadEvent(downloadInfo.filePath));
                }

                // Once nothing is left, the list is reset and the empty layout is shown.
                if (adapter.getItemCount() == 0) {
                    adapter.setList(new ArrayList<>());
                    adapter.setEmptyView(R.layout.mobidriver_empty_view);
                }
            }
        });

        shareButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<UploadFileInfo> checkedItems = getCheckedItems();
                if (checkedItems.size() == 0) {
                    ToastUtil.showToast("Select files to share");
                    return;
                }

                // One File per checked record, built from its stored path, in list order.
                List<File> shareFiles = new ArrayList<>();
                for (int i = 0; i < checkedItems.size(); i++) {
                    shareFiles.add(new File(checkedItems.get(i).filePath));
                }

                ShareUtils.shareFiles(activity, shareFiles);
            }
        });

        // The query starts last, after the adapter exists, so the handler's message finds it.
        ThreadPool.getInstance().execute(() -> loadUploadInfoAsync());
    }

    /**
     * Collects the records whose isChecked flag is set, in adapter order. It returns an empty list
     * when none are checked.
     */
    private List<UploadFileInfo> getCheckedItems() {
        List<UploadFileInfo> downloadInfos = adapter.getData();
        List<UploadFileInfo> checkedItems = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            UploadFileInfo downloadInfo = downloadInfos.get(i);
            if (downloadInfo.isChecked) {
                checkedItems.add(downloadInfo);
            }
        }
        return checkedItems;
    }

    /**
     * Runs on the calling thread: both the database read and the reverse happen here.
     * onViewCreated therefore calls it from the pool, and the result reaches the adapter only
     * through handler.
     */
    public final void loadUploadInfoAsync() {

        List<UploadFileInfo> allUploadInfoList = UploadInfoDbHelper.getInstance().getUploadInfoListByChannelType(channelType);
        Message message = Message.obtain();
        // Reversed in place. For example, rows A, B, C are shown as C, B, A.
        Collections.reverse(allUploadInfoList);
        message.obj = allUploadInfoList;
        handler.sendMessage(message);

    }

    /**
     * 跳转到内部查看
     */
    private void openItem(BaseQuickAdapter quickAdapter, View v, int position) {
        // Taps are ignored for records whose uploadStatus is not 2. A path missing from disk only
        // shows a toast.
        UploadFileInfo info = adapter.getItem(position);
        if (info == null) {
            return;
        }

        if (info.uploadStatus != 2) {
            return;
        }
        File file = new File(info.filePath);
        if (!file.exists()) {
            ToastUtil.showToast("File does not exist");
            return;
        }
        // Video paths go to the player. Any other file opens through FileUtility, tagged with
        // file_upload.
        if (MediaUtil.isVideo(info.filePath)) {
            VideoPlayActivity.startCurActivity(activity, file);
        } else {
            OpenFileParams params = new OpenFileParams();
            params.sourcePage = getPageName();
            FileUtility.openFile(activity, file, params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        if (event.file == null) {
            return;
        }
        // Uses the same name rule as the download list: the exact name. Folders are skipped but
        // counted.
        // Only the first match is removed, and its database row is deleted by filePath.
        List<UploadFileInfo> uploadInfos = adapter.getData();
        Iterator<UploadFileInfo> iterator = uploadInfos.iterator();
        String eventFileName = event.file.getName();
        int index = 0;
        while (iterator.hasNext()) {
            UploadFileInfo uploadInfo = iterator.next();
            if ("folder".equals(uploadInfo.fileType)) {
                index++;
                continue;
            }
            String uploadFileName = uploadInfo.fileName;
            if (eventFileName.equals(uploadFileName)) {
                adapter.removeAt(index);
                UploadInfoDbHelper.getInstance().deleteUploadInfoWithFilePath(uploadInfo.filePath);
                break;
            }
            index++;
        }
        // Also runs when nothing matched, so an empty list gets the empty layout.
        if (adapter.getItemCount() == 0) {
            adapter.setList(new ArrayList<>());
            adapter.setEmptyView(R.layout.mobidriver_empty_view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFileEvent(UploadFileEvent event) {
        // Matched by filePath. A known record takes the event's status, whatever it is, and is
        // refreshed with the event as payload. An unknown path is inserted at position 0 to keep
        // the newest-first order, again whatever the status.
        List<UploadFileInfo> uploadInfos = adapter.getData();
        if (Check.isNotEmpty(uploadInfos)) {
            for (int i = 0; i < uploadInfos.size(); i++) {
                UploadFileInfo uploadFileInfo = uploadInfos.get(i);
                if (uploadFileInfo.filePath.equals(event.uploadFileInfo.filePath)) {
                    uploadFileInfo.uploadStatus = event.uploadStatus;
                    adapter.notifyItemChanged(i, event);
                    return;
                }
            }
            //没有找到已经存在的补进去
            adapter.addData(0, event.uploadFileInfo);
        } else {
            adapter.addData(0, event.uploadFileInfo);
        }
    }
}
