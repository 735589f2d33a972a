/*
 * Shows the download records for one channel type. They are loaded from the download database on a
 * pool thread and passed to the main thread through DownloadHandler, which fills the adapter or
 * shows an empty view. While the view exists, EventBus events keep the list current: download
 * events update a row's status by fileId or add a row at the top, file-delete events drop the
 * first file row with the same name, and rename events rewrite a row's name and path both in
 * memory and through DBUtil. Delete removes the checked rows and their records and posts a
 * DeleteDownloadEvent for each, and share sends the checked files.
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
import com.common.bisns.mobidriver.event.DeleteDownloadEvent;
import com.common.bisns.mobidriver.event.DownloadFileEvent;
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

public class FileDownloadFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public TextView deleteButton;
    public TextView shareButton;
    public Activity hostActivity;
    public int channelType;
    public FileDownloadListAdapter adapter;
    public List<DownloadInfo> downloadInfos = new ArrayList<>();

    /**
     * Created together with the fragment and bound to the creating thread's looper; loadRecords
     * sends to it from a pool thread, and it refers to the fragment only weakly.
     */
    public DownloadHandler handler = new DownloadHandler(this);

    public static FileDownloadFragment getInstance(int channelType) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelType", channelType);
        FileDownloadFragment fragment = new FileDownloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "file_download";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for a non-Activity context; onAttach runs before
        // onViewCreated, so the adapter below receives this activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments channelType stays 0, and the database query then uses channel type
            // 0.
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
        // Balances the register call in onViewCreated; EventBus rejects registering the same
        // subscriber twice, so each view lifetime registers exactly once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        recyclerView = view.findViewById(R.id.rv_file_operate);
        deleteButton = view.findViewById(R.id.tv_delete);
        shareButton = view.findViewById(R.id.tv_share);

        adapter = new FileDownloadListAdapter(hostActivity, downloadInfos, false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((ad, v, p) -> onItemClick(ad, v, p));

        // Each checked record is removed at its current position, which is looked up fresh because
        // earlier removals shift the rows. Its database row is then deleted by fileId and a
        // DeleteDownloadEvent carrying that fileId is posted, one event per record; for example,
        // deleting two checked rows posts two events.
        deleteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<DownloadInfo> downloadInfos = getSelectedItems(FileDownloadFragment.this);
                if (downloadInfos.size() == 0) {
                    ToastUtil.showToast("Select the records to delete");
                    return;
                }

                for (DownloadInfo info : downloadInfos) {
                    int index = adapter.getItemPosition(info);
                    adapter.removeAt(index);

                    DownloadInfoDbHelper.getInstance().deleteDownloadInfo(info.fileId);
                    EventBus.getDefault().post(new DeleteDownloadEvent(info.fileId));
                }

                if (adapter.getItemCount() == 0) {
                    adapter.setList(new ArrayList<>());
                    adapter.setEmptyView(R.layout.mobidriver_empty_view);
                }
            }
        });

        // Builds one File per checked record from its filePath and shares them all in a single
        // call; whether the files exist is not checked here.
        shareButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<DownloadInfo> downloadInfos = getSelectedItems(FileDownloadFragment.this);
                if (downloadInfos.size() == 0) {
                    ToastUtil.showToast("Select files to share");
                    return;
                }

                List<File> files = new ArrayList<>();
                for (int i = 0; i < downloadInfos.size(); i ++) {
                    files.add(new File(downloadInfos.get(i).filePath));
                }

                ShareUtils.shareFiles(hostActivity, files);
            }
        });

        // Loading starts only after the adapter and listeners are in place, so the handler always
        // has an adapter to fill.
        startLoading();
    }

    private void startLoading() {
        ThreadPool.getInstance().execute(() -> loadRecords());
    }

    /**
     * Runs on a pool thread. The helper's list is reversed in place, which matches the event
     * handler inserting new rows at position 0, and is then sent to the handler because adapter
     * changes must happen on the main thread.
     */
    private void loadRecords() {
        List<DownloadInfo> downloadInfos = DownloadInfoDbHelper.getInstance().getDownloadInfoListByChannelType(channelType);

        Message message = Message.obtain();
        Collections.reverse(downloadInfos);
        message.obj = downloadInfos;

        // 发送消息到handler，通知handler更新
        handler.sendMessage(message);
    }

    /**
     * Returns every row whose isChecked flag is set, in display order, or an empty list, which the
     * button handlers report with a toast.
     */
    private List<DownloadInfo> getCheckedItems() {
        List<DownloadInfo> downloadInfos = adapter.getData();
        List<DownloadInfo> checkedDownloadInfos = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i ++) {
            DownloadInfo downloadInfo = downloadInfos.get(i);
            if (downloadInfo.isChecked) {
                checkedDownloadInfos.add(downloadInfo);
            }
        }

        return checkedDownloadInfos;
    }

    public static List<DownloadInfo> getSelectedItems(FileDownloadFragment fileOperateRecordFragment) {
        return fileOperateRecordFragment.getCheckedItems();
    }

    public static FileDownloadListAdapter getListAdapter(FileDownloadFragment fileOperateRecordFragment) {
        return fileOperateRecordFragment.adapter;
    }

    public static Activity getHostActivity(FileDownloadFragment fileOperateRecordFragment) {
        return fileOperateRecordFragment.hostActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadFileEvent(DownloadFileEvent event) {
        // Matches rows by fileId rather than by path. The first match gets the new status and a
        // partial rebind with the event as payload, and the method returns. With no match, or an
        // empty list, the record is inserted at position 0.
        List<DownloadInfo> downloadInfos = adapter.getData();
        if (Check.isNotEmpty(downloadInfos)) {
            for (int i = 0; i < downloadInfos.size(); i ++) {
                DownloadInfo downloadInfo = downloadInfos.get(i);
                if (downloadInfo.fileId.equals(event.downloadInfo.fileId)) {
                    downloadInfo.downloadStatus = event.downloadStatus;
                    adapter.notifyItemChanged(i, event);
                    return;
                }
            }

            adapter.addData(0, event.downloadInfo);
        } else {
            adapter.addData(0, event.downloadInfo);
        }
    }

    /**
     * 监听文件删除事件
     * @param event 文件删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        if (event.file == null) return;

        List<DownloadInfo> downloadInfos = adapter.getData();
        int i = 0;
        String fileName = event.file.getName();
        // Index i follows the adapter position, so it is advanced for folder rows as well. Only
        // the first file row with an equal name is removed, and the break also stops the iteration
        // over the list that removeAt has just changed.
        for (DownloadInfo downloadInfo: downloadInfos) {
            if ("folder".equals(downloadInfo.fileType)) {
                i = i + 1;
                continue;
            }
            // Matches only on the exact name. Example: stored "clip.mp4" matches a deleted
            // "clip.mp4" but not "clip_2.mkv".
            if (fileName.equals(downloadInfo.fileName)) {
                adapter.removeAt(i);
                DownloadInfoDbHelper.getInstance().deleteDownloadInfo(downloadInfo.fileId);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent event) {
        File before = event.before;
        File  after = event.after;
        // An event with either file missing is ignored.
        if (before == null || after == null) return;

        int  index = 0;
        List<DownloadInfo> downloadInfos = adapter.getData();
        for (DownloadInfo downloadInfo : downloadInfos) {
            // The stem is the stored name before its last dot, or the whole name when there is no
            // dot. A row matches when the old name equals the stored name or merely contains that
            // stem. For example, a stored "notes.txt" gives the stem "notes", and a rename from
            // "notes (1).txt" matches because it contains "notes". Only the first matching row is
            // updated.
            int  dotIndex = downloadInfo.fileName.lastIndexOf(".");
            String  originName = dotIndex >= 0 ? downloadInfo.fileName.substring(0, dotIndex) : downloadInfo.fileName;
            String  beforeName = before.getName();
            if (beforeName.equals(downloadInfo.fileName) || beforeName.contains(originName)) {
                // The database and the in-memory row are both updated, so the new name survives a
                // reload, and only that row is rebound.
                DBUtil.updateDownloadInfo(downloadInfo.fileId, after.getName(), after.getPath());

                downloadInfo.fileName = after.getName();
                downloadInfo.filePath = after.getAbsolutePath();

                adapter.notifyItemChanged(index);
                return;
            }
            index = index + 1;
        }
    }

    /**
     * Uses the fragment's adapter, not the parameter. Nothing happens for an empty position or a
     * downloadStatus other than 2. A missing file gives a toast, video paths open in the player,
     * and other files go to the generic opener with this page's name as the source.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadInfo downloadInfo = this.adapter.getItem(position);
        if (null != downloadInfo) {
            if (downloadInfo.downloadStatus == 2) {
                File file = new File(downloadInfo.filePath);
                if (!file.exists()) {
                    ToastUtil.showToast("File does not exist");
                    return;
                }

                if (MediaUtil.isVideo(downloadInfo.filePath)) {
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
     * Receives the reversed list from loadRecords and does nothing once the fragment has been
     * collected. A non-empty list replaces the adapter data, while a null or empty list shows the
     * empty layout.
     */
    public static class DownloadHandler extends Handler {
        public WeakReference<FileDownloadFragment> fragmentRef;
        public DownloadHandler(FileDownloadFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            FileDownloadFragment fragment = fragmentRef.get();
            if (fragment != null) {
                List downloadInfos = (List) msg.obj;
                if (downloadInfos != null && downloadInfos.size() != 0) {
                    getListAdapter(fragment).setList(downloadInfos);
                } else {
                    getListAdapter(fragment).setEmptyView(R.layout.mobidriver_empty_view);
                }
            }
        }
    }
}
