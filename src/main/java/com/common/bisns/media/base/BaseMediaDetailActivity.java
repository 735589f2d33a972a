/*
 * Base for media detail screens: in onCreate, after the superclass runs, it asks the subclass for
 * its view model through getViewModel and registers it as an observer of the activity lifecycle.
 */
package com.common.bisns.media.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.common.base.BaseActivity;

public abstract class BaseMediaDetailActivity<VM extends BaseDetailViewModel> extends BaseActivity {

    protected VM mViewModel;

    public void initViewModel() {
        mViewModel = getViewModel();
        getLifecycle().addObserver(mViewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    public abstract VM getViewModel();
}
