/*
 * Pages a caller-supplied list of BaseChooseLocalFileReaderFragment instances through
 * FragmentStatePagerAdapter, one fragment per position.
 */
package com.common.bisns.mobidriver.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.common.bisns.mobidriver.BaseChooseLocalFileReaderFragment;

import java.util.List;

public class ChooseLocalFileFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept as the caller's own list object, so items the caller changes are the items this pager
     * serves.
     */
    public List<BaseChooseLocalFileReaderFragment> fragments;

    public ChooseLocalFileFragmentAdapter(@NonNull FragmentManager fm, List<BaseChooseLocalFileReaderFragment> fragments) {
        // With this behaviour flag, only the current page is resumed and its neighbours stay
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields a count of zero, which keeps the pager empty.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }
}
