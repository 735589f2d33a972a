package com.common.bisns.scan.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.stats.scan.ScanStats;

import java.io.File;
import java.util.ArrayList;

/**
 * activity for editing a single img.
 *
 */
public class SingleImgEditActivity extends ImgEditActivity {
    /**
     * start single img edit activity.
     *
     * @param activity activity context
     * @param file     file that intended to be edit
     * @param flag     position of the img, passed as an extra
     */
    public static void startCurActivityForSingleImg(Activity activity, File file, int flag) {
        if (null == activity) {
            return;
        }
        // A single file is still sent as a one-element list under the shared key, so the base
        // activity reads one format. A null file is added as is.
        Intent intent = new Intent(activity, SingleImgEditActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<File> fileList = new ArrayList<>();
        fileList.add(file);
        bundle.putSerializable("extra_key_img_list", fileList);
        // The position goes in a separate extra; the common launcher never sets it.
        bundle.putInt("extra_key_img_pos", flag);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    @Override
    public String getPageName() {
        return "scan_img_edit_single";
    }

    @Override
    public void onClickDone() {
        ScanStats.onClickScanEditSingleDone();
    }

    /**
     * Interstitial and banner ads are turned off for this screen only.
     */
    @Override
    public boolean isEnableIntAd() {
        return false;
    }

    @Override
    public boolean isEnableBannerAd() {
        return false;
    }
}
