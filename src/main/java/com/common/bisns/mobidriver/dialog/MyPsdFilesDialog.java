/*
 * Shows a bottom sheet that lists entries of the user's PDS drive root, lets the user create a
 * folder there, and hands a tapped entry to onPsdListener. Construction inflates the view, reads
 * the domain ID, access token and drive ID from PreferencesUtil, initialises PSDManager and starts
 * a list request for "root", so loading begins before show(). Results come back through
 * PsdFileCallback, which holds the dialog weakly. A list result replaces the adapter contents, and
 * a successful folder creation triggers a fresh listing of the new folder's parent. Listing uses
 * request code 1 and creation uses code 2.
 */
package com.common.bisns.mobidriver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.pds.sdk.model.FileCreateRequest;
import com.aliyun.pds.sdk.model.FileCreateResp;
import com.aliyun.pds.sdk.model.FileDeleteResp;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.model.FileListRequest;
import com.aliyun.pds.sdk.model.FileListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.bisns.mobidriver.adapters.PsdFileListAdapter;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.utils.PreferencesUtil;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.CreateFolderDialog;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyPsdFilesDialog extends Dialog {
    private View contentView;
    private RecyclerView fileListView;
    private PsdFileListAdapter fileAdapter;

    private onPsdListener psdListener;
    /**
     * The constructor casts the Context to Activity, so the dialog must be built with an Activity;
     * it is passed to CreateFolderDialog and to every PSDManager request.
     */
    private Activity activity;

    public MyPsdFilesDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        this.activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_psd_files, null);
        contentView.findViewById(R.id.iv_psd_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        fileListView = contentView.findViewById(R.id.rv_psd_file_list);
        contentView.findViewById(R.id.tv_create_folder).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCreateFolderDialog();
            }
        });

        fileAdapter = new PsdFileListAdapter();
        fileListView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // Starts loading from the constructor. This works because the callback field initializer
        // has already run before the constructor body.
        loadInitialFiles();
    }

    private void showCreateFolderDialog() {
        CreateFolderDialog dialog = new CreateFolderDialog(activity);
        dialog.setCreateFolderListener(name-> {
            onFolderNameEntered(name);
        });
        dialog.show();
    }

    private void onFolderNameEntered(String folderName) {
        createFolder(folderName);
    }

    private void loadInitialFiles() {
        // Credentials are read and PSDManager is reinitialised on every construction, before the
        // first request is sent.
        String domainId = PreferencesUtil.getString(getContext(), PreferencesUtil.DOMAIN_ID);
        String token = PreferencesUtil.getString(getContext(), PreferencesUtil.ACCESS_TOKEN);
        String driveId = PreferencesUtil.getString(getContext(), PreferencesUtil.DRIVE_ID);

        PSDManager.getInstance().initPrivatePSD(getContext(), token, domainId);
        // Listing always starts at the drive's "root" entry.
        String fileId = "root";
        listFiles2(driveId, fileId);
    }

    private void listFiles2(String driveId, String fileId) {
        // Builds the list request with the fixed arguments "ASC" and "folder" and sends it with
        // request code 1 through the shared callback.
        FileListRequest request = PSDManager.getInstance().buildFileListRequest(driveId, fileId, "ASC", "folder");
        PSDManager.getInstance().request(activity, 1, request, callback);
    }

    /**
     * This field is declared below its first use, but as a field initializer it runs before the
     * constructor body, so callback is non-null when initViews reaches listFiles2.
     */
    private PSDManager.IPSDListener callback = new PsdFileCallback(this);

    private void createFolder(String folderName) {
        String driveId = PreferencesUtil.getString(getContext(), PreferencesUtil.DRIVE_ID);

        // New folders are always created under "root", and the request goes out with code 2; the
        // response arrives in PsdFileCallback.fileCreate.
        FileCreateRequest request = PSDManager.getInstance().buildFileCreateRequest(driveId, "root", folderName, "folder");
        PSDManager.getInstance().request(activity, 2, request, callback);
    }

    private static class PsdFileCallback implements PSDManager.IPSDListener {
        /**
         * The weak reference keeps a pending request from holding a dismissed dialog reachable,
         * and each callback that uses it drops the result if the dialog is gone.
         */
        private WeakReference<MyPsdFilesDialog> dialogRef;
        public PsdFileCallback(MyPsdFilesDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void fileCreate(FileCreateResp fileCreate, Object... args) {
            MyPsdFilesDialog dialog = dialogRef.get();
            if(dialog != null) {
                // An empty error message counts as success, and the list is then reloaded for the
                // drive and parent ID in the response, so the parent's listing is refreshed.
                if(TextUtils.isEmpty(fileCreate.getErrorMessage())) {
                    refreshFileList(dialog, fileCreate.getDriveId(), fileCreate.getParentId());
                }
                else {
                    ToastUtil.showToast(fileCreate.getErrorMessage());
                }
            }
        }

        @Override
        public void fileDeleted(FileDeleteResp fileDeleted, Object... args) {
        }

        @Override
        public void folderSearch(FileListResp fileList) {
        }

        @Override
        public void fileSearch(FileListResp fileList) {
        }

        @Override
        public void fileUpdate(FileInfoResp fileUpdate) {
        }
        @Override
        public void listFiles(List<FileInfoResp> list, Object... args) {
            MyPsdFilesDialog dialog = dialogRef.get();
            if(dialog != null) {
                // Replaces the whole adapter content with the received list rather than appending
                // to it.
                dialog.fileAdapter.setList(list);
            }
        }
    }

    private static void refreshFileList(MyPsdFilesDialog dialog, String driveId, String parentId) {
        dialog.listFiles2(driveId, parentId);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FileInfoResp files = fileAdapter.getItem(position);
        // Without a listener, a tap neither reports the entry nor dismisses the dialog.
        if(psdListener != null) {
            psdListener.onChooseFolder(files);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the display height minus the pixel size that DisplayUtil.dip2px returns
        // for 84. For example, a 2400-pixel display and a returned 252 give a 2148-pixel sheet,
        // which leaves a strip of the screen above it uncovered.
        layoutParams.height = DisplayUtil.getDisplayPixelSize(getContext()).y - DisplayUtil.dip2px(getContext(), 84);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public MyPsdFilesDialog setOnPsdListener(onPsdListener psdListener) {
        this.psdListener = psdListener;
        return this;
    }

    public interface onPsdListener {
        void onChooseFolder(FileInfoResp folderInfoResp);
    }

}
