/*
 * A bottom-anchored dialog that shows five tabbed file lists (a combined list plus four file
 * types) in a ViewPager, lets the user create a folder in the current typed tab, and passes on the
 * file a list picks. onCreateView inflates the layout and stores rootView. onViewCreated then
 * wires the close and create-folder buttons and builds the pages before the tab indicator that
 * binds to them. onActivityCreated sizes the window once rootView exists, and a pick from any page
 * flows through notifySelected to the optional selectListener before the dialog closes.
 */
package com.common.bisns.mobidriver;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.bisns.mobidriver.adapters.CommonFragmentAdapter;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyPsdFilesDialogFragment extends DialogFragment {
    /**
     * Order must match fileTypes in setupPages, since index i in both refers to the same pager
     * page; the indicator's tab count is this array's length.
     */
    public static final String[] tabTitles = {"All", "Document", "Video", "Image", "Audio"};
    public View rootView;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * Filled once in setupPages, so a list index equals a ViewPager position, which the
     * create-folder handler relies on.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public CommonFragmentAdapter adapter;
    public ISelectListener selectListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        view.findViewById(R.id.iv_psd_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MyPsdFilesDialogFragment.this.dismiss();
            }
        });
        view.findViewById(R.id.tv_create_folder).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int tabIndex = viewPager.getCurrentItem();
                // Page 0 is the combined list built with an empty type, so folder creation is
                // refused there. Other pages are cast to ChoosePsdListFragment, which holds
                // because setupPages adds only that type.
                if (tabIndex == 0) {
                    ToastUtil.showToast("Cannot create folder in ALL");
                } else {
                    ChoosePsdListFragment fragment = (ChoosePsdListFragment) fragments.get(tabIndex);
                    fragment.showCreateFolderDialog();
                }
            }
        });
        // Pages must exist first so the ViewPager already has its adapter when setupIndicator
        // binds the indicator to it.
        setupPages();
        setupIndicator();
    }

    private void setupPages() {
        List<String> fileTypes = Arrays.asList("", "document", "video", "image", "audio");
        // The fixed count 5 matches the five entries of fileTypes and tabTitles, so adding a tab
        // means changing all three together.
        for (int i = 0; i < 5; i++) {
            // The flag is true only for the first page: i=0 gives (true, "") and i=2 gives (false,
            // "video").
            ChoosePsdListFragment listFragment = ChoosePsdListFragment.getInstance(i == 0, fileTypes.get(i));
            // Every page reports its pick to notifySelected, so one listener path serves all tabs.
            listFragment.setChooseListener(this::notifySelected);
            fragments.add(listFragment);
        }
        adapter = new CommonFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (5) keeps every page attached while swiping, so
        // fragments.get(tabIndex) reaches a live fragment with its state.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // WRAP_CONTENT makes the underline as wide as the title text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#367BFE"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ABAEB4"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#181818"));
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap moves the pager to that page; the reverse sync, where swiping
                        // updates the indicator, comes from ViewPagerHelper.bind below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Dismisses even when no listener is set, so a pick always closes the dialog.
     */
    public final void notifySelected(String source, String url) {
        if (selectListener != null) {
            selectListener.select(source, url);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is assigned in onCreateView, so the window is styled only after the layout was
        // inflated.
        if (rootView != null) {
            setWindowStyle(getDialog().getWindow());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        enableOutsideCancel(getDialog());
        // Inflated with attachToRoot false because the DialogFragment attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.dialog_fragment_my_psd_files, container, false);
        return rootView;
    }

    public final void enableOutsideCancel(Dialog dialog) {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public void setSelectListener(ISelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the source and url exactly as the chosen list reported them.
     */
    public interface ISelectListener {
        void select(String source, String cloudUrl);
    }

    public void setWindowStyle(Window window) {
        if (null != window && getContext() != null) {
            // The transparent background replaces the default dialog frame so only the layout's
            // own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Bottom sheet style: full width, leaving 84dp free at the top of the screen
            windowParams.height = DisplayUtil.getDisplayPixelSize(getContext()).y - DisplayUtil.dip2px(getContext(), 84);
            windowParams.gravity = Gravity.BOTTOM;
            window.setAttributes(windowParams);
        }
    }

}
