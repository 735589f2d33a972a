/*
 * Hosts the bookmark file list: onCreate puts a new BookmarkFragment into the fragment container.
 * A back press runs the inherited back handling first and then requests an interstitial ad tagged
 * with this page's name.
 */
package com.common.bisns.doc.br;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.base.BaseActivity;
import com.prilaria.pdf.filereader.R;

public class BookmarkActivity extends BaseActivity {

    /**
     * Static entry point; the given activity starts this one with an explicit intent that carries
     * no extras.
     */
    public static void startCurActivity(Activity activity) {
        final Intent intent = new Intent(activity, BookmarkActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookmark_list;
    }

    @Override
    public String getPageName() {
        return "bookmark_activity";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BookmarkFragment fragment = new BookmarkFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // This runs on every onCreate, so after recreation a fresh fragment replaces the one that
        // super.onCreate restored; commitAllowingStateLoss lets the commit go through even if
        // state was already saved.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showCloseAd();
    }

    private void showCloseAd() {
        InterstitialAdInfo adInfo = new InterstitialAdInfo()
            .setPosition("interstitial_file_list_close")
            .setPageName(getPageName());
        new InterstitialAdManager()
            .bindPage(this)
            .showAd(adInfo);
    }
}
