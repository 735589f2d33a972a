/*
 * Search results screen built on the base remote file list, with its own layout, no native ad and
 * its own page name; the host activity sends each keyword in through toSearch.
 */
package com.common.bisns.novel.remote.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.bisns.novel.remote.BaseRemoteFileListFragment;
import com.prilaria.pdf.filereader.R;

public class NovelSearchFragment extends BaseRemoteFileListFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel_search;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isEnableNativeAd() {
        return false;
    }

    /**
     * Stores the key in the inherited title even when mViewModel is null and then returns; only
     * when the view model exists does it call refreshAuto.
     */
    public void toSearch(String key) {
        title = key;
        if (mViewModel == null) {
            return;
        }
        refreshAuto();
    }

    @Override
    public String getPageName() {
        return "novel_search";
    }
}
