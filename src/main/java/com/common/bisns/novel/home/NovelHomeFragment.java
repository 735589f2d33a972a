/*
 * Hosts three pages (cloud files, downloaded files and uploads) in a ViewPager under a custom tab
 * strip, with a sort button for the cloud page. onViewCreated builds or reuses the page fragments,
 * then links the strip and the pager so a tab tap moves the pager and pager motion moves the
 * strip. The chosen sort key and order live in this fragment: the sort window opens from them, and
 * a new choice is stored here and pushed to the cloud page, which then refreshes. The order of
 * fragmentList must match the indexes in NovelTab.
 */
package com.common.bisns.novel.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.bisns.doc.DocListActivity;
import com.common.bisns.main.BaseMainFragment;
import com.common.bisns.novel.local.novel.LocalNovelListFragment;
import com.common.bisns.novel.remote.cloud.CloudFilesFragment;
import com.common.bisns.novel.upload.UploadFragment;
import com.common.utils.AppConfigHelper;
import com.common.utils.ViewHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * home fragment for novel list
 */
public class NovelHomeFragment extends BaseMainFragment {
    public CloudFilesFragment cloudFragment;
    public LocalNovelListFragment localFragment;
    public UploadFragment uploadFragment;
    public MagicIndicator magicIndicator;
    public ImageView sortButton;
    public ViewPager viewPager;

    /**
     * Pages in pager order: cloud, downloaded, upload, matching NovelTab indexes 0, 1 and 2. Both
     * the tab strip and the pager adapter take their counts from this list, so it stays empty
     * after onDestroyView until initFragments runs again.
     */
    public final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Current cloud sort, starting as time with order -1. The sort window opens from these values,
     * and they change only when a new choice differs from them.
     */
    public String sortName = "time";
    public int sortOrder = -1;

