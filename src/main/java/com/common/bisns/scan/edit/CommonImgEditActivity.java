/*
 * Multi-image variant of ImgEditActivity: the launcher passes the whole file list, and the
 * subclass only logs its own Done event and reports its page name.
 */
package com.common.bisns.scan.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.common.stats.scan.ScanStats;

import java.io.File;
import java.util.ArrayList;

/**
 * activity for editing a bunch of imgs
 *
 */
public class CommonImgEditActivity extends ImgEditActivity {

    public static void startCurActivity(Activity activity, ArrayList<File> fileList) {
        if (null == activity) {
            return;
        }

        Intent intent = new Intent(activity, CommonImgEditActivity.class);
        Bundle bundle = new Bundle();
        // The list travels as a Serializable, which ArrayList and File both are; a null activity
        // means nothing is launched.
        bundle.putSerializable("extra_key_img_list", fileList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickDone() {
        ScanStats.onClickScanEditCmnDone();
    }

    @Override
    public String getPageName() {
        return "scan_img_edit_common";
    }
}
