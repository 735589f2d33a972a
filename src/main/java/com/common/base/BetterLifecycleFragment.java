package com.common.base;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fragment with a "really visible to the user" lifecycle. A fragment is visible while it is
 * resumed, not hidden, has the user-visible hint (ViewPager) and its parent fragment is visible too.
 * Each change is reported once: onFragmentResume when it becomes visible, onFragmentPause when it
 * stops being visible. Child fragments are re-checked whenever this one changes.
 */
public class BetterLifecycleFragment extends Fragment {

    private boolean fragmentVisible = false;
    private boolean firstResume = true;
    private boolean viewDestroyed = false;

    /**
     * Called each time the fragment becomes visible.
     *
     * @param isFirst         true only on the first time since the fragment was created
     * @param isViewDestroyed true when the view was destroyed and rebuilt since the last time
     */
    public void onFragmentResume(boolean isFirst, boolean isViewDestroyed) {
    }

    /**
     * Called each time the fragment stops being visible.
     */
    public void onFragmentPause() {
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    @SuppressWarnings("deprecation")
    private boolean computeVisible() {
        if (!isAdded() || !isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof BetterLifecycleFragment) {
            return ((BetterLifecycleFragment) parent).isFragmentVisible();
        }
        return parent == null || (parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint());
    }

    private void checkVisibility() {
        boolean visible = computeVisible();
        if (visible == fragmentVisible) {
            return;
        }
        fragmentVisible = visible;
        if (visible) {
            boolean isFirst = firstResume;
            boolean isViewDestroyed = viewDestroyed;
            firstResume = false;
            viewDestroyed = false;
            onFragmentResume(isFirst, isViewDestroyed);
        } else {
            onFragmentPause();
        }
        if (isAdded()) {
            List<Fragment> children = getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                if (child instanceof BetterLifecycleFragment) {
                    ((BetterLifecycleFragment) child).checkVisibility();
                }
            }
        }
    }
}
