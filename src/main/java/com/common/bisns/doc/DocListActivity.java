/*
 * Hosts a single file-list fragment chosen by an integer type that startCurActivity puts in the
 * launching intent. onCreate reads that type, defaulting to 1, maps it to a BaseFileListFragment
 * subclass and replaces the content of fragment_container with it. Every back press runs the
 * default handling first and then requests an interstitial ad tagged with this page's name.
 */
package com.common.bisns.doc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.base.BaseActivity;
import com.common.bisns.doc.base.BaseFileListFragment;
import com.common.bisns.doc.file.FileReaderAllFragment;
import com.common.bisns.doc.file.FileReaderDocFragment;
import com.common.bisns.doc.file.FileReaderExcelFragment;
import com.common.bisns.doc.file.FileReaderPdfFragment;
import com.common.bisns.doc.file.FileReaderPptFragment;
import com.common.bisns.doc.file.FileReaderRarFragment;
import com.common.bisns.doc.file.FileReaderRtfFragment;
import com.common.bisns.doc.file.FileReaderTxtFragment;
import com.common.bisns.doc.file.FileReaderZipFragment;
import com.common.bisns.doc.file.FilesToUploadFragment;
import com.common.bisns.main.search.FileSearchFragment;
import com.prilaria.pdf.filereader.R;

public class DocListActivity extends BaseActivity {
    /**
     * startCurActivity writes the type under this key and onCreate reads it back, so both sides
     * must use this constant.
     */
    public static final String EXTRA_KEY_DOC_LIST_TYPE = "doc_list_type";

    /**
     * Type read from the intent in onCreate; it is 1 when the extra is absent.
     */
    public int docListType;

    /**
     * 插屏广告
     */
    private void showCloseAd() {
        // The position string names the ad slot, and getPageName supplies "doc_list_container" as
        // the page.
        InterstitialAdInfo adInfo = new InterstitialAdInfo()
                .setPosition("interstitial_file_list_close")
                .setPageName(getPageName());
        new InterstitialAdManager()
                .bindPage(this)
                .showAd(adInfo);
    }

    public static void startCurActivity(Activity activity, int fileType) {
        // A null activity makes this a no-op: no intent is built and nothing is started.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, DocListActivity.class);
        intent.putExtra(EXTRA_KEY_DOC_LIST_TYPE, fileType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_list;
    }

    @Override
    public String getPageName() {
        return "doc_list_container";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Requested after super.onBackPressed, so it fires on each back press, whether that press
        // pops a fragment or finishes the activity.
        showCloseAd();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseFileListFragment fragment;

        // A missing extra gives 1; 1 and any unlisted value, for example 8, fall to the default
        // branch and get FileReaderAllFragment.
        docListType = getIntent().getIntExtra(EXTRA_KEY_DOC_LIST_TYPE, 1);
        switch (docListType) {
            case 2:
                fragment = new FileReaderDocFragment();
                break;
            case 5:
                fragment = new FileReaderExcelFragment();
                break;
            case 3:
                fragment = new FileReaderPdfFragment();
                break;
            case 4:
                fragment = new FileReaderPptFragment();
                break;
            case 7:
                fragment = new FileReaderRtfFragment();
                break;
            case 6:
                fragment = new FileReaderTxtFragment();
                break;

            case 10:
                fragment = new FileReaderRarFragment();
                break;

            case 9:
                fragment = new FileReaderZipFragment();
                break;

            case 59:
                fragment = new FilesToUploadFragment();
                break;

            case 101:
                fragment = new FileSearchFragment();
                break;

            case 1:
            default:
                fragment = new FileReaderAllFragment();
                break;
        }

        //拿到Activity中的FragmentManager
        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in the container, so a second run of
        // onCreate does not stack two lists.
        fragTrans.replace(R.id.fragment_container, fragment);
        //提交事务
        fragTrans.commitAllowingStateLoss();
    }

}