    /**
     * Pages already held by the child fragment manager are reused, and missing ones are built new.
     * The list is cleared first so repeated calls never leave duplicate pages.
     */
    private void initFragments() {
        cloudFragment = null;
        localFragment = null;
        uploadFragment = null;
        // After a restore the child manager may already hold pages. Keeping those makes the fields
        // point at the instances the pager actually shows, instead of new copies that never
        // attach.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof CloudFilesFragment) {
                cloudFragment = (CloudFilesFragment) f;
            } else if (f instanceof LocalNovelListFragment) {
                localFragment = (LocalNovelListFragment) f;
            } else if (f instanceof UploadFragment) {
                uploadFragment = (UploadFragment) f;
            }
        }
        if (cloudFragment == null) {
            cloudFragment = new CloudFilesFragment();
        }
        if (localFragment == null) {
            localFragment = new LocalNovelListFragment();
        }
        if (uploadFragment == null) {
            uploadFragment = new UploadFragment();
        }

        fragmentList.clear();
        fragmentList.add(cloudFragment);
        fragmentList.add(localFragment);
        fragmentList.add(uploadFragment);
    }

    /**
     * Tells whether a back press should be handled inside this screen. It is false before the view
     * exists and on the downloaded and upload tabs; on the cloud tab the cloud page decides.
     */
    public boolean canGoBack() {
        if (viewPager == null) {
            return false;
        }
        if (viewPager.getCurrentItem() == NovelTab.MY_FILE.getIndex()) {
            return false;
        }
        if (viewPager.getCurrentItem() == NovelTab.CLOUD.getIndex()) {
            return cloudFragment.canGoBack();
        }
        return false;
    }

    @Override
    public String getPageName() {
        return "main_novel";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater fInflater = LayoutInflater.from(getContext());
        // The root is not attached to the container here, because the fragment system adds the
        // returned view itself.
        View root = fInflater.inflate(R.layout.fragment_main_novel, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here pairs with initFragments in onViewCreated, so a rebuilt view starts from
        // an empty list.
        fragmentList.clear();
    }

    @Override
    public void onFragmentResume(boolean isVisibleToUser, boolean isFirstResume) {
        super.onFragmentResume(isVisibleToUser, isFirstResume);
        // When visible, the network guide check runs unless the configured default tab is "NO" in
        // any letter case; when not visible, it runs with no further condition.
        if (isVisibleToUser) {
            if (!"NO".equalsIgnoreCase(AppConfigHelper.getInstance().getDefTab())) {
                checkToShowNetGuide();
            }
        } else {
            checkToShowNetGuide();
        }
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        setStatusBar();

        // This must run before the navigator and pager adapters are set, since both read their
        // counts from fragmentList.
        initFragments();

        ImageView appCompatImageView = root.findViewById(R.id.siv_game);
        ViewHelper.processGameEntryView(getActivity(), appCompatImageView, getPageName());
        ImageView uploadView = root.findViewById(R.id.iv_upload);
        uploadView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DocListActivity.startCurActivity(getActivity(), 59);
            }
        });

        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.vp_novel);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, tabs keep their own widths instead of sharing the strip's width
        // evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(AppModule.provideAppContext().getResources().getColor(com.soldaren.admodule.R.color.blue_common));
                indicator.setMode(2);
                indicator.setLineHeight(DisplayUtil.dip2px(context, 3.0F));
                indicator.setLineWidth(DisplayUtil.dip2px(context, 32.0F));
                indicator.setRoundRadius(DisplayUtil.dip2px(context, 2.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.novel_tab);
                // Each title view captures its own index, so a tap moves the pager to that page.
                titleView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                TextView tabTitle = titleView.findViewById(R.id.tv_novel_tab);
                // Titles come from NovelTab by matching index; an index outside 0 to 2 keeps the
                // layout's own text.
                if (index == NovelTab.CLOUD.getIndex()) {
                    tabTitle.setText(NovelTab.CLOUD.getName());
                } else if (index == NovelTab.MY_FILE.getIndex()) {
                    tabTitle.setText(NovelTab.MY_FILE.getName());
                } else if (index == NovelTab.UPLOAD.getIndex()) {
                    tabTitle.setText(NovelTab.UPLOAD.getName());
                }
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        tabTitle.setTextColor(AppModule.provideAppContext().getResources().getColor(R.color.text_black));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tabTitle.setTextColor(AppModule.provideAppContext().getResources().getColor(R.color.black_30));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });
        // Passes pager motion on to the tab strip so the line indicator follows swipes, and shows
        // the sort button only on the cloud page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                if (position == NovelTab.CLOUD.getIndex()) {
                    sortButton.setVisibility(View.VISIBLE);
                } else {
                    sortButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // With three pages, a limit of 2 keeps every page alive once it is built, so switching
        // tabs rebuilds none of them.
        viewPager.setOffscreenPageLimit(2);

        // The field is set here, after the page listener is registered; that listener reads it
        // only when a page is selected.
        sortButton = root.findViewById(R.id.iv_sort);
        sortButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The window opens only on the cloud page, seeded with the stored key and order.
                if (viewPager.getCurrentItem() == NovelTab.CLOUD.getIndex()) {
                    DriveSortMenusPop sortPop = new DriveSortMenusPop(getActivity(), sortName, sortOrder);
                    sortPop.setListener(new DriveSortMenusPop.MenuListener() {
                        @Override
                        public void onMenuItemClick(String sName, int order) {
                            // A choice equal to the stored pair is dropped. Otherwise it is stored
                            // and sent to the cloud page before refreshAuto. Example: with
                            // ("time", -1) stored, a Size tap gives ("size", 1), which is stored
                            // and applied.
                            if (TextUtils.equals(sName, sortName) && sortOrder == order) {
                                return;
                            } else {
                                sortName = sName;
                                sortOrder = order;
                            }
                            if (cloudFragment != null) {
                                cloudFragment.setSortName(sName);
                                cloudFragment.setSortOrder(order);
                                cloudFragment.refreshAuto();
                            }
                        }
                    });
                    // The window appears below the sort icon.
                    sortPop.showAsDropDown(sortButton);
                }
            }
        });
    }

    /**
     * Switches to the upload tab; a call made before the view exists does nothing.
     */
    public void toUploadTab() {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(NovelTab.UPLOAD.getIndex());
    }
}
