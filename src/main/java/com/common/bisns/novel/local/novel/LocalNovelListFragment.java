/*
 * Local listing with no factory; unless it is given a "dir_path" argument, it lists
 * NovelHelper.novelDir.
 */
package com.common.bisns.novel.local.novel;

import com.common.bisns.novel.local.BaseLocalFileListFragment;

public class LocalNovelListFragment extends BaseLocalFileListFragment {

    @Override
    public String getPageName() {
        return "novel_local";
    }
}
