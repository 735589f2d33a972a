/*
 * Shows the top-level remote novel list and loads it once its view is created. Its search field
 * opens a separate search screen when tapped. Native ads in the list follow a remote config flag.
 * canGoBack lets the host clear non-empty search text instead of leaving the screen.
 */
package com.common.bisns.novel.remote.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.bisns.novel.remote.BaseRemoteFileListFragment;
import com.common.bisns.novel.remote.search.hot.NovelSearchActivity;
import com.common.utils.conf.RemoteConfigHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class CloudFilesFragment extends BaseRemoteFileListFragment {

    public TextView searchView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel_cloud;
    }

    @Override
    public String getPageName() {
        return "novel_cloud";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchView = view.findViewById(R.id.edt_search);
        // The field acts as a button: a tap opens the search activity instead of filtering this
        // list.
        searchView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), NovelSearchActivity.class);
                startActivity(intent);
            }
        });

        // Runs after the base setup, so the list starts loading only once its views exist.
        refreshAuto();
    }

    @Override
    public void onFragmentResume(boolean show, boolean isFirstResume) {
        super.onFragmentResume(show, isFirstResume);
    }

    @Override
    public boolean isEnableNativeAd() {
        // Read from remote config on each call; nothing is cached here.
        return RemoteConfigHelper.getInstance().getFirebaseAdConfig().isEnableNovelListNativeAd();
    }

    /**
     * Returns true when it used up a back press by clearing the search text, and false when the
     * view is not created yet or the text is empty, so the caller can go on with a normal back.
     * Example: with text "abc" the first call clears it and returns true, and the next call
     * returns false.
     */
    public boolean canGoBack() {
        if (searchView == null) return false;
        if (TextUtils.isEmpty(searchView.getText().toString())) {
            return false;
        } else {
            searchView.setText("");
            return true;
        }
    }
}
