/*
 * Video list page for cloud files, built on BaseVideoFileListFragment, which receives the layout,
 * page name, parent id and ad setting from this subclass. The parent id comes from the fragment
 * arguments before the first automatic refresh. In search mode the first load is skipped, and each
 * search stores the key and reloads.
 */
package com.common.bisns.mobidriver;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.bisns.mobidriver.filetask.SearchMethod;
import com.common.utils.conf.RemoteConfigHelper;
import com.prilaria.pdf.filereader.R;

public class CloudVideoListFragment extends BaseVideoFileListFragment implements SearchMethod {
    /**
     * Stays 0 when no "parent_id" argument is given; handed to the base class through getParentId.
     */
    private long parentId = 0;

    /**
     * Putting the id in the arguments lets it survive fragment recreation; onViewCreated reads it
     * back.
     */
    public static CloudVideoListFragment newInstance(long parentId) {
        Bundle args = new Bundle();
        args.putLong("parent_id", parentId);
        CloudVideoListFragment fragment = new CloudVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_cloud;
    }

    @Override
    public String getPageName() {
        return "cloud_video_list";
    }

    @Override
    public long getParentId() {
        return parentId;
    }

    @Override
    public boolean isEnableNativeAd() {
        // Read from remote config each time it is called, not cached in this fragment.
        return RemoteConfigHelper.getInstance().getFirebaseAdConfig().isEnableVideoListNativeAd();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Returning early leaves parentId at 0 and skips the first refresh, so nothing loads until
        // search is called.
        if (args != null && args.getBoolean("isSearch")) {
            // 如果是搜索模式，则不需要初始化其他参数
            return;
        }
        if (args != null && args.containsKey("parent_id")) {
            parentId = args.getLong("parent_id");
        }
        // Runs after parentId is set so that the first load already uses the folder id from the
        // arguments.
        refreshAuto();
    }

    @Override
    public void search(String key) {
        // title is an inherited field; storing the key before refreshAuto makes the reload use it.
        this.title = key;
        refreshAuto();
    }
}
