/*
 * Shows a list of PSD folders to choose from and reports the tapped entry's id and name to an
 * IChooseListener. In one-directory mode it lists the backup folder named by dirName. In isAll
 * mode it requests four backup folders and merges the replies into items. Creating a folder goes
 * through PSDManager; on success the fragment searches for the new folder by name and reloads its
 * parent. The search result is posted as a CreateFolderEvent that every registered instance
 * receives, though only isAll instances add it to their list.
 */
package com.common.bisns.mobidriver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.pds.sdk.model.FileCreateRequest;
import com.aliyun.pds.sdk.model.FileCreateResp;
import com.aliyun.pds.sdk.model.FileDeleteResp;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.model.FileListRequest;
import com.aliyun.pds.sdk.model.FileListResp;
import com.aliyun.pds.sdk.model.FileSearchRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.base.BaseFragment;
import com.common.bisns.mobidriver.adapters.PsdFileListAdapter;
import com.common.bisns.mobidriver.event.CreateFolderEvent;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.utils.BackupUtil;
import com.common.utils.PreferencesUtil;
import com.common.view.dialog.CreateFolderDialog;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   : 选择PSD列表
 * </pre>
 */
public class ChoosePsdListFragment extends BaseFragment {
    private AppCompatActivity activity;
    private boolean isAll;
    private String dirName;
    /**
     * Parent for new folders. It stays "root" in isAll mode or when dirName matches none of the
     * four names.
     */
    private String currentFolderId = "root";
    protected RecyclerView rvFileList;
    private PsdFileListAdapter adapter;
    private IChooseListener chooseListener;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Merged folder list for isAll mode. It lives on the fragment rather than the view and grows
     * with each listFiles reply.
     */
    private List<FileInfoResp> items = new ArrayList<>();
    /**
     * Created with the fragment and passed to every request it makes, so all PSDManager replies
     * come back through this one object.
     */
    private PSDManager.IPSDListener psdListener = new PsdListener(this);

    @Override
    public String getPageName() {
        return "choose_psd_list";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, since the cast throws for any other context. It
        // is used as the context for the requests.
        activity = (AppCompatActivity) context;
    }

