/*
 * Browses a remote drive folder tree that starts at the root named by the launching intent. A
 * stack of FolderInfo entries records the path, and listing, folder creation, search and the sort
 * toggles all act on the folder at its top. Requests go to the PSDManager singleton with
 * psdListener, whose PSDCallback methods update the adapter when results come back. Actions that
 * depend on account limits first fetch the user through the view model and share the expired,
 * usedSize and capacity fields. Rename and delete events for local files arrive over the event bus
 * and are matched back to listed items by name.
 */
package com.common.bisns.mobidriver;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.pds.sdk.SDErrorInfo;
import com.aliyun.pds.sdk.model.FileCreateRequest;
import com.aliyun.pds.sdk.model.FileCreateResp;
import com.aliyun.pds.sdk.model.FileDeleteRequest;
import com.aliyun.pds.sdk.model.FileDeleteResp;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.model.FileListRequest;
import com.aliyun.pds.sdk.model.FileListResp;
import com.aliyun.pds.sdk.model.FileSearchRequest;
import com.aliyun.pds.sdk.model.FileUpdateRequest;
import com.common.base.BaseActivity;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
import com.common.bisns.googlepay.GooglePayActivity;
import com.common.bisns.mobidriver.adapters.FileListAdapter;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.common.bisns.mobidriver.database.DownloadInfoDbHelper;
import com.common.bisns.mobidriver.dialog.DeleteForeverDialog;
import com.common.bisns.mobidriver.event.DeleteFolderEvent;
import com.common.bisns.mobidriver.filetask.IDownloadTaskListener;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.bisns.mobidriver.filetask.TransferUtil;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.FolderInfo;
import com.common.entity.mobidriver.SortType;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.UserPropertyInfo;
import com.common.stats.StatsUtil;
import com.common.utils.PermissionUtils;
import com.common.utils.PreferencesUtil;
import com.common.utils.file.FileUtility;
import com.common.utils.file.ShareUtils;
import com.common.view.NoDoubleClickListener;
import com.common.view.audio.AudioPlayView;
import com.common.view.dialog.CreateFolderDialog;
import com.common.view.dialog.UpdateFileDialog;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class FilesActivity extends BaseActivity {

    /**
     * Default root folder id; onCreate overwrites it with the "fileId" intent extra, which is null
     * when that extra is absent.
     */
    private static final String ROOT_ID = "root";
    public ImageView backButton;
    public LinearLayout folderLayout;
    public TextView titleView;
    public RecyclerView fileListView;
    public EditText searchInput;
    public ImageView upgradeButton;
    public TextView nameOrderView;
    public TextView timeOrderView;
    public ProgressBar loadingBar;
    public String rootName = "root";
    public String rootFileId = ROOT_ID;
    public String sid = "";
    /**
     * Quota state that showItemMenu, checkQuotaAndDelete and the user listeners rewrite just
     * before each check; usedSize and capacity are whole megabytes truncated from byte counts.
     */
    public boolean expired = false;
    public int usedSize = 0;
    public int capacity = 0;
    /**
     * Each holds "ASC" or "DESC" and is toggled by its own header view; reloads that pass no
     * direction fall back to nameSortOrder.
     */
    public String nameSortOrder = "ASC";
    public String timeSortOrder = "ASC";
    /**
     * Navigation path. Index 0 is the root entry pushed by initData, and goBackFolder never
     * removes it, so reading the last entry is valid after onCreate.
     */
    public List<FolderInfo> folderStack = new ArrayList<>();
    public FileListAdapter fileAdapter;
    public MobiDriverViewModel viewModel;
    public ActivityResultLauncher<Intent> permissionLauncher;
    /**
     * File waiting for the all-files permission result; the permissionLauncher callback reads it
     * together with pendingPermission when the result comes back.
     */
    public FileInfoResp pendingFile;
    public boolean pendingPermission = false;
    /**
     * Single listener passed with every PSDManager request this activity makes.
     */
    public PSDManager.IPSDListener psdListener = new PSDCallback(this);

    /**
     * Applies PSDManager results to the activity through a weak reference, so a result that
     * arrives after the activity has been collected is dropped instead of touching its views.
     */
    public static class PSDCallback implements PSDManager.IPSDListener {

        public WeakReference<FilesActivity> activityRef;

        public PSDCallback(FilesActivity activity) {
            activityRef = new WeakReference<FilesActivity>(activity);
        }

        @Override
        public void listFiles(List<FileInfoResp> response, Object... args) {
            FilesActivity activity = activityRef.get();
            if (activity != null) {
                // A null or empty listing clears the adapter and shows the empty layout; the
                // loading bar is hidden in either case.
                if (response == null || response.size() == 0) {
                    activity.fileAdapter.setList(new ArrayList<>());
                    activity.fileAdapter.setEmptyView(R.layout.mobidriver_empty_view);
                } else {
                    activity.fileAdapter.setList(response);
                }
                activity.loadingBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void fileCreate(FileCreateResp response, Object... args) {
            FilesActivity activity = activityRef.get();
            if (activity != null) {
                // An empty error message counts as success. The parent folder named in the
                // response is then reloaded with an empty direction, which loadFiles replaces with
                // nameSortOrder.
                if (TextUtils.isEmpty(response.getErrorMessage())) {
                    activity.loadingBar.setVisibility(View.VISIBLE);
                    activity.loadFiles(response.getDriveId(), response.getParentId(), SortType.NAME, "");
                } else {
                    ToastUtil.showToast(response.getErrorMessage());
                }
            }
        }

        @Override
        public void fileDeleted(FileDeleteResp response, Object... args) {
            FilesActivity activity = activityRef.get();
            if (activity != null) {
                // The deletion is broadcast first. Then args[0] is read as the file id that
                // deleteFile passes as the extra request argument, and only the first row with
                // that id, scanning from the end, is removed.
                EventBus.getDefault().post(new DeleteFolderEvent(response.getFileId()));
                String fileId = (String) args[0];
                for (int i = activity.fileAdapter.getItemCount() - 1; i >= 0; i--) {
                    FileInfoResp fileInfo = activity.fileAdapter.getItem(i);
                    if (fileInfo.getFileId().equals(fileId)) {
                        activity.fileAdapter.remove(fileInfo);
                        break;
                    }
                }
            }
        }

        @Override
        public void fileUpdate(FileInfoResp fileResp) {
            FilesActivity activity = activityRef.get();
            if (activity != null) {
                activity.loadingBar.setVisibility(View.VISIBLE);
                // A rename result reloads the renamed item's parent folder, sorted by name.
                activity.loadFiles(fileResp.getDriveId(), fileResp.getParentId(), SortType.NAME, "");
            }
        }

        @Override
        public void fileSearch(FileListResp response) {
            FilesActivity activity = activityRef.get();
            if (activity != null) {
                List<FileInfoResp> searchResults = new ArrayList<>();
                List<FileInfoResp> searchData = response.getItems();
                // Null or empty results show the empty layout; otherwise the adapter gets a new
                // list copied from the returned items. The loading bar is not changed here, and
                // searchFiles does not show it either.
                if (searchData == null || searchData.size() <= 0) {
                    activity.fileAdapter.setList(new ArrayList<>());
                    activity.fileAdapter.setEmptyView(R.layout.mobidriver_empty_view);
                } else {
                    searchResults.addAll(searchData);
                    activity.fileAdapter.setList(searchResults);
                }
            }
        }

        @Override
        public void folderSearch(FileListResp response) {

        }
    }

    /**
     * Static forwarders that let FileActionHandler and the listener classes reach the activity's
     * methods; each passes its arguments through unchanged.
     */
    public static void invokeCheckQuota(FilesActivity activity, User connection, FileInfoResp fileResp,
                                 boolean permitted) {
        activity.checkQuotaAndDelete(connection, fileResp, permitted);
    }

    public static void invokeDeleteFile(FilesActivity activity, String driveId, String fileId, String fileName) {
        activity.deleteFile(driveId, fileId, fileName);
    }

    public static void invokeLoadFiles(FilesActivity activity, String driveId, String parentId,
                                 SortType sortCategory, String sortDirection) {
        activity.loadFiles(driveId, parentId, sortCategory, sortDirection);
    }

    public static String invokeBuildPath(FilesActivity activity) {
        return activity.buildFolderPath();
    }

    public static boolean invokeCanGoBack(FilesActivity activity) {
        return activity.goBackFolder();
    }

    public static void invokeOpenFile(FilesActivity activity, FileInfoResp fileResp) {
        activity.openFile(fileResp);
    }

    public static void invokeDownloadFile(FilesActivity activity, FileInfoResp fileResp) {
        activity.downloadFile(fileResp);
    }

    public static void invokeShowCreateFolder(FilesActivity activity) {
        activity.showCreateFolderDialog();
    }

    public static void invokeShowItemMenu(FilesActivity activity, int position, View anchorView, User connection) {
        activity.showItemMenu(position, anchorView, connection);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Intent extras are read before initData because initData uses rootName and rootFileId for
        // the first listing. Views are bound before initListener attaches handlers to them.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.novel_page_bg), 0);
        StatusBarUtil.setLightMode(this);
        // getStringExtra returns null for a missing extra, and that replaces the field defaults.
        rootName = getIntent().getStringExtra("dirName");
        rootFileId = getIntent().getStringExtra("fileId");
        sid = getIntent().getStringExtra("sid");
        folderLayout = findViewById(R.id.ll_folder);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        fileListView = findViewById(R.id.rv_file_list);
        searchInput = findViewById(R.id.et_search);
        upgradeButton = findViewById(R.id.iv_upgrade);
        nameOrderView = findViewById(R.id.tv_file_name_order);
        timeOrderView = findViewById(R.id.tv_file_time_order);
        loadingBar = findViewById(R.id.pb_loading_data);
        fileAdapter = new FileListAdapter();
        fileListView.setAdapter(fileAdapter);
        initListener();
        initData();
        initViewModel();
        // Registered inside onCreate because androidx requires result launchers to be registered
        // before the activity starts; PermissionUtils receives it when asking for all-files
        // access.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The result is ignored unless the API level is R or higher, all-files
                        // access is now granted, and a file is pending.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager() && pendingFile != null) {
                                // pendingPermission is set when the file is to be opened rather than downloaded
                                if (!pendingPermission) {
                                    // A null path means the name has no usable base name, and
                                    // nothing is downloaded.
                                    File localFile = localStorageFile(pendingFile.getName());
                                    if (localFile != null) {
                                        TransferUtil.downloadFromPsd(FilesActivity.this, pendingFile,
                                                localFile.getPath(), 1);
                                    }
                                } else {
                                    openFile(pendingFile);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Maps a remote name to a file directly under the external storage root and keeps only its
     * last path segment, so "docs/report.pdf" gives <root>/report.pdf. A null, empty, "." or ".."
     * name yields null, and every caller in this class then returns without acting.
     */
    private static File localStorageFile(String name) {
        String baseName = name == null ? "" : new File(name).getName();
        if (baseName.isEmpty() || ".".equals(baseName) || "..".equals(baseName)) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory().getPath(), baseName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_files;
    }

    @Override
    public String getPageName() {
        return "files";
    }

    @Override
    public void onBackPressed() {
        // goBackFolder returns false after moving up one folder, which uses up the back press; the
        // activity closes only when it is already at the root.
        if (!goBackFolder()) {
            return;
        }
        super.onBackPressed();
    }

    private void initData() {
        if (!TextUtils.isEmpty(rootName)) {
            titleView.setText(rootName);
        }
        // The access token, domain id and drive id come from preferences, and PSDManager is
        // initialised with them before the first request.
        String domainId = PreferencesUtil.getString(this, PreferencesUtil.DOMAIN_ID);
        String accessToken = PreferencesUtil.getString(this, PreferencesUtil.ACCESS_TOKEN);
        String driveId = PreferencesUtil.getString(this, PreferencesUtil.DRIVE_ID);
        PSDManager.getInstance().initPrivatePSD(FilesActivity.this, accessToken, domainId);
        // This root entry stays at the bottom of folderStack for the activity's lifetime.
        folderStack.add(new FolderInfo(driveId, rootName, rootFileId));
        loadingBar.setVisibility(View.VISIBLE);
        loadFiles(driveId, rootFileId, SortType.NAME, nameSortOrder);
    }

    private void initListener() {
        folderLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                invokeShowCreateFolder(FilesActivity.this);
            }
        });
        upgradeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StatsUtil.onUpgradeClick();
                // Opens the upgrade page with the stored sid and a subscription URL whose query
                // carries the stored product id and the current time.
                GooglePayActivity.Companion.startActivity(FilesActivity.this,
                        PreferencesUtil.getString(FilesActivity.this, "sid"),
                        "https://www.app-vendor.example/support/subscriptions.html?id="
                                + PreferencesUtil.getString(FilesActivity.this, "product_id")
                                + "&t=" + System.currentTimeMillis(),
                        0);
            }
        });
        nameOrderView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Switches ASC and DESC and leaves any other value as it is, then reloads the
                // folder at the top of folderStack in the new order.
                if ("ASC".equals(nameSortOrder)) {
                    nameSortOrder = "DESC";
                } else if ("DESC".equals(nameSortOrder)) {
                    nameSortOrder = "ASC";
                }
                String driveId = PreferencesUtil.getString(FilesActivity.this, PreferencesUtil.DRIVE_ID);
                FolderInfo currentFolder = folderStack.get(folderStack.size() - 1);
                String parentId = currentFolder.getFileId();
                loadingBar.setVisibility(View.VISIBLE);
                invokeLoadFiles(FilesActivity.this, driveId, parentId, SortType.NAME, nameSortOrder);
            }
        });
        timeOrderView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same toggle as the name order, but tracked separately and reloaded with
                // SortType.TIME.
                if ("ASC".equals(timeSortOrder)) {
                    timeSortOrder = "DESC";
                } else if ("DESC".equals(timeSortOrder)) {
                    timeSortOrder = "ASC";
                }
                String driveId = PreferencesUtil.getString(FilesActivity.this, PreferencesUtil.DRIVE_ID);
                FolderInfo currentFolder = folderStack.get(folderStack.size() - 1);
                String parentId = currentFolder.getFileId();
                loadingBar.setVisibility(View.VISIBLE);
                invokeLoadFiles(FilesActivity.this, driveId, parentId, SortType.TIME, timeSortOrder);
            }
        });
        // Adapter actions go through FileActionHandler, which fetches the user before download,
        // open and menu actions.
        fileAdapter.setFileActionListener(new FileActionHandler(this));
        searchInput.setOnEditorActionListener(this::onSearchAction);
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same rule as onBackPressed: the activity finishes only when already at the root.
                if (!invokeCanGoBack(FilesActivity.this)) {
                    return;
                }
                FilesActivity.this.finish();
            }
        });
    }

    private void initViewModel() {
        // The factory builds MobiDriverViewModel directly; the unchecked cast holds because get
        // asks for that same class.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);
        // Added as a lifecycle observer so the view model follows this activity's lifecycle;
        // onDestroy removes it again.
        getLifecycle().addObserver(viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(viewModel);
        // Drops the launcher reference after the observer is removed.
        permissionLauncher = null;
    }

    /**
     * sortDirection must not be null. An empty value falls back to nameSortOrder, even when
     * sortCategory is TIME. The folder id also travels as the extra request argument.
     */
    public final void loadFiles(String driveId, String folderId, SortType sortCategory, String sortDirection) {
        if (sortDirection.isEmpty()) {
            sortDirection = nameSortOrder;
        }
        FileListRequest listRequest = PSDManager.getInstance().buildFileListRequest(driveId, folderId,
                sortCategory, sortDirection);
        PSDManager.getInstance().request(this, 1, listRequest,
                psdListener, folderId);
    }

    /**
     * Joins the names on folderStack with ">", root first: entries named "Docs", "A", "B" give
     * "Docs>A>B", and a single root entry gives just its name.
     */
    public final String buildFolderPath() {
        StringBuilder pathBuilder = new StringBuilder();
        for (int i = 0; i < folderStack.size(); i++) {
            FolderInfo item = folderStack.get(i);
            if (rootName.equals(item.getFileName())) {
                pathBuilder.append(rootName);
            } else {
                pathBuilder.append(item.getFileName());
            }
            if (i != folderStack.size() - 1) {
                pathBuilder.append(">");
            }
        }
        return pathBuilder.toString();
    }

    /**
     * With more than one entry, it pops the top, updates the title, reloads the new top folder by
     * name and returns false to signal that navigation was handled. With only the root left, it
     * changes nothing and returns true so the caller can close. Example: [root, A] pops A, lists
     * root and returns false.
     */
    public final boolean goBackFolder() {
        if (folderStack.size() > 1) {
            folderStack.remove(folderStack.size() - 1);
            titleView.setText(buildFolderPath());
            FolderInfo currentFolder = folderStack.get(folderStack.size() - 1);
            loadingBar.setVisibility(View.VISIBLE);
            loadFiles(currentFolder.getDriveId(), currentFolder.getFileId(), SortType.NAME, nameSortOrder);
            return false;
        }
        return true;
    }

    /**
     * Only the IME search action counts. A non-empty query searches the current folder, and an
     * empty one reloads that folder's listing. Returning false leaves the action unconsumed.
     */
    public final boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = searchInput.getText().toString();
            if (!TextUtils.isEmpty(query)) {
                searchFiles(query);
            } else {
                FolderInfo currentFolder = folderStack.get(folderStack.size() - 1);
                if (currentFolder != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFiles(currentFolder.getDriveId(), currentFolder.getFileId(),
                            SortType.NAME, nameSortOrder);
                }
            }
        }
        return false;
    }

    private void showCreateFolderDialog() {
        CreateFolderDialog dialog = new CreateFolderDialog(FilesActivity.this);
        dialog.setCreateFolderListener(folderName -> onCreateFolder(folderName));
        dialog.show();
    }

    public final void onCreateFolder(String directoryName) {
        createFolder(directoryName);
    }

    /**
     * Creates a folder with the given name under the top of folderStack, on the drive id from
     * preferences; PSDCallback.fileCreate reloads the parent when the result arrives.
     */
    public final void createFolder(String name) {
        String driveId = PreferencesUtil.getString(this, PreferencesUtil.DRIVE_ID);
        FolderInfo currentFolder = folderStack.get(folderStack.size() - 1);
        String parentId = currentFolder.getFileId();
        FileCreateRequest createRequest = PSDManager.getInstance().buildFileCreateRequest(driveId,
                parentId, name, "folder");
        PSDManager.getInstance().request(this, 2,
                createRequest, psdListener);
    }

    /**
     * Refreshes the shared quota fields from the fetched user, then shows the popup for the item
     * at position. The deadline in seconds is scaled to milliseconds, and bytes become whole
     * megabytes, so 52,428,800 bytes gives 50.
     */
    public final void showItemMenu(int position, View anchorView, User connection) {
        expired = false;
        usedSize = 0;
        capacity = 0;
        if (connection.getUser() != null) {
            UserPropertyInfo property = connection.getUser().getProperty();
            if (property != null) {
                if (property.getDeadline() != null && property.getDeadline() != -1) {
                    expired = property.getDeadline() * 1000 <= System.currentTimeMillis();
                }
                usedSize = (int) (property.getUsed() / (1024 * 1024));
                capacity = (int) (property.getCapacity() / (1024 * 1024));
            }
        }
        FileInfoResp fileInfo = fileAdapter.getItem(position);
        PopupMenu popup = new PopupMenu(this, anchorView, Gravity.END);
        // A null item or a folder gets the menu without sharing.
        if (fileInfo == null || "folder".equals(fileInfo.getType())) {
            popup.getMenuInflater().inflate(R.menu.menu_file_noshare_popup, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.menu_file_popup, popup.getMenu());
        }
        popup.show();
        // Usage is allowed unless the plan expired with more than 30 MB used, or usage exceeds capacity
        boolean authed = !expired || usedSize <= 30;
        authed = usedSize > capacity ? false : authed;
        // Copied into an effectively final local so the click lambda can capture it; the decision
        // is fixed when the menu is shown.
        boolean finalAuthed = authed;
        popup.setOnMenuItemClickListener(item -> handleMenuItem(position, fileInfo, connection, finalAuthed, item));
    }

    public final boolean handleMenuItem(int position, FileInfoResp fileInfo, User connection, boolean authed,
                                        MenuItem item) {
        int id = item.getItemId();
        // Positions outside the adapter are ignored, since the list can change between showing the
        // menu and the click, for example after a reload.
        if (position < 0 || position > fileAdapter.getItemCount() - 1) {
            return false;
        }
        // Every branch returns false. Open, share and rename do something only when authed. Delete
        // sends the item to the recycle bin when authed and otherwise asks through
        // DeleteForeverDialog before a permanent delete.
        switch (id) {
            case R.id.mn_open:
                if (authed && fileInfo != null) {
                    if ("folder".equals(fileInfo.getType())) {
                        // Opening a folder from the menu does the same as a folder click: push it,
                        // list it by name, then rebuild the title.
                        folderStack.add(new FolderInfo(fileInfo.getDriveId(), fileInfo.getName(), fileInfo.getFileId()));
                        loadingBar.setVisibility(View.VISIBLE);
                        loadFiles(fileInfo.getDriveId(), fileInfo.getFileId(), SortType.NAME, nameSortOrder);
                        titleView.setText(buildFolderPath());
                    } else if ("file".equals(fileInfo.getType())) {
                        // Files open through downloadFile, which reuses a recorded local copy
                        // while it still exists.
                        downloadFile(fileInfo);
                    }
                }
                return false;
            case R.id.mn_share:
                if (authed) {
                    shareFile(fileInfo);
                }
                return false;
            case R.id.mn_rename:
                if (authed && fileInfo != null) {
                    showRenameDialog(fileInfo.getDriveId(), fileInfo.getFileId(), fileInfo.getName());
                }
                return false;
            case R.id.mn_delete:
                if (fileInfo != null) {
                    if (authed) {
                        moveToRecycleBin(fileInfo.getFileId(), fileInfo.getName());
                    } else {
                        new DeleteForeverDialog(FilesActivity.this).setOnClickListener(new DeleteForeverDialog.onBtnClickListener() {
                            @Override
                            public void onPositiveClick(DeleteForeverDialog dialog) {
                                invokeDeleteFile(FilesActivity.this, fileInfo.getDriveId(), fileInfo.getFileId(),
                                        fileInfo.getName());
                            }
                        }).show();
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * The name entered in the dialog goes to updateFile, and PSDCallback.fileUpdate reloads the
     * parent when the rename returns.
     */
    public final void showRenameDialog(String driveId, String fileId, String currentName) {
        UpdateFileDialog dialog = new UpdateFileDialog(FilesActivity.this, currentName);
        dialog.setListener(updatedName -> renameFile(driveId, fileId, updatedName));
        dialog.show();
    }

    public final void renameFile(String driveId, String fileId, String newName) {
        updateFile(driveId, fileId, newName);
    }

    /**
     * Fetches the remote file to <external storage>/<base name>, then opens it or shows a toast
     * with the error message. Both callbacks hand their work to runOnUiThread because it touches
     * UI.
     */
    public final void openFile(FileInfoResp fileInfo) {
        File localFile = localStorageFile(fileInfo.getName());
        if (localFile == null) {
            return;
        }
        TransferUtil.getFileFromPsd(this, fileInfo, localFile.getPath(), new IDownloadTaskListener() {
            @Override
            public void downloadFileCompleted(File localFile) {
                runOnUiThread(() -> openDownloadedFile(localFile));
            }

            @Override
            public void downloadFileError(SDErrorInfo err) {
                runOnUiThread(() -> showDownloadError(err));
            }

            private void openDownloadedFile(File localFile) {
                OpenFileParams params = new OpenFileParams();
                params.sourcePage = FilesActivity.this.getPageName();
                FileUtility.openFile(FilesActivity.this, localFile, params);
            }

            private void showDownloadError(SDErrorInfo err) {
                ToastUtil.showToast(err.getMessage());
            }
        });
    }

    /**
     * Ends in opening the file. A recorded download whose local file still exists opens at once.
     * Otherwise pendingFile and pendingPermission are set, so a grant returning through
     * permissionLauncher opens the file; the callback passed here opens it as well, through
     * invokeOpenFile.
     */
    public final void downloadFile(FileInfoResp fileInfo) {
        pendingFile = fileInfo;
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(fileInfo.getFileId());
        if (downloadInfo != null) {
            File targetFile = new File(downloadInfo.filePath);
            if (targetFile.exists()) {
                OpenFileParams params = new OpenFileParams();
                params.sourcePage = getPageName();
                FileUtility.openFile(FilesActivity.this, targetFile, params);
                return;
            }
        }
        pendingPermission = true;
        PermissionUtils.requestAllFilesAccessPermission(this, permissionLauncher,
                new PermissionUtils.IPermissionCallback() {
                    @Override
                    public void requestPermission() {
                        invokeOpenFile(FilesActivity.this, fileInfo);
                    }
                });
    }

    /**
     * True when localName equals itemName, or is a numbered copy of it: the non-empty stem, then
     * " (n)" with digits n, then the item's extension.
     */
    private static boolean matchesLocalName(String localName, String itemName) {
        if (localName.equals(itemName)) {
            return true;
        }
        int extIndex = itemName.lastIndexOf(".");
        // With no dot, the whole name is the stem. A name such as ".pdf" has an empty stem, and
        // then matches only by exact name.
        String stem = extIndex >= 0 ? itemName.substring(0, extIndex) : itemName;
        if (stem.isEmpty()) {
            return false;
        }
        // For item "report.pdf" the stem is "report", the prefix is "report (" and the suffix is
        // ").pdf". Local "report (12).pdf" leaves "12" between them and matches. "report ().pdf"
        // fails the length check, and "report (x).pdf" fails the digit check.
        String prefix = stem + " (";
        String suffix = ")" + itemName.substring(stem.length());
        if (!localName.startsWith(prefix) || !localName.endsWith(suffix)
                || localName.length() <= prefix.length() + suffix.length()) {
            return false;
        }
        return TextUtils.isDigitsOnly(localName.substring(prefix.length(), localName.length() - suffix.length()));
    }

    /**
     * A local file was renamed. The first non-folder item that matches the old local name, exactly
     * or as a numbered copy of the item's name, is renamed remotely to the new local
     * name. For example, item "report.pdf" matches local "report (1).pdf" through "report".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRenameEvent(FileRenameEvent event) {
        File beforeFile = event.before;
        File afterFile = event.after;
        if (beforeFile == null || afterFile == null) {
            return;
        }
        // Only items in the current listing are searched, and only the first matching non-folder
        // item is renamed, to the new local base name.
        List<FileInfoResp> items = fileAdapter.getData();
        for (FileInfoResp item : items) {
            if ("folder".equals(item.getType())) {
                continue;
            }
            String itemName = item.getName();
            String oldName = beforeFile.getName();
            if (matchesLocalName(oldName, itemName)) {
                updateFile(item.getDriveId(), item.getFileId(), afterFile.getName());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        File deletedFile = event.file;
        if (deletedFile != null) {
            List<FileInfoResp> items = fileAdapter.getData();
            String deletedName = deletedFile.getName();
            // The first non-folder item that matches the deleted local name fetches the user and
            // continues in checkQuotaAndDelete, with event.isOutDeleted as hasPermission; the
            // method returns after that match.
            for (FileInfoResp item : items) {
                if ("folder".equals(item.getType())) {
                    continue;
                }
                String itemName = item.getName();
                if (matchesLocalName(deletedName, itemName)) {
                    viewModel.getUserInfo(new MobiDriverViewModel.IUserListener() {
                        @Override
                        public void getUserSuccess(User connection) {
                            checkQuotaAndDelete(connection, item, event.isOutDeleted);
                        }

                        @Override
                        public void getUserFailed(int status) {
                            // Unlike the listener classes, any status other than 2 shows the
                            // no-network message here.
                            if (status == 2) {
                                ToastUtil.showToast(FilesActivity.this, getString(R.string.sever_error));
                            } else {
                                ToastUtil.showToast(FilesActivity.this, getString(R.string.no_netWork));
                            }
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Does nothing when the user has no user object, and the quota fields keep their old values.
     * Otherwise it refreshes them. The item goes to the recycle bin when not authed or when
     * hasPermission is set; only an authed call without hasPermission asks through
     * DeleteForeverDialog before a permanent delete.
     */
    public final void checkQuotaAndDelete(User connection, FileInfoResp fileInfo, boolean hasPermission) {
        if (connection.getUser() != null) {
            UserPropertyInfo property = connection.getUser().getProperty();
            expired = false;
            usedSize = 0;
            capacity = 0;
            if (property != null) {
                if (property.getDeadline() != null && property.getDeadline() != -1) {
                    expired = property.getDeadline() * 1000 <= System.currentTimeMillis();
                }
                usedSize = (int) (property.getUsed() / (1024 * 1024));
                capacity = (int) (property.getCapacity() / (1024 * 1024));
            }
            boolean authed = !expired || usedSize <= 30;
            authed = usedSize > capacity ? false : authed;
            if (!authed) {
                moveToRecycleBin(fileInfo.getFileId(), fileInfo.getName());
            } else if (hasPermission) {
                moveToRecycleBin(fileInfo.getFileId(), fileInfo.getName());
            } else {
                new DeleteForeverDialog(FilesActivity.this).setOnClickListener(new DeleteForeverDialog.onBtnClickListener() {
                    @Override
                    public void onPositiveClick(DeleteForeverDialog dialog) {
                        invokeDeleteFile(FilesActivity.this, fileInfo.getDriveId(), fileInfo.getFileId(),
                                fileInfo.getName());
                    }
                }).show();
            }
        }
    }

    /**
     * Any visible player for this file is closed first. The delete request then carries fileId as
     * the extra argument that PSDCallback.fileDeleted reads to remove the row.
     */
    public final void deleteFile(String driveId, String fileId, String fileName) {
        closeAudioPlayer(fileId, fileName);
        FileDeleteRequest deleteRequest = PSDManager.getInstance().buildFileDeleteRequest(driveId, fileId);
        PSDManager.getInstance().request(FilesActivity.this, 4,
                deleteRequest, psdListener, fileId);
    }

    /**
     * Looks for the local copy: the recorded download path if there is one, otherwise <external
     * storage>/<base name> only when that file exists. If it is audio and the activity's
     * AudioPlayView is visible, playback is reset unless it has ended, and the view animates out.
     */
    public final void closeAudioPlayer(String fileId, String fileName) {
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(fileId);
        String filePath = "";
        if (downloadInfo != null) {
            File localFile = new File(downloadInfo.filePath);
            filePath = localFile.getPath();
        } else {
            File localFile = localStorageFile(fileName);
            if (localFile == null || !localFile.exists()) {
                return;
            }
            filePath = localFile.getPath();
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File targetFile = new File(filePath);
        if (FileUtility.isAudio(targetFile)) {
            FrameLayout contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            AudioPlayView audioPlayView = contentView.findViewById(R.id.audio_play_view);
            if (audioPlayView != null && audioPlayView.getVisibility() == View.VISIBLE) {
                if (!audioPlayView.isEnd()) {
                    audioPlayView.reset();
                }
                audioPlayView.outAnim();
            }
        }
    }

    /**
     * An empty list returns at once. The row is removed locally right after the recycle-bin
     * request is sent, without waiting for its result.
     */
    public final void moveToRecycleBin(String fileId, String fileName) {
        if (fileAdapter.getItemCount() == 0) {
            return;
        }
        closeAudioPlayer(fileId, fileName);
        PSDManager.getInstance().toRecycleBin(this, fileId);
        removeFileItem(fileId);
    }

    /**
     * Posts DeleteFolderEvent for the id, then scans from the end and removes the first row with
     * that id. The empty layout appears once no rows remain.
     */
    public final void removeFileItem(String fileId) {
        EventBus.getDefault().post(new DeleteFolderEvent(fileId));
        for (int i = fileAdapter.getItemCount() - 1; i >= 0; i--) {
            FileInfoResp fileInfo = fileAdapter.getItem(i);
            if (fileInfo.getFileId().equals(fileId)) {
                fileAdapter.remove(fileInfo);
                break;
            }
        }
        if (fileAdapter.getItemCount() == 0) {
            fileAdapter.setEmptyView(R.layout.mobidriver_empty_view);
        }
    }

    /**
     * Sends a rename request; PSDCallback.fileUpdate reloads the parent folder when it returns.
     */
    public final void updateFile(String driveId, String fileId, String newName) {
        FileUpdateRequest updateRequest = PSDManager.getInstance().buildFileUpdateRequest(driveId,
                fileId, newName);
        PSDManager.getInstance().request(this, 3,
                updateRequest, psdListener);
    }

    /**
     * Searches under the current folder, using the drive id stored in preferences; results arrive
     * in PSDCallback.fileSearch.
     */
    public final void searchFiles(String query) {
        FolderInfo currentFolder = folderStack.get(folderStack.size() - 1);
        String parentId = currentFolder.getFileId();
        String driveId = PreferencesUtil.getString(this, PreferencesUtil.DRIVE_ID);
        FileSearchRequest searchRequest = PSDManager.getInstance().buildFileSearchRequest(driveId,
                parentId, query);
        PSDManager.getInstance().request(this, 5,
                searchRequest, psdListener);
    }

    /**
     * Shares the first recorded download for this file id if that file still exists. Otherwise it
     * fetches the file to <external storage>/<base name> and shares it on the UI thread, or shows
     * a toast with the error.
     */
    public final void shareFile(FileInfoResp fileInfo) {
        List<DownloadInfo> downloadInfoList = DownloadInfoDbHelper.getInstance()
                .getDownloadInfoList(fileInfo.getFileId());
        if (downloadInfoList != null && downloadInfoList.size() > 0) {
            DownloadInfo firstDownloadInfo = downloadInfoList.get(0);
            File existingFile = new File(firstDownloadInfo.filePath);
            if (existingFile.exists()) {
                ShareUtils.shareFile(this, existingFile);
                return;
            }
        }
        File localFile = localStorageFile(fileInfo.getName());
        if (localFile == null) {
            return;
        }
        TransferUtil.getFileFromPsd(this, fileInfo, localFile.getPath(), new IDownloadTaskListener() {
            @Override
            public void downloadFileCompleted(File localFile) {
                runOnUiThread(() -> shareDownloadedFile(localFile));
            }

            @Override
            public void downloadFileError(SDErrorInfo err) {
                runOnUiThread(() -> showDownloadError(err));
            }

            private void shareDownloadedFile(File localFile) {
                ShareUtils.shareFile(FilesActivity.this, localFile);
            }

            private void showDownloadError(SDErrorInfo err) {
                ToastUtil.showToast(err.getMessage());
            }
        });
    }

}
