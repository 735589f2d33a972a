/*
 * Screen that browses one directory, given as the "dir_path" extra. startCurrentActivity launches
 * it. onCreate closes the screen if no path was given; otherwise it titles the page with the
 * folder name, wires the back and sort buttons, and places a LocalFileListFragment for the same
 * path. The last sort choice is kept in mSortType and mSortOrder, so the popup opens on it, and is
 * passed on to fragment.sortFileList.
 */
package com.common.bisns.novel.local.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.base.BaseActivity;
import com.common.view.NoDoubleClickListener;
import com.common.view.pop.sort.SortMenusPop;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityDirLocalBinding;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;

public class LocalFileListActivity extends BaseActivity {

    public static void startCurrentActivity(Activity activity, String dirPath) {
        // A null activity makes the call a no-op instead of failing on the Intent.
        if (activity == null) {
            return;
        }
        Intent i = new Intent(activity, LocalFileListActivity.class);
        i.putExtra("dir_path", dirPath);
        activity.startActivity(i);
    }

    public String dirPath;
    public File dir;
    /**
     * These defaults are the same values the view model sorts by on its first load, so the popup's
     * initial choice matches the listing.
     */
    protected int mSortType = 1;
    protected int mSortOrder = 2;
    public ActivityDirLocalBinding binding;
    public LocalFileListFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dir_local;
    }

    @Override
    public String getPageName() {
        return "local_dir_activity";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
        StatusBarUtil.setLightMode(this);
        if (getIntent() == null) {
            finish();
            return;
        }
        dirPath = getIntent().getStringExtra("dir_path");
        // An empty path ends the screen. The fragment would otherwise fall back to the novel
        // directory while the title came from an empty File.
        if (TextUtils.isEmpty(dirPath)) {
            finish();
            return;
        }
        dir = new File(dirPath);
        binding = ActivityDirLocalBinding.bind(findViewById(R.id.root_layout));
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        // The title is the last path segment: "/sdcard/Books" shows "Books".
        binding.tvTitle.setText(dir.getName());
        binding.ivSort.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SortMenusPop popup = new SortMenusPop(LocalFileListActivity.this, mSortType, mSortOrder);
                popup.setListener(new SortMenusPop.MenuListener() {
                    @Override
                    public void onMenuItemClick(int sortType, int order) {
                        mSortType = sortType;
                        mSortOrder = order;
                        // fragment is set later in onCreate, but click handlers only run after
                        // onCreate returns, so it is non-null here.
                        fragment.sortFileList(sortType, order);
                    }
                });
                popup.showAsDropDown(binding.ivSort);
            }
        });

        // replace drops any fragment restored into the container, so a recreated activity always
        // gets a fresh fragment for dirPath.
        fragment = LocalFileListFragment.newInstance(dirPath);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss does not throw if state was already saved; the transaction may
        // then be lost instead.
        ft.commitAllowingStateLoss();
    }
}