    /**
     * Arguments go in a Bundle so they survive recreation; onCreate reads them back.
     */
    public static ChoosePsdListFragment getInstance(boolean isAll, String dirName) {
        ChoosePsdListFragment fragment = new ChoosePsdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dirName", dirName);
        bundle.putBoolean("isAll", isAll);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isAll = getArguments().getBoolean("isAll");
            dirName = getArguments().getString("dirName");
        }
        // Registered for the fragment's whole life rather than only while visible, so a folder
        // created from another instance still reaches it. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateFolderEvent(CreateFolderEvent event) {
        // Only the merged list takes the new folder; a one-directory instance ignores the event.
        if (isAll) {
            FileInfoResp item = event.item;
            if (item != null) {
                adapter.addData(item);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_psd_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        rvFileList = view.findViewById(R.id.rv_file_list);
        rvFileList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PsdFileListAdapter();
        rvFileList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FileInfoResp item = ChoosePsdListFragment.this.adapter.getItem(position);
                // Without a listener set, a tap does nothing.
                if (chooseListener != null) {
                    chooseListener.select(item.getFileId(), item.getName());
                }
            }
        });

        // Loading starts only here because the adapter it fills is created just above.
        initFileList();
    }

    private void initFileList() {
        String PSDDriverId = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);
        if (!isAll) {
            if ("document".equals(dirName)) {
                currentFolderId = BackupUtil.getDocumentFileId(activity);
            } else if ("image".equals(dirName)) {
                currentFolderId = BackupUtil.getImageFileId(activity);
            } else if ("video".equals(dirName)) {
                currentFolderId = BackupUtil.getVideoFileId(activity);
            } else if ("audio".equals(dirName)) {
                currentFolderId = BackupUtil.getAudioFileId(activity);
            }
            // One request for the resolved folder. Its listFiles reply replaces the adapter
            // contents.
            requestFileList(PSDDriverId, currentFolderId);
        } else {
            // items outlives the view, so a recreated view does not fetch and append the four
            // folders a second time; it shows the kept items instead.
            if (items.size() == 0) {
                // Each of the four replies is appended to items, so the merged order follows the
                // order the replies arrive.
                requestFileList(PSDDriverId, BackupUtil.getDocumentFileId(activity));
                requestFileList(PSDDriverId, BackupUtil.getVideoFileId(activity));
                requestFileList(PSDDriverId, BackupUtil.getImageFileId(activity));
                requestFileList(PSDDriverId, BackupUtil.getAudioFileId(activity));
            } else {
                adapter.setList(items);
            }
        }
    }

    public void setChooseListener(IChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    private void createFolder(String createFolderName) {
        String PSDDriverId = PreferencesUtil.getString(getContext(), PreferencesUtil.DRIVE_ID);
        // Built with currentFolderId as the parent, so in isAll mode the folder goes under "root".
        FileCreateRequest fileCreateRequest = PSDManager.getInstance().buildFileCreateRequest(PSDDriverId, currentFolderId, createFolderName, "folder");
        PSDManager.getInstance().request(activity, 2, fileCreateRequest, psdListener);
    }

    private void searchFolder(String createFolderName) {
        String PSDDriverId = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);
        // Searches the drive for a folder with the given name. fileSearch later takes the first
        // match as the new folder.
        FileSearchRequest fileSearchRequest = PSDManager.getInstance().buildAccurateFileSearchRequest(PSDDriverId, "folder", createFolderName);
        PSDManager.getInstance().request(activity, 5, fileSearchRequest, psdListener);
    }

    /**
     * 获取文件列表
     */
    private void requestFileList(String PSDDriverId, String folderId) {
        FileListRequest fileListRequest = PSDManager.getInstance().buildFileListRequest(PSDDriverId, folderId, "ASC", "folder");
        PSDManager.getInstance().request(activity, 1, fileListRequest, psdListener);
    }

    private static class PsdListener implements PSDManager.IPSDListener {
        /**
         * Held weakly so a pending request does not keep a destroyed fragment reachable. Each
         * callback checks for null and drops the reply if the fragment was collected.
         */
        private WeakReference<ChoosePsdListFragment> fragmentRef;

        public PsdListener(ChoosePsdListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void listFiles(List<FileInfoResp> items, Object... args) {
            ChoosePsdListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (!fragment.isAll) {
                    // One-directory mode replaces the list. isAll mode appends and then shows the
                    // whole merged list.
                    fragment.adapter.setList(items);
                } else {
                    fragment.items.addAll(items);
                    fragment.adapter.setList(fragment.items);
                }
            }
        }

        @Override
        public void fileCreate(FileCreateResp fileCreateResp, Object... args) {
            ChoosePsdListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // An empty error message means success. The folder is then looked up by name and
                // its parent listing requested again, and in isAll mode that reply is also
                // appended to items.
                if (TextUtils.isEmpty(fileCreateResp.getErrorMessage())) {
                    fragment.searchFolder(fileCreateResp.getFileName());
                    fragment.requestFileList(fileCreateResp.getDriveId(), fileCreateResp.getParentId());
                } else {
                    ToastUtil.showToast(fileCreateResp.getErrorMessage());
                }
            }
        }

        @Override
        public void fileDeleted(FileDeleteResp deleteResp, Object... args) {

        }

        @Override
        public void fileUpdate(FileInfoResp fileInfoResp) {

        }

        @Override
        public void folderSearch(FileListResp fileListResp) {

        }

        @Override
        public void fileSearch(FileListResp fileListResp) {
            ChoosePsdListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                List<FileInfoResp> items = fileListResp.getItems();
                if (items != null && items.size() > 0) {
                    // Only the first match is posted. An empty or missing result posts nothing.
                    CreateFolderEvent event = new CreateFolderEvent(items.get(0));
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    public interface IChooseListener {
        void select(String fileId, String fileName);
    }

    private void createNewFolder(String name) {
        createFolder(name);
    }

    /**
     * Entry point for creating folders. The name typed into the dialog goes through
     * createNewFolder to createFolder.
     */
    public void showCreateFolderDialog() {
        CreateFolderDialog dialog = new CreateFolderDialog(activity);
        dialog.setCreateFolderListener(folderName -> createNewFolder(folderName));
        dialog.show();
    }
}
