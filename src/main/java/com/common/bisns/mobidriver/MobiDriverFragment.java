/*
 * Hosts two pages, Private and Cloud, in a ViewPager with a MagicIndicator tab strip, plus a
 * record button that opens FileOperateActivity for the current page. On view creation it builds
 * the pages, indicator, listeners and a MobiDriverViewModel, then requests cloud PSD info. A
 * successful result initializes PSDManager and stores the drive id, token and domain id in
 * preferences. The record button's visibility follows the selected page and, for Private, the
 * login state from LoginEvent. Its icon is reset and switches to the unread icon when a
 * pool-thread database check finds an unread upload or download record for that page's channel.
 */
package com.common.bisns.mobidriver;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.common.base.LoadResultCallback;
import com.common.bisns.main.BaseMainFragment;
import com.common.bisns.mobidriver.adapters.CommonFragmentAdapter;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.common.bisns.mobidriver.database.DownloadInfoDbHelper;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.common.bisns.mobidriver.event.LoginEvent;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.PSDInfo;
import com.common.stats.StatsUtil;
import com.common.utils.PreferencesUtil;
import com.common.utils.ThreadPool;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 *   MobiDriver
 */
public class MobiDriverFragment extends BaseMainFragment {
    /**
     * The order sets page indices: index 0 is Private and 1 is Cloud; updateTabVisibility picks
     * its branch by comparing against these exact strings.
     */
    public static final String[] tabTitles = {"Private", "Cloud"};
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public CommonFragmentAdapter pagerAdapter;
    public ImageView seeRecordView;
    public MobiDriverViewModel viewModel;

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Changed only in onPageSelected, so it stays 0 until the user switches page.
     */
    public int currentPage;
    public Activity activity;
    /**
     * Stays false until a LoginEvent arrives, which keeps the button hidden on the Private page.
     */
    public boolean loggedIn;

    @Override
    public String getPageName() {
        return "mobi_driver";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobi_driver, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Emptied so a recreated view's initPagerAdapter does not append a second Private and
        // Cloud pair to the same list.
        fragments.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        boolean isLogin = event.isLogin;
        this.loggedIn = isLogin;
        // Always refreshes with the Private title: the icon is reset, an unread check for channel
        // 0 starts, and the button shows only when logged in.
        updateTabVisibility(tabTitles[0], isLogin);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setStatusBar();
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.vp_mobi_driver);

        seeRecordView = view.findViewById(R.id.see_record);
        seeRecordView.setImageResource(R.drawable.icon_see_none);
        // Hidden until a page selection or login event shows it.
        seeRecordView.setVisibility(View.GONE);

        EventBus.getDefault().register(this);

