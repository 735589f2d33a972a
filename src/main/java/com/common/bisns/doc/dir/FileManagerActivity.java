/*
 * Hosts the folder browser. On a fresh start it puts one FileManagerFragment, rooted at and
 * listing the storage root, into fragment_container; the fragment later adds deeper folders on top
 * of it. Each back press runs the normal back handling and then asks the interstitial manager to
 * show an exit ad under this page's name.
 */
package com.common.bisns.doc.dir;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.base.BaseActivity;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;
import com.velvirio.kernel.ui.StatusBarUtil;

/**
 * 文件管理页面
 */
public class FileManagerActivity extends BaseActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_file_manager;
  }

  @Override
  public String getPageName() {
    return "file_manager_activity";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
      
    // 白色状态栏
    StatusBarUtil.setTranslucent(this, 255);
    StatusBarUtil.setLightMode(this);
    super.onCreate(savedInstanceState);

    // 状态栏颜色
    StatusBarUtil.setColor(this, getResources().getColor(com.balysv.materialripple.R.color.transparent), 0);
    StatusBarUtil.setLightMode(this);

    // This is skipped when restoring, so the fragments the fragment manager restores are kept
    // instead of being reset to the root.
    if (savedInstanceState == null) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      ft.replace(R.id.fragment_container, FileManagerFragment.newInstance(FileUtility.getRootPath(), FileUtility.getRootPath()));
      ft.commitAllowingStateLoss();
    }
  }

  @Override
  public void onBackPressed() {
    // The ad is requested on every back press, including presses that only pop a folder off the
    // fragment back stack.
    super.onBackPressed();
    showExitAd();
  }

  private void showExitAd() {
    InterstitialAdInfo adInfo = new InterstitialAdInfo()
            .setPosition("interstitial_file_list_close")
            .setPageName(getPageName());
    new InterstitialAdManager().bindPage(this).showAd(adInfo);
  }
}
