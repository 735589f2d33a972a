/*
 * Shows Pdf, Txt and Video tabs of local files, lets the user tick files in any tab, and hands
 * each ticked file to TransferUtil for upload to cloud storage. On start it either initializes
 * PSDManager from an access token saved in preferences or asks MobiDriverViewModel for the PSD
 * config. That LiveData result initializes PSDManager and saves the token, domain id and drive id.
 * The upload button gathers the selected items across every tab's adapter and clears any earlier
 * DBUtil record for each path before uploading it. It then opens FileOperateActivity and closes
 * this screen.
 */
package com.common.bisns.mobidriver;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.mobidriver.adapters.ChooseLocalFile2CloudFragmentAdapter;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.bisns.mobidriver.filetask.TransferUtil;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.PSDInfo;
import com.common.stats.StatsUtil;
import com.common.utils.PreferencesUtil;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.jetbrains.annotations.NotNull;

/**
 * 待上传到云空间的文档列表
 */
public class ChooseLocalFiles2CloudActivity extends BaseActivity {

    /**
     * Index i labels the page at fragments.get(i), so this order must match the add order in
     * initPager (Pdf, Txt, Video); a mismatch would put the wrong title on a tab.
     */
    public static final String[] TAB_TITLES = {"Pdf", "Txt", "Video"};

    public ImageView closeButton;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public TextView uploadButton;
    public ChooseLocalFile2CloudFragmentAdapter fragmentAdapter;
    /**
     * Filled only by initPager, in tab order; both the pager adapter and collectSelectedItems read
     * it.
     */
    public List<BaseChooseLocalFileReader2CloudFragment> fragments;
    public MobiDriverViewModel viewModel;

    public ChooseLocalFiles2CloudActivity() {
        fragments = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_cloud_local_files;
    }

