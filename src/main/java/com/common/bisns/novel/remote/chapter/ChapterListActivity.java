/*
 * Shows a list screen for one parent item, read from intent extras, and hosts either a chapter
 * list fragment or a cloud video list fragment in one container, chosen by the "type" extra.
 * onCreate reads the extras and finishes early when the intent is missing or the parent id is 0.
 * It then wires the back and sort buttons and adds the fragment. The activity keeps the current
 * sort name and order; the sort popup writes new values here and pushes them into whichever
 * fragment exists, which then reloads.
 */
package com.common.bisns.novel.remote.chapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.common.base.BaseActivity;
import com.common.bisns.mobidriver.CloudVideoListFragment;
import com.common.bisns.novel.home.DriveSortMenusPop;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityChapterListBinding;
import com.velvirio.kernel.ui.StatusBarUtil;

public class ChapterListActivity extends BaseActivity {

    /**
     * Read from the "parent_id" extra; 0 counts as missing and closes the screen.
     */
    public long parentId;
    public String parentName;
    // 0: chapter list, 1: cloud video list
    public int type;

    public ActivityChapterListBinding binding;
    /**
     * Only the fragment matching type is created; the other field stays null, which the sort
     * callback checks before using it.
     */
    public ChapterListFragment listFragment;
    /**
     * Starting sort key and order, given to the fragment before it is added so its first load
     * already uses them; the popup later replaces both.
     */
    public String sortName = "weight";
    public int sortOrder = -1;
    public CloudVideoListFragment videoFragment;

    @Override
    public String getPageName() {
        return "chapter_list";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(ChapterListActivity.this, getResources().getColor(R.color.color_white), 0);
        StatusBarUtil.setLightMode(ChapterListActivity.this);

        // Without an intent no extras can be read, so the screen closes before any view is bound.
        if (getIntent() == null) {
            finish();
            return;
        }
        parentId = getIntent().getLongExtra("parent_id", 0);
        parentName = getIntent().getStringExtra("parent_name");
        type = getIntent().getIntExtra("type", 0);
        // getLongExtra returns the default 0 when the extra is absent, so a screen opened without
        // a parent id closes at once.
        if (parentId == 0) {
            finish();
            return;
        }

        binding = ActivityChapterListBinding.bind(findViewById(R.id.root_layout));
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        // A null or empty name gives an empty title.
        if (TextUtils.isEmpty(parentName)) {
            binding.tvTitle.setText("");
        } else {
            binding.tvTitle.setText(parentName);
        }

        binding.ivSort.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup is seeded with the sort currently in use.
                DriveSortMenusPop sortMenusPop = new DriveSortMenusPop(ChapterListActivity.this, sortName, sortOrder);
                sortMenusPop.setListener(new DriveSortMenusPop.MenuListener() {
                    @Override
                    public void onMenuItemClick(String sortName, int sortOrder) {
                        // Picking the sort already in use returns here, so the list is not
                        // reloaded when nothing changed.
                        if (TextUtils.equals(sortName, ChapterListActivity.this.sortName) && ChapterListActivity.this.sortOrder == sortOrder) {
                            return;
                        }
                        ChapterListActivity.this.sortName = sortName;
                        ChapterListActivity.this.sortOrder = sortOrder;

                        // For a type other than 0 or 1 the stored sort still changes, but no
                        // fragment is told.
                        if (type == 0) {
                            if (listFragment != null) {
                                listFragment.setSortName(sortName);
                                listFragment.setSortOrder(sortOrder);
                                listFragment.refreshAuto();
                            }
                        } else if (type == 1) {
                            if (videoFragment != null) {
                                videoFragment.setSortName(sortName);
                                videoFragment.setSortOrder(sortOrder);
                                videoFragment.refreshAuto();
                            }
                        }
                    }
                });
                sortMenusPop.showAsDropDown(binding.ivSort);
            }
        });

        // Sort values are set before the commit so the fragment starts with them; for a type other
        // than 0 or 1 nothing is added and the container stays empty.
        if (type == 0) {
            listFragment = ChapterListFragment.newInstance(parentId, parentName);
            listFragment.setSortOrder(sortOrder);
            listFragment.setSortName(sortName);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, listFragment);
            // commitAllowingStateLoss does not throw if the activity state was already saved.
            transaction.commitAllowingStateLoss();
        } else if (type == 1) {
            videoFragment = CloudVideoListFragment.newInstance(parentId);
            videoFragment.setSortOrder(sortOrder);
            videoFragment.setSortName(sortName);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, videoFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Leaves out the type extra, so onCreate reads the default 0 and shows the chapter list.
     */
    public static void startCurrentActivity(Activity activity, String parentName, long parentId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ChapterListActivity.class);
        intent.putExtra("parent_name", parentName);
        intent.putExtra("parent_id", parentId);
        activity.startActivity(intent);
    }

    /**
     * type picks the hosted fragment: 0 for the chapter list, 1 for the cloud video list.
     */
    public static void startCurrentActivity(Activity activity, String parentName, long parentId, int type) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ChapterListActivity.class);
        intent.putExtra("parent_name", parentName);
        intent.putExtra("parent_id", parentId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
