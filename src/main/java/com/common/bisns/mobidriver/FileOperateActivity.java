/*
 * Hosts two record pages, download and upload, in a ViewPager with a tab strip above it. onCreate
 * reads channelType and the start index from the extras that startActivity writes. It then sets up
 * PSDManager with the stored token when there is one, and builds the fragments and the navigator
 * in that order, because the navigator reads the pager's current item. channelType 1 and 3 each
 * pick a different pair of fragment classes. Any other value leaves the pager without pages, while
 * the tab strip still shows both titles.
 */
package com.common.bisns.mobidriver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.base.BaseActivity;
import com.common.bisns.mobidriver.adapters.CommonFragmentAdapter;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.utils.PreferencesUtil;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.kernel.ui.StatusBarUtil;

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

/**
 * 文件操作记录
 */
public class FileOperateActivity extends BaseActivity {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * Tab titles follow the order of fragments: index 0 is the download page and 1 is the upload
     * page.
     */
    public final static String[] tabTitles = {"Download", "Upload"};
    public CommonFragmentAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the intent. It is -1 when the extra is absent, which matches neither branch in
     * initFragments.
     */
    public int channelType;

    /**
     * Page shown first; it defaults to 0.
     */
    public int index;

    @Override
    public String getPageName() {
        return "file_operate";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.novel_page_bg), 0);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.iv_back).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        channelType = getIntent().getIntExtra("channelType", -1);
        index = getIntent().getIntExtra("index", 0);
        initData();
        initFragments();
        initNavigator();
    }

    private void initFragments() {
        if (channelType == 1) {
            // Each fragment gets channelType through its arguments Bundle.
            FileDownloadFragment downloadFragment = FileDownloadFragment.getInstance(channelType);
            fragments.add(downloadFragment);
            FileUploadFragment uploadFragment = FileUploadFragment.getInstance(channelType);
            fragments.add(uploadFragment);
        } else if (channelType == 3) {
            FileCloudDownloadFragment downloadFragment = FileCloudDownloadFragment.getInstance(channelType);
            fragments.add(downloadFragment);
            FileCloudUploadFragment uploadFragment = FileCloudUploadFragment.getInstance(channelType);
            fragments.add(uploadFragment);
        }
        pagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps the index to the page range. For example, index 5 with two pages shows
        // the second page.
        viewPager.setCurrentItem(index);
    }

    private void initData() {
        // DOMAIN_ID is passed as the operator id. An empty token skips the PSDManager setup
        // entirely.
        String operatorId = PreferencesUtil.getString(this, PreferencesUtil.DOMAIN_ID);

        String token = PreferencesUtil.getString(this, PreferencesUtil.ACCESS_TOKEN);

        if (TextUtils.isEmpty(token)) {
            return;
        }

        PSDManager.getInstance().initPrivatePSD(this, token, operatorId);
    }


    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from tabTitles, not from fragments, so the strip always has two
                // tabs.
                return getTabTitles().length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(Color.parseColor("#367BFE"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ABAEB4"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#181818"));
                colorTransitionPagerTitleView.setText(getTabTitles()[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title switches the pager. The indicator follows through the
                        // binding made below.
                        getViewPager(FileOperateActivity.this).setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // bind forwards page scrolls and selections from the pager to the indicator. The explicit
        // onPageSelected then syncs the tab with the start page, which was set before the binding
        // existed.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        magicIndicator.onPageSelected(viewPager.getCurrentItem());

    }

    public static ViewPager getViewPager(FileOperateActivity activity) {
        return activity.viewPager;
    }

    public static String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * Writes the extras that onCreate reads. index chooses the first page shown: 0 for download, 1
     * for upload.
     */
    public static void startActivity(Context context, int channelType, int index) {
        Intent intent = new Intent(context, FileOperateActivity.class);
        intent.putExtra("channelType", channelType);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_operator;
    }
}
