/*
 * Shows the guide page at pager index 2 with a storage summary: after setting the status bar it
 * reads total and free amounts from AppTools, shows the free amount as a formatted number plus
 * unit, and shows the used share as a whole percentage.
 */
package com.common.bisns.splash.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.BaseFragment;
import com.common.utils.AppTools;
import com.common.utils.DataHelper;
import com.prilaria.pdf.filereader.databinding.FragmentGuide2Binding;

public class GuideFragment2 extends BaseFragment {

    public FragmentGuide2Binding binding;

    @Override
    public String getPageName() {
        return "guide_2";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGuide2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setStatusBar();

        long allSpace = AppTools.totalMemory();
        long freeSpace = AppTools.freeMemory();
        String formatFreeStr = DataHelper.formatSize(freeSpace);
        // Relies on formatSize returning a number and a unit separated by a space; array[0] is the
        // number and array[1] the unit.
        String[] array = formatFreeStr.split(" ");
        binding.tvSpaceFreeValue.setText(array[0]);
        binding.tvSpaceFreeUnit.setText(array[1]);
        // A zero total would divide by zero, so "--" is shown instead.
        if (allSpace == 0) {
            binding.tvSpaceUsedValue.setText("--");
        } else {
            // Truncated percentage: a total of 64 with 16 free gives 48 / 64 × 100 = 75.
            int usedPercent = (int)((allSpace - freeSpace) * 1f / allSpace * 100);
            binding.tvSpaceUsedValue.setText(String.format("%s", usedPercent));
        }
    }
}