    @Override
    public String getPageName() {
        return "choose_local_files_to_cloud";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.novel_page_bg), 0);
        super.onCreate(savedInstanceState);
        closeButton = findViewById(R.id.iv_close_choose);
        indicator = findViewById(R.id.indicator_choose_files);
        viewPager = findViewById(R.id.vp_choose_files);
        uploadButton = findViewById(R.id.tv_files_upload);
        // initViewModel must run before initData, because the no-token branch of initData calls
        // viewModel, and the observer must already be registered to receive that request's result.
        initViewModel();
        initData();
        // initPager creates the pages before initIndicator binds the indicator to the same pager.
        initPager();
        initIndicator();
        initListener();
    }

    private void initData() {
        // handleCloudPsdResult stores these values after a successful config fetch, so a later
        // launch takes the first branch and skips the request.
        String domainId = PreferencesUtil.getString(this, PreferencesUtil.CLOUD_DOMAIN_ID);
        String clusterAccessToken = PreferencesUtil.getString(this, PreferencesUtil.CLOUD_ACCESS_TOKEN);
        // An empty or missing token sends the request below, and PSDManager is then set up in
        // handleCloudPsdResult once the reply arrives.
        if (!TextUtils.isEmpty(clusterAccessToken)) {
            PSDManager.getInstance().initCloudPSD(this, clusterAccessToken, domainId);
        } else {
            // 获取PSD配置信息
            viewModel.getCloudPSDInfo("public");
        }
    }

    private void initListener() {
        closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        uploadButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 统计上传点击事件
                StatsUtil.onCloudUploadClick();
                // 获取选中的item，如果为空，弹出提示
                int selectedSize = collectSelectedItems().size();
                // Nothing is selected in any tab, so show a hint and stay on this screen without
                // uploading.
                if (selectedSize == 0) {
                    ToastUtil.showToast(ChooseLocalFiles2CloudActivity.this, "Select the files to upload");
                    return;
                }
                // The items come in tab order, all Pdf first, then Txt, then Video, and each is
                // rebuilt as a File from its path before being uploaded.
                List<FileItem> selectedList = collectSelectedItems();
                for (int i = 0; i < selectedList.size(); i++) {
                    String filePath = selectedList.get(i).file.getPath();
                    File file = new File(filePath);
                    uploadToCloud(file);
                }
                // Runs once every selected file has been passed to uploadToCloud; it opens
                // FileOperateActivity with arguments 3 and 1, then closes this chooser.
                FileOperateActivity.startActivity(ChooseLocalFiles2CloudActivity.this, 3, 1);
                finish();
            }
        });
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                // The factory ignores modelClass and always builds a MobiDriverViewModel with no
                // arguments. ViewModelProvider calls it only when this activity's store has no
                // instance yet, so a recreated activity reuses the existing one.
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);
        // Registered as a lifecycle observer so the view model receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(viewModel);
        // Bound to this activity's lifecycle, so the handler runs only while the activity is at
        // least started; it receives the reply to getCloudPSDInfo from initData.
        viewModel.getCloudPSDLiveData().observe(this, resultCallback -> handleCloudPsdResult(resultCallback));
    }

    private void handleCloudPsdResult(LoadResultCallback resultCallback) {
        // Code 2 shows the server-error text, 3 shows the no-network text and 1 applies the
        // config; any other code is ignored.
        switch (resultCallback.getResultCode()) {
            case 2:
                ToastUtil.showToast(ChooseLocalFiles2CloudActivity.this, AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                break;
            case 3:
                ToastUtil.showToast(ChooseLocalFiles2CloudActivity.this, AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                break;
            case 1:
                // 获取成功，初始化PSD管理器
                PSDInfo psdInfo = (PSDInfo) resultCallback.getData();
                // A success that carries no PSDInfo changes nothing, leaving PSDManager
                // uninitialized and no drive id saved.
                if (psdInfo != null) {
                    PSDManager.getInstance().initCloudPSD(this, psdInfo.getAccess_token(), psdInfo.getDomain_id());
                    // 后续上传需要持有以上信息
                    PreferencesUtil.putString(this, PreferencesUtil.CLOUD_DRIVE_ID, psdInfo.getDefault_drive_id());
                    // Saving the token makes the next initData take the stored-token branch;
                    // uploadToCloud reads the saved drive id back.
                    PreferencesUtil.putString(this, PreferencesUtil.CLOUD_ACCESS_TOKEN, psdInfo.getAccess_token());
                    PreferencesUtil.putString(this, PreferencesUtil.CLOUD_DOMAIN_ID, psdInfo.getDomain_id());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scans every fragment's adapter data in tab order and keeps the items whose isSelected flag
     * is set. For example, Pdf [a selected, b] and Txt [c selected] give [a, c]; with no selection
     * the result is an empty list.
     */
    public final List<FileItem> collectSelectedItems() {
        List<FileItem> list = new ArrayList<>();
        List<FileItem> currentFileItems;
        FileItem fileItem;
        for (int i = 0; i < fragments.size(); i++) {
            currentFileItems = fragments.get(i).getQuickAdapter().getData();
            for (int j = 0; j < currentFileItems.size(); j++) {
                fileItem = currentFileItems.get(j);
                if (fileItem.isSelected) {
                    list.add(fileItem);
                }
            }
        }
        return list;
    }

    public final void initPager() {
        fragments.add(new ChooseLocalFilePdfReader2CloudFragment());
        fragments.add(new ChooseLocalFileTxtReader2CloudFragment());
        fragments.add(new ChooseLocalFileVideoReader2CloudFragment());
        fragmentAdapter = new ChooseLocalFile2CloudFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count (3) keeps every page alive once created, so selections
        // on tabs the user has swiped away from stay in their adapters for collectSelectedItems.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from TAB_TITLES, not from fragments; both hold three
                // entries.
                return TAB_TITLES.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline spans the width of the title text and uses a single fixed color.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#367BFE"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTitleView = new ColorTransitionPagerTitleView(context);
                colorTitleView.setNormalColor(Color.parseColor("#ABAEB4"));
                colorTitleView.setSelectedColor(Color.parseColor("#181818"));
                colorTitleView.setText(TAB_TITLES[index]);
                colorTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the same position in TAB_TITLES and in the pager, so tapping a
                        // title jumps to the matching page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator's selected title and underline in step with pager swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public final void uploadToCloud(File file) {
        // 选择文件到云空间内时，先清空数据库中一样的记录，再上传
        if (null != DBUtil.getUploadInfo(file.getPath())) {
            DBUtil.deleteUploadInfo(file.getPath());
        }
        // Uploads into "root" under the drive id saved by handleCloudPsdResult, with 3 as the last
        // argument.
        TransferUtil.uploadToCloudPsd(this,
                PreferencesUtil.getString(this, PreferencesUtil.CLOUD_DRIVE_ID),
                file,
                "root",
                3);
    }
}