        initPagerAdapter();
        setupIndicator();
        setupListeners();
        setupViewModel();
        // Uses viewModel, which setupViewModel assigns, so this call has to come after it.
        requestCloudPsdInfo();
    }

    private void requestCloudPsdInfo() {
        viewModel.getCloudPSDInfo("public");
    }

    private void initPagerAdapter() {
        fragments.add(new PrivateFragment());
        fragments.add(new CloudFragment());
        pagerAdapter = new CommonFragmentAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
    }

    private void setupListeners() {
        seeRecordView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Private: jump to Private records
                // Cloud: jump to Cloud records.
                StatsUtil.onUploadAndDownloadListClick();
                // Page 0 opens FileOperateActivity with 1 and page 1 with 3; any other page does
                // nothing.
                if (getCurrentPage()  == 0) {
                    FileOperateActivity.startActivity(getHostActivity(), 1, 0);
                } else if (getCurrentPage() == 1) {
                    FileOperateActivity.startActivity(getHostActivity(), 3, 0);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // On Private the button depends on login; on any other page it is always shown.
                if (position == 0) {
                    refreshTab(getTabTitles()[position], isLoggedIn());
                } else {
                    refreshTab(getTabTitles()[position], true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs on a pool thread via checkUnreadAsync and queries both the upload and the download
     * table with the same arguments; the icon change is posted through mHandler instead of being
     * made on the worker thread.
     */
    public final void checkUnreadRecords(int channelType) {
        UploadFileInfo uploadFileInfo = DownloadInfoDbHelper.getInstance().queryUploadInfoUnread(2, 0, channelType);
        DownloadInfo info = DownloadInfoDbHelper.getInstance().queryDownloadInfoUnread(2, 0, channelType);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only ever switches to the unread icon; the reset to the plain icon happens in
                // updateTabVisibility before this check starts.
                if (uploadFileInfo != null || info != null) {
                    getSeeRecordView().setImageResource(R.drawable.icon_see_record);
                }
            }
        });
    }

    private void setupIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.shape_radius22_transparent);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The radius is half the line height, so the ends are fully rounded; a height of
                // 84 px gives a radius of 42.
                float indicatorSize = context.getResources().getDimension(R.dimen.dp_28);
                indicator.setLineHeight(indicatorSize);
                indicator.setRoundRadius((indicatorSize / 2));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(tabTitles[position]);
                titleView.setTextSize(context.getResources().getDimension(com.chad.library.R.dimen.sp_14));
                titleView.setTextColor(Color.parseColor("#ABAEB4"));
                // The white clip colour is drawn over the part of the title that the black
                // indicator covers.
                titleView.setClipColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip's indicator and selection in step with ViewPager scrolling and page
        // changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void setupViewModel() {
        // The factory returns a new MobiDriverViewModel whatever class is asked for; the provider
        // keeps that instance for this fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);

        getLifecycle().addObserver(viewModel);

        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed and
        // later ones go to the new view.
        viewModel.getCloudPSDLiveData().observe(getViewLifecycleOwner(), this::handleCloudPsdResult);
    }

    /**
     * Code 1 with non-null PSDInfo sets up the cloud session and saves its values; code 2 shows
     * the sever_error string; code 3 shows the no_netWork string. Any other code is ignored.
     */
    private void handleCloudPsdResult(LoadResultCallback callback) {
        switch (callback.getResultCode()) {
            case 1:
                PSDInfo psdInfo = (PSDInfo) callback.getData();
                if (psdInfo != null) {
                    PSDManager.getInstance().initCloudPSD(activity, psdInfo.getAccess_token(), psdInfo.getDomain_id());

                    PreferencesUtil.putString(activity, PreferencesUtil.CLOUD_DRIVE_ID, psdInfo.getDefault_drive_id());
                    PreferencesUtil.putString(activity, PreferencesUtil.CLOUD_ACCESS_TOKEN, psdInfo.getAccess_token());
                    PreferencesUtil.putString(activity, PreferencesUtil.CLOUD_DOMAIN_ID, psdInfo.getDomain_id());
                }
                break;
            case 2:
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                break;
            case 3:
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                break;
        }
    }

    private int getCurrentPage() {
        return currentPage;
    }

    private boolean isLoggedIn() {
        return loggedIn;
    }

    private Activity getHostActivity() {
        return activity;
    }

    private ImageView getSeeRecordView() {
        return seeRecordView;
    }

    private static String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * Forwards to updateTabVisibility unchanged.
     */
    private void refreshTab(String pageTitleName, boolean toDisplay) {
        updateTabVisibility(pageTitleName, toDisplay);
    }

    /**
     * A title matching neither entry does nothing. Cloud always shows the button, while Private
     * shows it only when toDisplay is true. Both first reset the icon and then start the unread
     * check for their channel, 0 or 1.
     */
    public final void updateTabVisibility(String pageTitleName, boolean toDisplay) {

        if (tabTitles[0].equals(pageTitleName)) {
            // Private
            getSeeRecordView().setImageResource(R.drawable.icon_see_none);
            checkUnreadAsync(0);
            if (toDisplay) {
                getSeeRecordView().setVisibility(View.VISIBLE);
            } else {
                getSeeRecordView().setVisibility(View.GONE);
            }
        } else if (tabTitles[1].equals(pageTitleName)) {
            // Cloud
            getSeeRecordView().setVisibility(View.VISIBLE);
            getSeeRecordView().setImageResource(R.drawable.icon_see_none);
            checkUnreadAsync(1);
        }


    }

    /**
     * Sends the database queries to the thread pool; checkUnreadRecords brings the result back
     * through mHandler.
     */
    public final void checkUnreadAsync(int channelType) {
        ThreadPool.getInstance().execute(() -> checkUnreadRecords(channelType));
    }
}
