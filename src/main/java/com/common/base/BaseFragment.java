/*
 * Base fragment that reports a page-show event on each resume and a page-time event with the
 * measured duration on each pause, both under getPageName and with the shared statsParams map. It
 * holds a context reference from onCreate until onDetach. Its main-thread handler and disposable
 * container are emptied in onDestroyView, so queued work and subscriptions do not outlive the
 * view. The two setters size optional placeholder views to the status bar and navigation bar
 * heights, and they need the view to exist.
 */
package com.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.stats.PageTime;
import com.common.stats.StatsUtil;
import com.common.utils.NavigationBarUtil;
import com.prilaria.pdf.filereader.R;
import com.velvirio.kernel.ui.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public abstract class BaseFragment extends BetterLifecycleFragment {

    /**
     * Inside a BaseActivity the host's page name is used, so this fragment's stats are grouped
     * under the activity; otherwise the fully qualified class name is the fallback.
     */
    public String getPageName() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getPageName();
        }
        return this.getClass().getName();
    }

    /**
     * Extra parameters sent with both stats calls; subclasses fill it, and nothing here clears it.
     */
    protected final HashMap<String, Object> statsParams = new HashMap<>();
    public final PageTime pageTime = new PageTime();

    protected Context mContext;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending runnable and message, so nothing posted earlier runs
        // against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        // The same container is kept; clear() disposes current subscriptions but leaves it usable
        // for ones added later.
        compositeDisposable.clear();
    }

    @Override
    public void onFragmentPause() {
        pageTime.onPause();
        super.onFragmentPause();
        StatsUtil.onPageTimeStats(getPageName(), pageTime.getDuration(), statsParams);
    }

    @Override
    public void onFragmentResume(boolean async, boolean isFirstResume) {
        pageTime.onResume();
        super.onFragmentResume(async, isFirstResume);
        StatsUtil.onPageShow(getPageName(), statsParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置 StatusBar 的高度
     */
    public void setStatusBar() {
        // Returns quietly before the view exists or when the layout has no view_place_holder;
        // otherwise it makes the placeholder visible and sets its layout height to the status bar
        // height.
        if (getView() == null) return;

        view_place_holder = getView().findViewById(R.id.view_place_holder);
        if (view_place_holder == null) return;
        view_place_holder.setVisibility(View.VISIBLE);
        view_place_holder.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
    }

    protected View view_place_holder;

    public void setNavigationBar() {
        if (getActivity() == null) return;
        if (getView() == null) return;

        View view_navigation_holder = getView().findViewById(R.id.view_navigation_holder);
        if (view_navigation_holder == null) return;
        // Without a navigation bar the holder is GONE so it takes no space; with one it is shown
        // at the bar's height.
        if (NavigationBarUtil.checkDeviceHasNavigationBar(getActivity())) {
            view_navigation_holder.setVisibility(View.VISIBLE);
            view_navigation_holder.getLayoutParams().height = NavigationBarUtil.getNavigationBarHeight(getActivity());
        } else {
            view_navigation_holder.setVisibility(View.GONE);
        }
    }

}
