/*
 * Lets the user pick a destination folder for a file and then starts its download, either into a
 * local storage folder (channelType 2) or into a cloud drive folder (channelType 1). The launching
 * intent supplies the file name, id, definition and both types; initData builds the folder list
 * for the chosen channel, and initListener wires the clicks to it. Saving first passes through the
 * all-files-access request, then startDownload asks the view model for work whose results come
 * back through two LiveData observers. For the cloud channel the save-to-private result triggers
 * the download URL request, so both observers fire in turn; for the local channel only the URL
 * observer does.
 */
package com.common.bisns.mobidriver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.pds.sdk.model.FileCreateRequest;
import com.aliyun.pds.sdk.model.FileCreateResp;
import com.aliyun.pds.sdk.model.FileDeleteResp;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.model.FileListRequest;
import com.aliyun.pds.sdk.model.FileListResp;
import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.bisns.mobidriver.adapters.SelectFolderCloudDownloadAdapter;
import com.common.bisns.mobidriver.adapters.SelectFolderLocalDownloadAdapter;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.common.bisns.mobidriver.database.DownloadInfoDbHelper;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.bisns.mobidriver.filetask.TransferUtil;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.bisns.novel.NovelHelper;
import com.common.entity.mobidriver.VideoPlayerInfo;
import com.common.utils.BackupUtil;
import com.common.utils.PermissionUtils;
import com.common.utils.PreferencesUtil;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.CreateFolderDialog;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;
import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectFolderDownloadActivity extends BaseActivity {

    private ImageView backView;
    private TextView titleView;
    private LinearLayout folderLayout;
    private RecyclerView fileListView;
    private TextView cancelView;
    private TextView saveView;
    private MobiDriverViewModel viewModel;
    /**
     * Base name from the intent; the URL observer appends "." plus the reported format when
     * fileType is 3 and uses it unchanged when fileType is 2.
     */
    private String fileName = "";
    /**
     * Read back with its own value as the default, so it stays 0 when the intent lacks the extra.
     */
    private int downloadId;
    private String videoDefinition;
    private int fileType;
    private int channelType;

    private SelectFolderLocalDownloadAdapter localAdapter;
    private SelectFolderCloudDownloadAdapter cloudAdapter;

    private List<FileInfoResp> cloudFiles = new ArrayList<>();
    private List<File> localFiles = new ArrayList<>();

    /**
     * Parent folder id for cloud listing and folder creation; initData replaces it with the backup
     * folder id for fileType 2 or 3, so "root" remains only for other types.
     */
    private String currentFolderId = "root";
    /**
     * Created with the activity so every drive request shares one listener, which holds the
     * activity only weakly.
     */
    private PsdResultListener listener = new SelectFolderDownloadActivity.PsdResultListener(this);
    private ActivityResultLauncher<Intent> permissionLauncher;

    // true when the permission request came from creating a folder, false when it came from saving
    private boolean permissionGranted = false;
    /**
     * Folder name kept so the permission result callback can still create it after the user
     * returns from the settings screen.
     */
    private String pendingFolderName = "";

    /**
     * Packs the arguments under the extra keys that onCreate reads back, so the key strings must
     * match in both places.
     */
    public static void startActivity(Context context, String filename, int downloadId, String videoDefinition, int fileType, int channelType) {
        Intent intent = new Intent(context, SelectFolderDownloadActivity.class);
        intent.putExtra("cloud_download_filename", filename);
        intent.putExtra("cloud_download_id", downloadId);
        intent.putExtra("cloud_video_definition", videoDefinition);
        intent.putExtra("cloud_download_file_type", fileType);
        intent.putExtra("cloud_download_channel_type", channelType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_folder_download;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.novel_page_bg), 0);
        StatusBarUtil.setLightMode(this);
        Intent intent = getIntent();
        fileName = intent.getStringExtra("cloud_download_filename");
        downloadId = intent.getIntExtra("cloud_download_id", downloadId);
        videoDefinition = intent.getStringExtra("cloud_video_definition");
        // Missing type extras default to 2, so the local channel and the fileType 2 branches are
        // taken.
        fileType = intent.getIntExtra("cloud_download_file_type", 2);
        channelType = intent.getIntExtra("cloud_download_channel_type", 2);
        backView = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        folderLayout = (LinearLayout) findViewById(R.id.ll_folder);
        fileListView = (RecyclerView) findViewById(R.id.rv_file_list);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        saveView = (TextView) findViewById(R.id.tv_save_file);
        // initData must run before initListener, because the listener step attaches selection
        // callbacks to the adapter that initData creates for the channel.
        initData();
        initListener();
        // Registered during onCreate, since the Activity Result API requires registration before
        // the activity is started. The callback runs when the user returns from the launched
        // screen; it acts only on API 30 and above when all-files access is now granted, and
        // permissionGranted decides whether the pending folder or the download is resumed.
        permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                            if (android.os.Environment.isExternalStorageManager()) {
                                if (!permissionGranted) {
                                    startDownload();
                                } else {
                                    createLocalFolder(pendingFolderName);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public String getPageName() {
        return "file_download_record";
    }

    private void initListener() {
        backView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        cancelView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        folderLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCreateFolderDialog();
            }
        });
        saveView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reset before the request because this callback and the launcher callback in
                // onCreate both branch on the flag; false makes them pick startDownload.
                permissionGranted = false;
                PermissionUtils.requestAllFilesAccessPermission(SelectFolderDownloadActivity.this,
                        permissionLauncher, new PermissionUtils.IPermissionCallback() {
                            @Override
                            public void requestPermission() {
                                if (permissionGranted) {
                                    createLocalFolder(pendingFolderName);
                                } else {
                                    startDownload();
                                }
                            }
                        });
            }
        });
        // Only the adapter for the current channel exists, so only its selection listener is
        // attached.
        if (channelType == 1) {
            cloudAdapter.setSelectFolderListener(pos -> onCloudItemSelected(pos));
        } else if (channelType == 2) {
            localAdapter.setSelectFolderListener(pos -> onLocalItemSelected(pos));
        }
    }

    /**
     * Records the tapped row as the chosen destination and redraws the whole list so every row can
     * reflect the new selection.
     */
    private void onCloudItemSelected(int pos) {
        cloudAdapter.setSelPos(pos);
        cloudAdapter.notifyDataSetChanged();
    }

    private void onLocalItemSelected(int pos) {
        localAdapter.setSelPos(pos);
        localAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the view model through a factory that calls its no-argument constructor, subscribes
     * to its two result streams, then fills the folder list for the current channel.
     */
    private void initData() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);
        // Registered as a lifecycle observer so the view model receives this activity's lifecycle
        // events; onDestroy removes it again.
        getLifecycle().addObserver(viewModel);
        viewModel.getDownloadUrlLiveData().observe(this, new Observer<LoadResultCallback<VideoPlayerInfo>>() {
            @Override
            public void onChanged(LoadResultCallback<VideoPlayerInfo> callback) {
                // Code 1 carries the VideoPlayerInfo; 3 and 2 show the no-network and server-error
                // strings, and any other code is ignored.
                switch (callback.getResultCode()) {
                    case 1: {
                        // Shadows the field; the final name is built from the field below.
                        String fileName = "";
                        VideoPlayerInfo info = callback.getData();
                        if (info != null) {
                            if (channelType == 2) {
                                String videoId = info.getCloud_id();
                                // Duplicate check keyed by the cloud id; an existing record only
                                // shows a toast and starts nothing.
                                if (DBUtil.getDownloadInfo(videoId) == null) {
                                    if (fileType == 3) {
                                        fileName = SelectFolderDownloadActivity.this.fileName + "." + info.getFormat();
                                    } else if (fileType == 2) {
                                        fileName = SelectFolderDownloadActivity.this.fileName;
                                    }
                                    String filePath;
                                    // With no row selected (-1) the file goes to the external
                                    // storage root. Example: fileName "report", fileType 3 and
                                    // format "mp4" with a selected folder path P give P +
                                    // "/report.mp4".
                                    if (localAdapter.getSelPos() == -1) {
                                        filePath = Environment.getExternalStorageDirectory().getPath()
                                                + File.separator + fileName;
                                    } else {
                                        filePath = localAdapter.getItem(localAdapter.getSelPos()).getPath()
                                                + File.separator + fileName;
                                    }
                                    // Builds the record from the reported drive id, URL and size,
                                    // stores it, then opens FileOperateActivity with arguments 3
                                    // and 0.
                                    DownloadInfo downloadInfo = DBUtil.addDownloadDatabase(videoId, info.getDrive_id(),
                                            info.getUrl(), fileName, info.getSize().longValue(), filePath);
                                    DownloadInfoDbHelper.getInstance().addDownloadInfo(downloadInfo);
                                    FileOperateActivity.startActivity(SelectFolderDownloadActivity.this, 3, 0);
                                } else {
                                    ToastUtil.showToast("File downloaded");
                                }
                            } else if (channelType == 1) {
                                // The destination folder id is derived the same way as in
                                // startDownload: the selected row's file id, or the backup folder
                                // id for the file type when nothing is selected.
                                String videoId = "";
                                if (cloudAdapter.getSelPos() == -1) {
                                    if (fileType == 3) {
                                        videoId = BackupUtil.getVideoFileId(SelectFolderDownloadActivity.this);
                                    } else if (fileType == 2) {
                                        videoId = BackupUtil.getDocumentFileId(SelectFolderDownloadActivity.this);
                                    }
                                } else {
                                    videoId = cloudAdapter.getItem(cloudAdapter.getSelPos()).getFileId();
                                }
                                // Here the duplicate check is keyed by the destination folder id,
                                // not by the file's own id.
                                if (DBUtil.getDownloadInfo(videoId) == null) {
                                    String bakFile = "";
                                    if (fileType == 3) {
                                        fileName = SelectFolderDownloadActivity.this.fileName + "." + info.getFormat();
                                        // bakFile points into VideoHelper's directory for fileType
                                        // 3 or NovelHelper's directory for fileType 2, and is
                                        // passed with the name and folder id to
                                        // TransferUtil.downloadFromCloud.
                                        bakFile = VideoHelper.videoDir.getPath() + File.separator + fileName;
                                    } else if (fileType == 2) {
                                        fileName = SelectFolderDownloadActivity.this.fileName;
                                        bakFile = NovelHelper.novelDir.getPath() + File.separator + fileName;
                                    }
                                    TransferUtil.downloadFromCloud(SelectFolderDownloadActivity.this, info, fileName, bakFile, videoId);
                                    FileOperateActivity.startActivity(SelectFolderDownloadActivity.this, 3, 0);
                                } else {
                                    ToastUtil.showToast("File downloaded");
                                }
                            }
                        }
                    }
                    break;
                    case 3:
                        ToastUtil.showToast(SelectFolderDownloadActivity.this, getResources().getString(R.string.no_netWork));
                        break;
                    case 2:
                        ToastUtil.showToast(SelectFolderDownloadActivity.this, getResources().getString(R.string.sever_error));
                        break;
                    default:
                        break;
                }
            }
        });
        // Result of saveToPrivate, which only the cloud channel calls; success continues with the
        // download URL request, which the observer above then handles.
        viewModel.getSaveToPrivateLiveData().observe(this, new Observer<LoadResultCallback<Object>>() {
            @Override
            public void onChanged(LoadResultCallback<Object> callback) {
                switch (callback.getResultCode()) {
                    case 1:
                        if (fileType == 3) {
                            // fileType 3 passes the id and definition; fileType 2 passes the id as
                            // a string to the other overload.
                            viewModel.getDownloadUrl(downloadId, videoDefinition);
                        } else if (fileType == 2) {
                            viewModel.getDownloadUrl(String.valueOf(downloadId));
                        }
                        break;
                    // Each of the 80808080x codes maps to a fixed message; codes not listed are
                    // ignored.
                    case 808080804:
                        ToastUtil.showToast(SelectFolderDownloadActivity.this, "No more storage pace");
                        break;
                    case 3:
                        ToastUtil.showToast(SelectFolderDownloadActivity.this, SelectFolderDownloadActivity.this.getString(R.string.no_netWork));
                        break;
                    case 2:
                        ToastUtil.showToast(SelectFolderDownloadActivity.this, SelectFolderDownloadActivity.this.getString(R.string.sever_error));
                        break;
                    case 808080803:
                        ToastUtil.showToast(SelectFolderDownloadActivity.this, "Failed to confirm user rights");
                        break;
                    case 808080802:
                        ToastUtil.showToast(SelectFolderDownloadActivity.this, "Video download link not found");
                        break;
                    case 808080801:
                        ToastUtil.showToast(SelectFolderDownloadActivity.this, "No access to video of this resolution");
                        break;
                    default:
                        break;
                }
            }
        });
        // The local channel lists only directories directly under external storage.
        if (channelType == 2) {
            titleView.setText("Local");
            localAdapter = new SelectFolderLocalDownloadAdapter(R.layout.item_folder_download, localFiles);
            fileListView.setAdapter(localAdapter);
            // Below API 24 this stream path is skipped and the local list stays empty.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                File dirFile = new File(Environment.getExternalStorageDirectory().getPath());
                // listFiles returns null when the directory cannot be read; that case is handled
                // below by streaming an empty array.
                File[] files = dirFile.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return pathname.isDirectory();
                    }
                });
                // Sorts newest first by lastModified: a newer o1 returns -1 and every other case
                // returns 1.
                Object[] objs = Arrays.stream(files != null ? files : new File[0]).sorted(new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() > o2.lastModified()) {
                            return -1;
                        }
                        if (o1.lastModified() > o2.lastModified()) {
                            return 0;
                        }
                        return 1;
                    }
                }).toArray();
                // toArray yields Object[], so each element is cast back to File before the list is
                // handed to the adapter.
                List<File> sortedFiles = new ArrayList<>();
                if (objs != null && objs.length > 0) {
                    for (int i = 0; i < objs.length; i++) {
                        sortedFiles.add((File) objs[i]);
                    }
                }
                localAdapter.setList(sortedFiles);
            }
        } else if (channelType == 1) {
            titleView.setText("Private");
            cloudAdapter = new SelectFolderCloudDownloadAdapter(R.layout.item_folder_download, cloudFiles);
            fileListView.setAdapter(cloudAdapter);
            // Cloud listing starts inside the backup folder for the file type, and new cloud
            // folders are created there too.
            if (fileType == 2) {
                currentFolderId = BackupUtil.getDocumentFileId(this);
            } else if (fileType == 3) {
                currentFolderId = BackupUtil.getVideoFileId(this);
            }
            loadCloudFiles();
        }
    }

    /**
     * Creates one folder directly under external storage; mkdir returns false if it already exists
     * or the parent is missing, and then the list is left unchanged. On success the folder is
     * inserted at the top, matching the newest-first order, and the list scrolls to it.
     */
    private void createLocalFolder(String folderName) {
        String path = Environment.getExternalStorageDirectory().getPath();
        File folder = new File(path, folderName);
        boolean isSuccess = folder.mkdir();
        if (isSuccess) {
            localAdapter.addData(0, folder);
            fileListView.scrollToPosition(0);
        }
    }

    /**
     * Local folders go through the all-files-access request and record the name so the launcher
     * callback can resume; cloud folders are created directly on the drive.
     */
    private void createFolder(String folderName) {
        if (channelType == 2) {
            PermissionUtils.requestAllFilesAccessPermission(this, permissionLauncher, new PermissionUtils.IPermissionCallback() {
                @Override
                public void requestPermission() {
                    // Set before creating, so a result arriving through the launcher callback
                    // creates this folder instead of starting a download.
                    permissionGranted = true;
                    pendingFolderName = folderName;
                    createLocalFolder(folderName);
                }
            });
        } else if (channelType == 1) {
            createCloudFolder(folderName);
        }
    }

    private void showCreateFolderDialog() {
        CreateFolderDialog dialog = new CreateFolderDialog(this);
        dialog.setCreateFolderListener(folderName -> createFolder(folderName));
        dialog.show();
    }

    /**
     * Asks the drive, with the stored drive id and request type 2, to create a folder under
     * currentFolderId; the response arrives in PsdResultListener.fileCreate, which reloads the
     * list on success.
     */
    private void createCloudFolder(String foldName) {
        String personalDriverId = PreferencesUtil.getString(this, PreferencesUtil.DRIVE_ID);
        FileCreateRequest request = PSDManager.getInstance().buildFileCreateRequest(personalDriverId,
                currentFolderId, foldName, "folder");
        PSDManager.getInstance().request(this, 2, request, listener);
    }

    /**
     * Lists entries of type "folder" under currentFolderId with request type 1; results arrive in
     * PsdResultListener.listFiles.
     */
    private void loadCloudFiles() {
        String personalDriverId = PreferencesUtil.getString(this, PreferencesUtil.DRIVE_ID);
        FileListRequest fileListRequest = PSDManager.getInstance().buildFileListRequest(
                personalDriverId, currentFolderId, "folder");
        PSDManager.getInstance().request(this, 1, fileListRequest, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(viewModel);
        permissionLauncher = null;
    }

    /**
     * Static nested class holding only a weak reference, so pending drive callbacks do not keep a
     * finished activity alive; each handler does nothing once the reference is cleared. Only
     * fileCreate and listFiles act; the other callbacks are empty.
     */
    static class PsdResultListener implements PSDManager.IPSDListener {

        private WeakReference<SelectFolderDownloadActivity> activityRef;

        public PsdResultListener(SelectFolderDownloadActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void fileSearch(FileListResp resp) {

        }

        @Override
        public void fileCreate(FileCreateResp resp, Object... didHolder) {
            SelectFolderDownloadActivity activity = activityRef.get();
            if (activity != null) {
                // An empty error message means success, so the folder list is reloaded to show the
                // new folder; otherwise the message itself is shown.
                if (TextUtils.isEmpty(resp.getErrorMessage())) {
                    activity.loadCloudFiles();
                } else {
                    ToastUtil.showToast(resp.getErrorMessage());
                }
            }
        }

        @Override
        public void fileUpdate(FileInfoResp resp) {

        }

        @Override
        public void folderSearch(FileListResp resp) {

        }

        @Override
        public void listFiles(List<FileInfoResp> list, Object... didHolder) {
            SelectFolderDownloadActivity activity = activityRef.get();
            if (activity != null) {
                // A null or empty list shows the empty view and leaves the adapter's current list
                // as it was.
                if (list == null || list.size() == 0) {
                    activity.cloudAdapter.setEmptyView(R.layout.mobidriver_empty_view);
                } else {
                    activity.cloudAdapter.setList(list);
                }
            }
        }

        @Override
        public void fileDeleted(FileDeleteResp resp, Object... didHolder) {

        }
    }

    /**
     * The local channel requests the download URL right away; the cloud channel first saves the
     * file into the chosen drive folder and waits for saveToPrivateLiveData.
     */
    private void startDownload() {
        if (channelType == 2) {
            if (fileType == 3) {
                viewModel.getDownloadUrl(downloadId, videoDefinition);
            } else if (fileType == 2) {
                viewModel.getDownloadUrl(String.valueOf(downloadId));
            }
        } else if (channelType == 1) {
            int backupFileType = 0;
            String fileId = "";
            // With no selection the backup folder for the type is used. backupFileType is 3 for
            // fileType 3 and 1 otherwise; for example fileType 2 with no selection sends the
            // document backup folder id with type 1, while any other fileType sends an empty id.
            if (cloudAdapter.getSelPos() == -1) {
                if (fileType == 3) {
                    fileId = BackupUtil.getVideoFileId(this);
                    backupFileType = 3;
                } else {
                    if (fileType == 2) {
                        fileId = BackupUtil.getDocumentFileId(this);
                    }
                    backupFileType = 1;
                }
            } else {
                fileId = cloudAdapter.getItem(cloudAdapter.getSelPos()).getFileId();
                if (fileType == 3) {
                    backupFileType = 3;
                } else {
                    backupFileType = 1;
                }
            }
            viewModel.saveToPrivate(fileId, downloadId, backupFileType, videoDefinition);
        }
    }
}
