/*
 * Remote novel list that can also be a search target. On view creation it loads at once unless its
 * arguments carry isSearch set to true; in that case nothing loads until search is called. search
 * stores the query in the inherited title field before triggering refreshAuto. Native ads follow a
 * remote config flag.
 */
package com.common.bisns.novel.local.novel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.bisns.mobidriver.filetask.SearchMethod;
import com.common.bisns.novel.remote.BaseRemoteFileListFragment;
import com.common.utils.conf.RemoteConfigHelper;
import com.prilaria.pdf.filereader.R;

public class NetNovelListFragment extends BaseRemoteFileListFragment implements SearchMethod {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_novel;
    }

    @Override
    public String getPageName() {
        return "net_novel";
    }

    @Override
    public boolean isEnableNativeAd() {
        return RemoteConfigHelper.getInstance().getFirebaseAdConfig().isEnableNovelListNativeAdV2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getBoolean returns false for a missing key, so only an explicit true skips
            // the first load.
            boolean isSearch = bundle.getBoolean("isSearch");
            if (isSearch) {
                return;
            }
        }
        refreshAuto();
    }

    @Override
    public void search(String title) {
        this.title = title;
        refreshAuto();
    }
}
