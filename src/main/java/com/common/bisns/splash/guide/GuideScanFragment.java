/*
 * Shows the guide page at pager index 0 by inflating its layout through view binding and keeping
 * the binding in a public field; apart from reporting "guide_scan" as its page name it adds no
 * behaviour.
 */
package com.common.bisns.splash.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.BaseFragment;
import com.prilaria.pdf.filereader.databinding.FragmentGuideScanBinding;

public class GuideScanFragment extends BaseFragment {

    public FragmentGuideScanBinding binding;

    @Override
    public String getPageName() {
        return "guide_scan";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager attaches the returned view itself.
        binding = FragmentGuideScanBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }
}
