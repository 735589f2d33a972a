/*
 * Shows the guide page at pager index 1 by inflating its layout through view binding and keeping
 * the binding in a public field; apart from reporting "guide_1" as its page name it adds no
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
import com.prilaria.pdf.filereader.databinding.FragmentGuide1Binding;

public class GuideFragment1 extends BaseFragment {

    public FragmentGuide1Binding binding;

    @Override
    public String getPageName() {
        return "guide_1";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager attaches the returned view itself.
        binding = FragmentGuide1Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }
}
