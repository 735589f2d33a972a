/*
 * Runs the app's main screen: four fragments in a ViewPager, driven by a tab bar whose titles are
 * CheckBoxes kept in step with the pager. onCreate binds views, reads launch extras, builds the
 * tabs, picks the start tab from a deep link or the app config, opens any file path passed in, and
 * then runs one dialog chain: upgrade dialog, then the write-permission dialog, then a follow-up
 * for the current tab, linked through the two listener fields. Dialog fields are set to null on
 * dismiss, and the notification-permission dialog checks them before it shows. Permission results
 * reload home data, and EventBus events switch tabs or show download popups.
 */
package com.common.bisns.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.ad.AdManager;
import com.common.app.MemoryCache;
import com.common.app.NetworkReceiver;
import com.common.base.BaseActivity;
import com.common.bisns.doc.base.ToUploadEvent;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.main.analyze.AnalyzeFragment;
import com.common.bisns.main.explore.DownloadResultEvent;
import com.common.bisns.main.explore.TemplateFragment;
import com.common.bisns.main.home.HomeFragment;
import com.common.bisns.main.listeners.UpgradeDialogListener;
import com.common.bisns.main.listeners.WritePmnDialogListener;
import com.common.bisns.mobidriver.MobiDriverFragment;
import com.common.bisns.rating.RateStarDialog;
import com.common.db.helper.FileDbHelper;
import com.common.entity.AppConfig;
import com.common.entity.UpgradeInfo;
import com.common.kernel.constant.CommonConstants;
import com.common.stats.StatsUtil;
import com.common.utils.AppConfigHelper;
import com.common.utils.NotificationPmnHelper;
import com.common.utils.PermissionUtils;
import com.common.utils.file.FileUtility;
import com.common.utils.jump.JumpHelper;
import com.common.view.DownloadFailedTipPopWindow;
import com.common.view.DownloadTipPopWindow;
import com.common.view.audio.AudioViewListener;
import com.common.view.dialog.NotificationPmnDialog;
import com.common.view.dialog.SureExitDialog;
import com.common.view.dialog.UpgradeDialog;
import com.common.view.dialog.WritePmnDialog;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityMainBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 主页面
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AudioViewListener, MainListener {
    /**
     * Request code handled in both onActivityResult (the all-files-access screen on Android R and
     * later) and onRequestPermissionsResult; on a grant, each reloads home data and continues the
     * home fragment's camera flow.
     */
    public static final int PERMISSION_EXTERNAL_SCAN = 2000;

    /**
     * Extra holding an absolute path, set by launchToMain(Context, File) and read by
     * handleOuterFileIntent in both onCreate and onNewIntent.
     */
    public static final String EXTRA_KEY_OUTER_AUDIO_FILE_PATH = "extra_key_outer_audio_file_path";
    // 深链参数key - tab
    public static final String DEEPLINK_PARAM_KEY_TAB = "tab";
    // 深链参数key - 外链url
    public static final String DEEPLINK_PARAM_KEY_URL = "url";
    // 是否需要显示开屏广告
    public static final String EXTRA_KEY_IS_NEED_SHOW_AD = "extra_key_is_need_show_ad";
    /**
     * 权限标识
     */
    public static final int PERMISSION_EXTERNAL = 1118481;
    /**
     * 选择图片请求码
     */
    public static final int REQ_CODE_IMG_LIST = 10001;
    /**
     * 选择视频请求码
     */
    public static final int REQ_CODE_VIDEO_LIST = 10002;
    /**
     * 选择音频请求码
     */
    public static final int REQ_CODE_AUDIO_LIST = 10003;
    /**
     * 书签结果
     */
    public static final int CODE_RESULT_BOOKMARK = 2;

    /**
     * Bound in onCreate before any view setup; writePmnDialogListener checks it for null, while
     * the other users expect it to be set already.
     */
    public ActivityMainBinding binding;

    /**
     * Each fragment is created once in initView, and its position in fragments is what the
     * matching find...TabIndex method returns; these fields stay null until initView runs.
     */
    public HomeFragment homeFragment;
    public AnalyzeFragment analyzeFragment;
    public TemplateFragment templateFragment;
    public MobiDriverFragment mobiDriverFragment;

    /**
     * Kept so isAnyDialogShowing and isHaveDialogShowing can check them; each dialog's dismiss
     * listener sets its own field back to null.
     */
    public UpgradeDialog upgradeDialog;
    public WritePmnDialog writePmnDialog;
    public NotificationPmnDialog notificationPmnDialog;

    /**
     * 已展示星级评分
     */
    public boolean rateStarShown = false;

    /**
     * Assigned only in registerNetworkReceiver, so a non-null value means it is registered;
     * onDestroy unregisters it.
     */
    public NetworkReceiver networkReceiver;

    // 记录用户切换tab的次数
    public int pageSelectCount = 0;
    // 跳转来源
    public String jumpFrom;

    /**
     * Runs from the upgrade dialog's dismiss listener, so the write-permission check only starts
     * once the upgrade dialog has closed; when no upgrade dialog is needed, onCreate calls
     * showWritePmnDialog directly. Either way there is a single chain of dialogs.
     */
    public final UpgradeDialogListener upgradeDialogListener = new UpgradeDialogListener() {
        @Override
        public void onNext() {
            // 检测是否显示申请读写文件权限的对话框
            showWritePmnDialog();
        }
    };
    /**
     * Last step of the startup dialog chain, reached when the permission is already held, when the
     * dialog was already shown once, or after the write dialog is dismissed; it hands a follow-up
     * to the fragment on the current page.
     */
    public final WritePmnDialogListener writePmnDialogListener = new WritePmnDialogListener() {
        @Override
        public void onNext() {
            // Guards calls that arrive before onCreate has bound the views.
            if (binding == null) {
                return;
            }

            // The home page needs no follow-up; the analyze page gets
            // checkToShowCountdownView(false), and the mobiDriver and template pages each get
            // their network-guide check.
            int curPos = binding.vpMain.getCurrentItem();
            if (curPos == findHomeTabIndex()) {
                // 首页
            } else if (curPos == findAnalyzeTabIndex()) {
                // 分析页
                analyzeFragment.checkToShowCountdownView(false);
            } else if (curPos == findMobiDriveTabIndex()) {
                // mobi页
                mobiDriverFragment.checkToShowNetGuide();
            } else if (curPos == findExploreTabIndex()) {
                // 浏览器模板页
                templateFragment.checkToShowNetGuide();
            }
        }
    };
    /**
     * Shared by the navigator adapter and the pager adapter, so the tab bar and the pages always
     * have the same count and order; initView fills it as home 0, analyze 1, mobiDriver 2,
     * template 3.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * 加载底部横幅广告
     */
    private void showBottomBannerAd() {
        // The ad is placed in adContainer, which onPause, onResume and onDestroy later pause,
        // resume and destroy.
        AdManager.showBannerAd(this, "banner_main_bottom", binding.adContainer);
    }

    /**
     * 初始化参数
     */
    private void initData() {
        // jumpFrom stays null when the launch intent has no "jump_from" extra.
        if (getIntent() != null) {
            jumpFrom = getIntent().getStringExtra("jump_from");
        }
        // 用户是否评价过
        rateStarShown = SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "is_rate_star_shown", false);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Clearing first means a repeat call cannot add a second set of fragments; the add order
        // below sets every tab index.
        fragments.clear();
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        analyzeFragment = new AnalyzeFragment();
        fragments.add(analyzeFragment);
        mobiDriverFragment = new MobiDriverFragment();
        fragments.add(mobiDriverFragment);
        templateFragment = new TemplateFragment();
        fragments.add(templateFragment);

        // Adjust mode makes the titles fill the width of the bar instead of scrolling.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is inflated from main_tab and holds a CheckBox, whose checked state
                // shows selection, plus a red-dot tip view.
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.main_tab);
                CheckBox tabCheck = titleView.findViewById(R.id.cb_tab);
                View tipView = titleView.findViewById(R.id.view_tip);
                Drawable iconDrawable = null;
                // The index is captured per title, so a checked box moves the pager to exactly its
                // own page.
                tabCheck.setOnTouchListener((v, event) -> handleTabTouch(tabCheck, v, event));
                tabCheck.setOnCheckedChangeListener((buttonView, isChecked) -> handleTabCheckedChange(index, buttonView, isChecked));
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Setting checked here also fires handleTabCheckedChange, which calls
                        // setCurrentItem with the position already selected. A visible tip dot is
                        // hidden once the tab has been visited.
                        tabCheck.setChecked(true);
                        if (tipView.getVisibility() == View.VISIBLE) {
                            // 隐藏提示红点
                            tipView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Unchecking does not move the pager, because handleTabCheckedChange only
                        // acts on a true value.
                        tabCheck.setChecked(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // The home title starts checked with no dot, because the pager opens on page 0,
                // which is home.
                if (index == findHomeTabIndex()) {
                    tabCheck.setText("File");
                    iconDrawable = getDrawable(R.drawable.main_tab_home_selector);
                    // 默认选择主页选项，隐藏提示红点
                    tabCheck.setChecked(true);
                    tipView.setVisibility(View.GONE);
                } else if (index == findAnalyzeTabIndex()) {
                    tabCheck.setText("Analyze");
                    iconDrawable = getDrawable(R.drawable.main_tab_analyze_selector);
                    tabCheck.setChecked(false);
                    // 距离保存的时间戳超过一天时显示提示红点
                    long showTimestamp = SPManager.getLongValue(CommonConstants.COMMON_FILE, "analyze_tab_show", 0L);
                    // 86400000 ms is 24 hours. When "analyze_tab_show" is missing, the default 0
                    // makes the difference the whole epoch time in ms, far above a day, so the dot
                    // shows.
                    if (System.currentTimeMillis() - showTimestamp > 86400000L) {
                        // 大于一天，显示红点
                        tipView.setVisibility(View.VISIBLE);
                    } else {
                        // 不显示红点
                        tipView.setVisibility(View.GONE);
                    }
                } else if (index == findExploreTabIndex()) {
                    iconDrawable = getDrawable(R.drawable.main_tab_template_selector);
                    // 浏览器模板标题
                    tabCheck.setText("Explore");
                    tabCheck.setChecked(false);
                    // 从sp中读取是否已点击过浏览器模板
                    boolean isClickTemplate = SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "is_click_template", false);
                    // The dot stays until the "is_click_template" flag reads true.
                    if (isClickTemplate) {
                        // 隐藏提示红点
                        tipView.setVisibility(View.GONE);
                    } else {
                        // 显示提示红点
                        tipView.setVisibility(View.VISIBLE);
                    }
                } else if (index == findReadingTabIndex() && index != findMobiDriveTabIndex()) {
                    iconDrawable = getDrawable(R.drawable.main_tab_novel_selector);
                    tabCheck.setText("Reading");
                    tabCheck.setChecked(false);
                    tipView.setVisibility(View.GONE);
                } else if (index == findMobiDriveTabIndex()) {
                    // findReadingTabIndex and findMobiDriveTabIndex both return the position of
                    // mobiDriverFragment, so that position gets its label and icon here.
                    iconDrawable = getDrawable(R.drawable.main_tab_novel_selector);
                    tabCheck.setText("MobiDrive");
                    tabCheck.setChecked(false);
                    tipView.setVisibility(View.GONE);
                }
                if (iconDrawable != null) {
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set from its minimum size; the icon sits above the text.
                    iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
                    tabCheck.setCompoundDrawables(null, iconDrawable, null, null);
                }
                return titleView;
            }

            private boolean handleTabTouch(CheckBox tabCheck, View v, MotionEvent event) {
                // Consuming the touch on a checked box stops a tap on the current tab from
                // unchecking it; unchecked boxes let the touch through and check normally.
                if (tabCheck.isChecked()) {
                    // 当选中的时候，拦截Touch事件
                    return true;
                }
                return false;
            }

            private void handleTabCheckedChange(int position, CompoundButton buttonView, boolean isChecked) {
                // Only a true value moves the pager, with smooth scroll off, so the page changes
                // at once.
                if (isChecked) {
                    binding.vpMain.setCurrentItem(position, false);
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; selection shows only through the checked state of
                // the boxes.
                return null;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // getItem returns the fragments already built, so the fields above always point at the
        // instances shown in the pager.
        binding.vpMain.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            @Nullable
            public Parcelable saveState() {
                // Returning null means the adapter writes no fragment state into the pager's saved
                // state.
                return null;
            }
        });
        binding.vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is not bound to the pager in any other way, so every pager
                // callback is forwarded here by hand.
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // 切换tab达到5次后，尝试显示通知权限dialog
                pageSelectCount += 1;
                // The count rises on every selection, including setCurrentItem calls from
                // applyStartTab and deep links. Four switches do nothing; from the fifth on, each
                // switch tries the dialog, and tryShowNotificationPmnDialog itself stops after the
                // first show.
                if (pageSelectCount >= 5) {
                    tryShowNotificationPmnDialog();
                }
                binding.magicIndicator.onPageSelected(position);
                if (position == findHomeTabIndex()) {
                    // 首页
                } else if (position == findExploreTabIndex()) {
                    // explore页
                    if (templateFragment != null) {
                        // Each time Explore is selected, its browser ad data is reset.
                        templateFragment.resetBrowserAdData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // 缓存的页面数量
        binding.vpMain.setOffscreenPageLimit(3);
    }

    /**
     * A null context is ignored. From an Activity, JumpHelper adds source info to the intent; any
     * other context needs FLAG_ACTIVITY_NEW_TASK, because Android requires a new task to start an
     * activity outside an activity context.
     */
    public static void launchToMain(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (context instanceof Activity) {
            JumpHelper.appendFrom((Activity) context, intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the plain launcher, plus the ad flag that isNeedShowAd reads; passing false
     * suppresses the open ad.
     */
    public static void launchToMain(Context context, boolean showAd) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (context instanceof Activity) {
            JumpHelper.appendFrom((Activity) context, intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_KEY_IS_NEED_SHOW_AD, showAd);
        context.startActivity(intent);
    }

    /**
     * file must not be null, since its absolute path is read without a check.
     */
    public static void launchToMain(Context context, File file) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (context instanceof Activity) {
            JumpHelper.appendFrom((Activity) context, intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_KEY_OUTER_AUDIO_FILE_PATH, file.getAbsolutePath());
        context.startActivity(intent);
    }

    /**
     * 处理外部文件的打开
     */
    public final void handleOuterFileIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing or empty path returns without doing anything, so ordinary launches pass
        // through here unchanged.
        String outerAudioFilePath = intent.getStringExtra(EXTRA_KEY_OUTER_AUDIO_FILE_PATH);
        if (TextUtils.isEmpty(outerAudioFilePath)) {
            return;
        }
        // The file is opened with this page's name ("main") as its source and marked as coming
        // from outside the app.
        OpenFileParams openFileParams = new OpenFileParams();
        openFileParams.sourcePage = getPageName();
        openFileParams.isFromOuter = true;
        FileUtility.openFile(this, new File(outerAudioFilePath), openFileParams);
    }

    // 检测是否显示申请读写文件权限的对话框
    public final void showWritePmnDialog() {
        // 是否已在主页展示过权限弹窗
        boolean isShowAskPmn = SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "pmn_dialog_show_on_main", false);
        // The permission is checked before the once-only flag. If it is held, or the dialog was
        // shown on an earlier launch, the chain skips straight to onNext. Example: on a first
        // launch without the permission, the dialog shows and onDialogShow stores the flag, so the
        // next launch goes straight to onNext.
        if (PermissionUtils.isHaveReadWritePermission(this)) {
            writePmnDialogListener.onNext();

        } else if (isShowAskPmn) {
            // 已展示过权限弹窗，直接进入下一步
            writePmnDialogListener.onNext();

        } else {
            // onGotIt asks for the system permission with PERMISSION_EXTERNAL; the answer comes
            // back in onRequestPermissionsResult or onActivityResult.
            writePmnDialog = new WritePmnDialog(this, new WritePmnDialog.PmnListener() {
                @Override
                public void onDialogShow() {
                    // 标记已在主页展示过权限弹窗
                    SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "pmn_dialog_show_on_main", true);
                }

                @Override
                public void onGotIt(Dialog dialog) {
                    // 展示内置的权限弹窗后，还需要继续请求系统权限弹窗
                    PermissionUtils.isPermission(PERMISSION_EXTERNAL, MainActivity.this, true);
                }
            });
            writePmnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Nulling the field keeps isAnyDialogShowing and dismissReadWritePmnDialog
                    // from seeing a closed dialog; onNext runs whether the permission was granted
                    // or not.
                    writePmnDialog = null;
                    // 弹窗关闭后继续后续流程
                    writePmnDialogListener.onNext();
                }
            });
            writePmnDialog.show();
        }
    }

    public final void showOpenAdIfNeeded() {
        // app打开时，显示开屏广告
        if (isNeedShowAd()) {
            // Shown unless the activity was launched with EXTRA_KEY_IS_NEED_SHOW_AD set to false.
            AdManager.showOpenAd(this, "open_main");
        }
    }

    /**
     * 检测是否需要显示更新逻辑
     *
     * @return 是否显示了更新弹窗
     */
    public final boolean showUpgradeDialogIfNeeded(AppConfig appConfig) {
        // Returning false makes onCreate fall back to showWritePmnDialog, so the chain still runs
        // without a config.
        if (appConfig == null
                || appConfig.upgradeInfo == null) {
            return false;
        }
        UpgradeInfo upgradeInfo = appConfig.upgradeInfo;
        if (!upgradeInfo.enable) {
            // 不可用
            return false;
        }
        // 线上版本号
        long onlineVersionCode = Long.parseLong(upgradeInfo.versionCode);
        // versionCode is a string parsed with Long.parseLong, so a non-numeric value throws
        // NumberFormatException. Only codes above 2002008 can show the dialog.
        if (onlineVersionCode <= 2002008L) {
            // 无更新
            return false;
        }
        // 弹窗间隔（秒）
        long duration = upgradeInfo.duration;
        // The configured interval is in seconds and is converted to ms. A missing or negative
        // value uses 86400000 ms, which is already in ms. Example: a duration of 3600 becomes
        // 3,600,000 ms, so the dialog shows at most once an hour.
        if (duration <= 0) {
            // 若未配置时间间隔，使用默认值 1 天
            duration = 86400000L;
        } else {
            // 转成毫秒
            duration *= 1000;
        }
        long lastShowTimestamp = SPManager.getLongValue(CommonConstants.COMMON_FILE, "upgrade_dialog_show_time", 0L);
        // When the key is missing, lastShowTimestamp is 0, so the interval check passes.
        if (System.currentTimeMillis() - lastShowTimestamp <= duration) {
            // 未达到弹窗间隔要求
            return false;
        }

        // Both callbacks are empty; the follow-up comes from the dismiss listener below.
        upgradeDialog = new UpgradeDialog(this, new UpgradeDialog.UpgradeListener() {
            @Override
            public void onDialogShow() {
            }

            @Override
            public void onDialogClose() {
            }
        });
        upgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the reference, then hands on to the write-permission step.
                upgradeDialog = null;
                // 更新弹窗关闭后继续后续流程
                upgradeDialogListener.onNext();
            }
        });
        upgradeDialog.show();
        // true tells onCreate not to call showWritePmnDialog directly; the chain goes on when this
        // dialog closes.
        return true;
    }

    /**
     * 使用配置或深链设置启动时要显示的Tab
     */
    public final void applyStartTab(Intent intent) {
        // Only the argument is null-checked; the deep-link data comes from getIntent(), the launch
        // intent, while onNewIntent deep links are handled by handleNewIntentDeepLink.
        if (intent == null) {
            return;
        }
        String tabTag;
        // 进入页面时，判断打开方式是否是深链
        Uri uri = getIntent().getData();
        // With no data, or a link without a tab, the tab comes from AppConfigHelper's default.
        if (uri == null) {
            // 不是深链，使用配置的tab
            tabTag = AppConfigHelper.getInstance().getDefTab();
        } else {
            // 是深链，使用深链中的tab
            tabTag = uri.getQueryParameter(DEEPLINK_PARAM_KEY_TAB);
            if (TextUtils.isEmpty(tabTag)) {
                // 若没有选择tab，使用配置的tab
                tabTag = AppConfigHelper.getInstance().getDefTab();
            } else {
                // 是否带有外链
                String url = uri.getQueryParameter(DEEPLINK_PARAM_KEY_URL);
                // URLUtil.isNetworkUrl accepts only http and https URLs. Here the URL is only
                // stored in templateFragment.mUrl and not loaded, whichever tab was named.
                if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                    // 若打开的是当前app的内置浏览器，需要设置显示的url
                    if (templateFragment != null) {
                        templateFragment.mUrl = url;
                    }
                }
            }
        }
        // Unknown tags fall back to the home page through findTabIndex's default case.
        int index = findTabIndex(tabTag);
        this.binding.vpMain.setCurrentItem(index, false);
    }

    /**
     * 处理新的Intent，深链的情况
     */
    public final void handleNewIntentDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        // Intents without data, such as file-open intents, stop here after handleOuterFileIntent
        // has already run.
        if (uri == null) {
            // 不是深链打开方式
            return;
        }

        String tabTag = uri.getQueryParameter(DEEPLINK_PARAM_KEY_TAB);
        // A link without a tab leaves the current page as it is.
        if (TextUtils.isEmpty(tabTag)) {
            // 深链未设置tab，不处理
            return;
        }

        // The template fragment already exists by now, so a URL for the "CO" tab is stored and
        // then loaded at once with loadWeb.
        if (tabTag.equalsIgnoreCase("CO")) {
            // 打开浏览器
            String url = uri.getQueryParameter(DEEPLINK_PARAM_KEY_URL);
            if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                // 若打开的是当前app的内置浏览器，需要设置显示的url
                if (templateFragment != null) {
                    templateFragment.mUrl = url;
                    // 加载链接
                    templateFragment.loadWeb();
                }
            }
        }

        // The page is switched without animation, whether or not a URL was loaded.
        int targetTagIndex = findTabIndex(tabTag);
        this.binding.vpMain.setCurrentItem(targetTagIndex, false);
    }

    /**
     * 根据tag值找到tab索引
     */
    public final int findTabIndex(String tag) {
        int index;
        // A switch on a null String throws NullPointerException. Matching is case-sensitive: "FE"
        // home, "AN" analyze, "CO" explore, "NO" the mobiDriverFragment position; any other tag
        // goes to home.
        switch (tag) {
            case "FE":
                index = findHomeTabIndex();
                break;
            case "AN":
                index = findAnalyzeTabIndex();
                break;
            case "CO":
                index = findExploreTabIndex();
                break;
            case "NO":
                index = findReadingTabIndex();
                break;
            default:
                index = findHomeTabIndex();
                break;
        }
        return index;
    }

    /**
     * 找到首页的索引
     */
    public final int findHomeTabIndex() {
        // indexOf returns -1 when the fragment is not in the list, for example before initView
        // runs.
        return fragments.indexOf(homeFragment);
    }

    /**
     * 找到分析页的索引
     */
    public final int findAnalyzeTabIndex() {
        return fragments.indexOf(analyzeFragment);
    }

    /**
     * 找到阅读页的索引
     */
    public final int findReadingTabIndex() {
        // Looks up mobiDriverFragment, the same fragment as findMobiDriveTabIndex, so both return
        // the same position.
        return fragments.indexOf(mobiDriverFragment);
    }

    public final int findMobiDriveTabIndex() {
        return fragments.indexOf(mobiDriverFragment);
    }

    /**
     * 找到Explore页的索引
     */
    public final int findExploreTabIndex() {
        return fragments.indexOf(templateFragment);
    }

    public final boolean isNeedShowAd() {
        Intent intent = getIntent();
        if (intent == null) {
            // The default is true, so only an explicit false extra suppresses the open ad.
            return true;
        }
        return intent.getBooleanExtra(EXTRA_KEY_IS_NEED_SHOW_AD, true);
    }

    /**
     * 页面是否有弹窗在显示
     */
    public final boolean isAnyDialogShowing() {
        // Covers only the upgrade and write-permission dialogs; isHaveDialogShowing also counts
        // the notification dialog.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return true;
        }
        if (writePmnDialog != null && writePmnDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public final void onBackStackEmptied() {
        // Runs posted after popBackStack, so the count reflects the finished pop. The rating
        // dialog shows once at most, because the flag is saved, and the home data refreshes each
        // time the stack becomes empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // 内容fragment栈为空
            if (!rateStarShown) {
                new RateStarDialog(this).show();
                rateStarShown = true;
                SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "is_rate_star_shown", rateStarShown);
            }

            homeFragment.refreshDataIfNeeded();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public String getPageName() {
        // Also used as sourcePage when an outside file is opened.
        return "main";
    }

    @Override
    public boolean isNeedToAdapterNavigation() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设置透明状态栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.setTranslucent(this, 255);
        // 设置状态栏文字颜色
        StatusBarUtil.setLightMode(this);
        // The window feature and status-bar setup come before super.onCreate, since a window
        // feature must be requested before content is added. After it comes the startup order:
        // bind, data, tabs, banner, start tab, outside file, dialog chain, receiver.
        super.onCreate(savedInstanceState);

        // 绑定视图
        this.binding = ActivityMainBinding.bind(findViewById(R.id.root_layout));
        // 设置导航栏
        setNavigationBar();

        // 初始化数据
        initData();

        // 初始化视图
        initView();

        // 展示底部Banner广告
        showBottomBannerAd();

        // 设置开机要显示的Tab
        applyStartTab(getIntent());

        // 处理外部文件的打开
        handleOuterFileIntent(getIntent());

        // 检测是否需要显示升级弹窗
        if (!showUpgradeDialogIfNeeded(AppConfigHelper.getInstance().getAppConfig())) {
            // 检测是否显示申请读写文件权限的对话框
            showWritePmnDialog();
        }

        // 注册网络广播
        registerNetworkReceiver();

        // Loads bookmarks through the FileDbHelper singleton; the open ad and the permission check
        // follow.
        FileDbHelper.getInstance().loadBookmarks();

        // 显示开屏广告
        showOpenAdIfNeeded();

        // 检测读写权限
        checkReadWritePermission();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() still returns the launch intent; isNeedShowAd
        // and applyStartTab keep reading that intent.
        super.onNewIntent(intent);
        // 处理外部文件的打开
        handleOuterFileIntent(intent);
        // 处理来自于深链的跳转
        handleNewIntentDeepLink(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The ad container is released only when the views were bound.
        if (binding != null) {
            AdManager.destroy(binding.adContainer);
        }

        // Every destroy also stores "is_new_user" as false.
        unregisterReceiver(networkReceiver);
        // 全局变量保存不是新用户
        SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "is_new_user", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.pause(binding.adContainer);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.resume(binding.adContainer);

        // Returning from settings with the permission granted closes the in-app dialog; its
        // dismiss listener then runs writePmnDialogListener.onNext.
        if (PermissionUtils.isHaveReadWritePermission(this)) {
            // 已经获取了读写文件权限，关闭权限弹窗
            dismissReadWritePmnDialog();
        }
    }

    @Override
    public void onBackPressed() {
        int curPos = binding.vpMain.getCurrentItem();
        // The home and explore pages first get the chance to go back inside their own child page
        // stack; if they do, this press ends there.
        if (curPos == findHomeTabIndex()) {
            // 处于首页时
            if (homeFragment.canGoBack()) {
                // 子页面栈弹栈成功，此次按返回键不处理
                return;
            }
        } else if (curPos == findExploreTabIndex()) {
            // 处于浏览器Tab时
            if (templateFragment.canGoBack()) {
                // 子页面栈弹栈成功，此次按返回键不处理
                return;
            }
        }

        // With no content fragments on the stack the exit dialog shows; otherwise one entry is
        // popped. popBackStack runs asynchronously, which is why onBackStackEmptied is posted.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showExitDialog();

        } else {
            // 有内容Fragment
            getSupportFragmentManager().popBackStack();
            // 后面的判断，post保证popBackStack执行结束
            mHandler.post(MainActivity.this::onBackStackEmptied);
        }
    }

    /**
     * 显示退出对话框
     */
    public final void showExitDialog() {
        // onExit calls MainActivity.super.onBackPressed, which skips this class's override, so
        // exiting does not open the dialog again.
        SureExitDialog dialog = new SureExitDialog(this);
        dialog.setSureExitListener(new SureExitDialog.SureExitListener() {
            @Override
            public void onExit() {
                MainActivity.super.onBackPressed();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.show();
    }

    @Override
    public boolean isHaveDialogShowing() {
        // Checks all three dialogs owned by this activity, including the notification dialog.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return true;
        }
        if (writePmnDialog != null && writePmnDialog.isShowing()) {
            return true;
        }
        if (notificationPmnDialog != null && notificationPmnDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * 请求通知权限
     */
    public final void requestNotificationPermission() {
        // On API 33 and later the runtime POST_NOTIFICATIONS request uses code 100;
        // onRequestPermissionsResult has no branch for 100, so that result only reaches super.
        // Older versions open the notification settings instead.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
        } else {
            NotificationPmnHelper.jumpNotificationSetting(this);
        }
    }

    /**
     * 注册一个监听网络广播的广播接收器
     */
    public final void registerNetworkReceiver() {
        // 防止重复注册
        if (networkReceiver == null) {
            // Listens for CONNECTIVITY_ACTION broadcasts; the null check keeps a second call from
            // registering again.
            networkReceiver = new NetworkReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, intentFilter);
        }
    }

    public final void showDownloadFailedTip() {
        PopupWindow downloadFailedTipPopWindow = new DownloadFailedTipPopWindow(this);
        // 110 dp is converted to pixels, so the popup's offset matches across screen densities.
        int yoffset = DisplayUtil.dip2px(this, 110.0F);
        downloadFailedTipPopWindow.showAtLocation(binding.rootLayout, 88, 0, yoffset);
    }

    /**
     * 显示下载成功后的提示弹窗
     */
    public final void showDownloadTip(String filePath) {
        // The file path is set before show, so the tip can refer to the downloaded file.
        PopupWindow downloadTipPopupWindow = new DownloadTipPopWindow(MainActivity.this);
        int yoffset = DisplayUtil.dip2px(MainActivity.this, 110.0F);
        ((DownloadTipPopWindow) downloadTipPopupWindow).setFilePath(filePath);
        downloadTipPopupWindow.showAtLocation(binding.rootLayout, 88, 0, yoffset);
    }

    /**
     * 尝试显示获取通知权限的dialog
     */
    public final void tryShowNotificationPmnDialog() {
        // 已经显示过通知权限弹窗时，不再显示
        if (MemoryCache.isShownNotificationDialog) {
            return;
        }
        // Skipped while any dialog is open, on this activity or on the analyze, template or
        // mobiDriver fragment.
        if (isAnyDialogShowing()
                || (analyzeFragment != null && analyzeFragment.isHaveDialogShowing())
                || (templateFragment != null && templateFragment.isHaveDialogShowing())
                || (mobiDriverFragment != null && mobiDriverFragment.isHaveDialogShowing())
                || (notificationPmnDialog != null && notificationPmnDialog.isShowing())) {
            // 页面已经显示了dialog，不再显示通知权限dialog
            return;
        }

        // Below API 33 the check uses NotificationManager.areNotificationsEnabled, which needs API
        // 24, so older devices return early.
        if (Build.VERSION.SDK_INT < 33) {
            // Android12或更早的版本要检测通知权限是否开启
            if (Build.VERSION.SDK_INT < 24) {
                // 只支持Android7及以上的手机
                return;
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            boolean isAreNotificationsEnabled = notificationManager.areNotificationsEnabled();
            // 判断通知权限，已开启的不再显示对话框
            if (isAreNotificationsEnabled) {
                return;
            }
        } else {
            // 检查通知权限是否已开启
            int checkNotificationResult = ContextCompat.checkSelfPermission(AppModule.provideAppContext(), Manifest.permission.POST_NOTIFICATIONS);
            if (checkNotificationResult == PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An existing instance is reused; a new one nulls the field on dismiss and calls
        // requestNotificationPermission from its listener.
        if (notificationPmnDialog == null) {
            notificationPmnDialog = new NotificationPmnDialog(this);
            notificationPmnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notificationPmnDialog = null;
                }
            });
            notificationPmnDialog.setListener(this::requestNotificationPermission);
        }
        // The flag is set before show, so later tab switches do not try again.
        MemoryCache.isShownNotificationDialog = true;
        notificationPmnDialog.show();
    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On Android R and later the all-files-access screen returns here. Only
        // Environment.isExternalStorageManager() decides the result; resultCode is not read.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫描权限的申请
        if (requestCode == PERMISSION_EXTERNAL_SCAN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                homeFragment.loadData();
                homeFragment.checkCameraPmnRequestOrJump();
                StatsUtil.onAllowFileAccess();
            }
        }
        // 处理读写权限的申请
        if (requestCode == PERMISSION_EXTERNAL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Same follow-up as the runtime grant of PERMISSION_EXTERNAL in
            // onRequestPermissionsResult.
            if (Environment.isExternalStorageManager()) {
                homeFragment.loadData();
                analyzeFragment.doAfterPmnGranted();
                checkReadWritePermission();
                StatsUtil.onAllowFileAccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        if (requestCode == 0x0111) {
            if (grantResults.length > 0) {
                String pmn = permissions[0];
                if (pmn.equals(android.Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    } else {

                    }
                }
            }
        } else if (requestCode == PERMISSION_EXTERNAL_SCAN) {
            // 处理扫描权限的申请
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Matches the onActivityResult handling of PERMISSION_EXTERNAL_SCAN, for devices
                // that use the runtime permission.
                homeFragment.loadData();
                homeFragment.checkCameraPmnRequestOrJump();
                StatsUtil.onAllowFileAccess();
            }
        } else if (requestCode == PERMISSION_EXTERNAL) {
            // 读写权限的回调
            if (grantResults.length > 0) {
                // Only a result whose first permission is WRITE_EXTERNAL_STORAGE is handled.
                String pmn = permissions[0];
                if (pmn.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        homeFragment.loadData();
                        analyzeFragment.doAfterPmnGranted();
                        checkReadWritePermission();
                        StatsUtil.onAllowFileAccess();
                    } else {
                        // When the denial is followed by a false from PermissionUtils.isPermission
                        // with its last argument false, a dialog the user cannot cancel points
                        // them to the app's settings page.
                        if (!PermissionUtils.isPermission(PERMISSION_EXTERNAL, this, false)) {
                            AlertDialog.Builder dialog
                                    = new AlertDialog.Builder(MainActivity.this);
                            dialog.setCancelable(false);
                            dialog.setTitle("Attention");
                            dialog.setMessage("Please Open STORAGE Permission to continue use this app.");
                            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The static HomeFragment.isNeedReloadData flag is set before
                                    // leaving for settings.
                                    HomeFragment.isNeedReloadData = true;
                                    // 跳转到应用详情设置页
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.prilaria.pdf.filereader"));
                                    startActivity(intent);
                                }
                            });
                            AlertDialog dialog1 = dialog.create();
                            dialog1.show();
                        }
                    }
                }
            }
        }
        // super receives every result, including the codes handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onShowReadWritePmnDialog() {
        // 展示申请读写文件权限的dialog
        showWritePmnDialog();
    }

    /**
     * 切换到阅读Tab
     */
    public final void switchToReadingTab() {
        // -1 means mobiDriverFragment is not in the list, so nothing changes.
        int index = findReadingTabIndex();
        if (index < 0) {
            return;
        }
        // Uses the default setCurrentItem, so the switch is animated, unlike the other tab
        // switches here.
        this.binding.vpMain.setCurrentItem(index);
    }

    /**
     * 关闭用户授读写文件权限的对话框
     */
    public void dismissReadWritePmnDialog() {
        // A dialog that is no longer showing only has its reference dropped. Dismissing one that
        // is showing fires its dismiss listener, which sets the field to null and runs
        // writePmnDialogListener.onNext.
        if (writePmnDialog == null) {
            return;
        }
        if (!writePmnDialog.isShowing()) {
            writePmnDialog = null;
            return;
        }
        writePmnDialog.dismiss();
    }

    /**
     * 关闭模板下载的加载框
     */
    public void dismissTemplateDownloadLoading() {
        // templateFragment must be set, so this only works after initView.
        this.templateFragment.dismissLoading();
    }

    /**
     * 显示模板下载的加载框
     */
    public void showTemplateDownloadLoading() {
        this.templateFragment.showLoading();
    }

    /**
     * 是否已经获取了读写文件权限
     */
    public final void checkReadWritePermission() {
        // 获取读写文件的权限
        boolean isHaveWritePmn = PermissionUtils.isHaveReadWritePermission(MainActivity.this);
    }

    /**
     * EventBus delivers this on the main thread because of ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToUploadEvent(ToUploadEvent event) {
        // 切换到阅读Tab
        switchToReadingTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadResultEvent(DownloadResultEvent downloadResultEvent) {
        // Success shows a tip with the local storage path; failure shows a tip with no path.
        if (downloadResultEvent.isSuccess) {
            showDownloadTip(downloadResultEvent.localStoragePath);
        } else {
            showDownloadFailedTip();
        }
    }
}
