/*
 * Shows a two-page pager, novel list then video list, under a tab indicator, plus a search entry
 * and an upload button. onViewCreated builds the pages first, then binds the indicator to the
 * pager, then attaches the listeners, and then registers the activity-result launcher. The
 * fragment keeps shared state that later callbacks read: the selected page picks the search type,
 * the login flag from LoginEvent picks which upload dialog opens, and uploadPrivate records the
 * dialog choice. That choice is read when the launched screen returns and decides which local-file
 * chooser starts.
 */
package com.common.bisns.mobidriver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.base.BaseFragment;
import com.common.bisns.mobidriver.adapters.CommonFragmentAdapter;
import com.common.bisns.mobidriver.dialog.UploadDialog;
import com.common.bisns.mobidriver.dialog.UploadUnloginDialog;
import com.common.bisns.mobidriver.event.LoginEvent;
import com.common.bisns.novel.local.novel.NetNovelListFragment;
import com.common.bisns.novel.remote.search.hot.NovelSearchActivity;
import com.common.utils.PermissionUtils;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudFragment extends BaseFragment {

    /**
     * Tab labels are matched to pages by index, so their order must follow the order of pages
     * added in initPages: index 0 is the novel list and index 1 is the video list.
     */
    private static final String[] TAB_TITLES = new String[]{
            "Novel",
            "Video"
    };
    /**
     * Rebuilt by initPages, which clears it first so a recreated view does not append a second set
     * of pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private CommonFragmentAdapter adapter;
    private TextView searchView;
    private ImageView uploadButton;
    private Activity hostActivity;

    /**
     * Index of the selected pager page; only onPageSelected changes it, and it starts at 0, the
     * pager's first page.
     */
    private int currentPage;
    /**
     * Last value reported by LoginEvent. It stays false until an event arrives while this fragment
     * is registered.
     */
    private boolean loggedIn;

    /**
     * Carries the user's upload destination across to the activity-result callback, which runs
     * later and has no other way to know which chooser to open.
     */
    private boolean uploadPrivate = false;

    /**
     * Passed to PermissionUtils on each upload choice; assigned in onViewCreated and set back to
     * null in onDestroyView.
     */
    private ActivityResultLauncher<Intent> fileResultLauncher;

    @Override
    public String getPageName() {
        return "cloud";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise ClassCastException is
        // thrown here; the stored activity is later used for intents, dialogs and the navigator.
        hostActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout parameters on the root element of the layout
        // file are not applied from a container.
        View rootView = inflater.inflate(R.layout.fragment_cloud, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated, so the subscription lasts exactly as long as
        // the view; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this);

        fileResultLauncher = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Delivered on the main thread; because the subscription is not sticky, a login event
        // posted before registration is never seen here.
        loggedIn = event.isLogin;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indicator = view.findViewById(R.id.indicator_cloud);
        viewPager = view.findViewById(R.id.vp_cloud);
        searchView = view.findViewById(R.id.layout_search);
        uploadButton = view.findViewById(R.id.iv_upload);
        EventBus.getDefault().register(this);

        // Pages must be set on the pager before initIndicator binds the indicator to it and before
        // bindListeners adds a page-change listener to it.
        initPages();
        initIndicator();
        bindListeners();

        // The callback looks at neither the result code nor the data: whenever the launched screen
        // returns, it opens the private or cloud chooser according to uploadPrivate.
        fileResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (uploadPrivate) {
                    startActivity(new Intent(hostActivity, ChooseLocalFiles2PrivateActivity.class));
                } else {
                    startActivity(new Intent(hostActivity, ChooseLocalFiles2CloudActivity.class));
                }
            }
        });
    }


    private void initPages() {
        fragments.clear();
        fragments.add(new NetNovelListFragment());
        fragments.add(new CloudVideoListFragment());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        adapter = new CommonFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(hostActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles array, so TAB_TITLES and the fragments list
                // must stay the same length.
                return TAB_TITLES.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is sized to the title content rather than to the whole tab width.
                int mode = LinePagerIndicator.MODE_WRAP_CONTENT;
                indicator.setMode(mode);
                indicator.setColors(Color.parseColor("#367BFE"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(Color.parseColor("#ABAEB4"));
                pagerTitleView.setSelectedColor(Color.parseColor("#181818"));
                pagerTitleView.setText(TAB_TITLES[index]);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the bind call below carries pager
                        // movement back to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator so the underline
        // and title colors follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void bindListeners() {
        searchView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Worked: with page 0, the novel list, selected the search type is 1; with page 1,
                // the video list, it is 2. Any other index would also give 2.
                int searchType = currentPage == 0 ? 1 : 2;
                NovelSearchActivity.startSearchActivity(getActivity(), searchType);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        uploadButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Every tap goes through showUploadDialog, which reads loggedIn at that moment.
                showUploadDialog();
            }
        });
    }

    private void showUploadDialog() {
        // The login flag decides whether the user gets both the cloud and private choices or only
        // the cloud choice.
        if (loggedIn) {
            UploadDialog dialog = new UploadDialog(hostActivity);
            dialog.setOnClickListener(new UploadDialog.onBtnClickListener() {
                @Override
                public void chooseCloud(UploadDialog dialog) {
                    // Set before the permission request so that, if the launcher path is taken,
                    // its callback later opens the cloud chooser.
                    uploadPrivate = false;
                    PermissionUtils.requestAllFilesAccessPermission(hostActivity, CloudFragment.this, fileResultLauncher, new PermissionUtils.IPermissionCallback() {
                        @Override
                        public void requestPermission() {
                            // On this path the callback starts the cloud chooser itself, without
                            // going through fileResultLauncher.
                            startActivity(new Intent(hostActivity, ChooseLocalFiles2CloudActivity.class));
                        }
                    });
                }

                @Override
                public void choosePrivate(UploadDialog dialog) {
                    // Set before the request so the launcher callback opens the private chooser
                    // instead of the cloud one.
                    uploadPrivate = true;
                    PermissionUtils.requestAllFilesAccessPermission(hostActivity, CloudFragment.this, fileResultLauncher, new PermissionUtils.IPermissionCallback() {
                        @Override
                        public void requestPermission() {
                            startActivity(new Intent(hostActivity, ChooseLocalFiles2PrivateActivity.class));
                        }
                    });
                }
            });
            dialog.show();
        } else {
            // The dialog for users who are not logged in offers only the cloud choice, so from
            // here uploadPrivate is always reset to false.
            UploadUnloginDialog dialog = new UploadUnloginDialog(hostActivity);
            dialog.setOnClickListener(new UploadUnloginDialog.onBtnClickListener() {
                @Override
                public void chooseCloud(UploadUnloginDialog dialog) {
                    uploadPrivate = false;
                    PermissionUtils.requestAllFilesAccessPermission(hostActivity, CloudFragment.this, fileResultLauncher, new PermissionUtils.IPermissionCallback() {
                        @Override
                        public void requestPermission() {
                            startActivity(new Intent(hostActivity, ChooseLocalFiles2CloudActivity.class));
                        }
                    });
                }
            });
            dialog.show();
        }
    }
}
