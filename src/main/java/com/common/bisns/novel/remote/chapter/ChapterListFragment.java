/*
 * Lists the remote files under one parent. newInstance stores the parent id and name as arguments,
 * and onViewCreated copies them into fields before the base class setup and then starts a load.
 * The base class gets the parent id, file type 2 and the download directory through the overrides.
 * The download directory is a folder named after the parent inside the novel directory.
 */
package com.common.bisns.novel.remote.chapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.bisns.novel.NovelHelper;
import com.common.bisns.novel.remote.BaseRemoteFileListFragment;
import com.prilaria.pdf.filereader.R;

import java.io.File;

public class ChapterListFragment extends BaseRemoteFileListFragment {

    public long parentId;
    public String parentName;

    public static ChapterListFragment newInstance(long parentId, String parentName) {
        Bundle bundle = new Bundle();
        bundle.putLong("parent_id", parentId);
        bundle.putString("parent_name", parentName);
        ChapterListFragment fragment = new ChapterListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter_list;
    }

    @Override
    public int getFileType() {
        return 2;
    }

    @Override
    public long getParentId() {
        return parentId;
    }

    @Override
    public File getDownloadDir() {
        // Depends on parentName from the arguments, so it only gives the intended folder after
        // onViewCreated has read them.
        return new File(NovelHelper.novelDir, parentName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Fields are filled before the base method runs, so getParentId and getDownloadDir already
        // return the argument values during it.
        if (getArguments() != null) {
            parentId = getArguments().getLong("parent_id");
            parentName = getArguments().getString("parent_name");
        }
        super.onViewCreated(view, savedInstanceState);

        // Loads the list as soon as the view exists.
        refreshAuto();
    }
}
