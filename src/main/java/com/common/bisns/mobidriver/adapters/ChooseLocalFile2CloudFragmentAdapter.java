/*
 * Pages a caller-supplied list of BaseChooseLocalFileReader2CloudFragment instances through
 * FragmentStatePagerAdapter, one fragment per position, with a null list counting as zero pages.
 */
package com.common.bisns.mobidriver.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.common.bisns.mobidriver.BaseChooseLocalFileReader2CloudFragment;

import java.util.List;

public class ChooseLocalFile2CloudFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied, so the caller and this adapter share the same list.
     */
    public List<BaseChooseLocalFileReader2CloudFragment> fragments;

    public ChooseLocalFile2CloudFragmentAdapter(@NonNull FragmentManager fm, List<BaseChooseLocalFileReader2CloudFragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }
}
