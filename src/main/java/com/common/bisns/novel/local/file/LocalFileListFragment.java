/*
 * Directory listing fragment whose newInstance stores the path under "dir_path", the argument key
 * BaseLocalFileListFragment reads. A null or empty path therefore lists NovelHelper.novelDir.
 */
package com.common.bisns.novel.local.file;

import android.os.Bundle;

import com.common.bisns.novel.local.BaseLocalFileListFragment;

public class LocalFileListFragment extends BaseLocalFileListFragment {

    public static LocalFileListFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("dir_path", path);
        LocalFileListFragment fragment = new LocalFileListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "local_dir_fragment";
    }
}
