/*
 * Routes the file list adapter's actions into FilesActivity. Download, opening a file and the item
 * menu first fetch the user through the activity's view model, then continue in
 * DownloadUserListener, OpenFileUserListener or MenuUserListener. A folder click skips that step:
 * it pushes the folder onto the activity's stack, lists it by name and updates the title path.
 * Null items and types other than "folder" and "file" are ignored.
 */
package com.common.bisns.mobidriver;

import android.view.View;

import com.aliyun.pds.sdk.model.FileInfoResp;
import com.common.bisns.mobidriver.adapters.FileListAdapter;
import com.common.entity.mobidriver.FolderInfo;
import com.common.entity.mobidriver.SortType;
import com.common.stats.StatsUtil;

public class FileActionHandler implements FileListAdapter.IFileActionListener {

    public final FilesActivity activity;

    public FileActionHandler(FilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void download(FileInfoResp file) {
        StatsUtil.onDownloadClick();
        activity.viewModel.getUserInfo(new DownloadUserListener(this, file));
    }

    @Override
    public void itemClick(FileInfoResp file) {
        if (file != null) {
            if ("folder".equals(file.getType())) {
                // The push must come before invokeBuildPath so that the title includes the folder
                // just entered.
                activity.folderStack.add(new FolderInfo(file.getDriveId(), file.getName(), file.getFileId()));
                activity.loadingBar.setVisibility(View.VISIBLE);
                FilesActivity.invokeLoadFiles(activity, file.getDriveId(), file.getFileId(), SortType.NAME, activity.nameSortOrder);
                activity.titleView.setText(FilesActivity.invokeBuildPath(activity));
            } else if ("file".equals(file.getType())) {
                activity.viewModel.getUserInfo(new OpenFileUserListener(this, file));
            }
        }
    }

    @Override
    public void showMenu(View anchorView, int position) {
        activity.viewModel.getUserInfo(new MenuUserListener(this, position, anchorView));
    }
}
