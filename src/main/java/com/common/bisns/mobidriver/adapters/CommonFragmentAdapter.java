/*
 * Generic FragmentStatePagerAdapter that serves each page straight from a caller-supplied list of
 * fragments.
 */
package com.common.bisns.mobidriver.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Shared with the caller by reference, not copied.
     */
    public List<Fragment> fragments;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page is moved to the resumed state.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }
}
