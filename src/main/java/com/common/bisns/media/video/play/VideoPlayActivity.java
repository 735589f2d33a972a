/*
 * Plays one video file passed as a file Uri and offers delete, rename, share and bookmark actions
 * on it. onCreate turns the intent's Uri into the file field, creates the view model, wires the
 * views, starts playback and then asks for the bookmark state. The view model's LiveData sets the
 * bookmark checkbox. The player view reports rotation taps and controller visibility, which switch
 * orientation and show or hide the title and action bars. Back finishes the page and then requests
 * an interstitial ad.
 */
package com.common.bisns.media.video.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.db.helper.FileDbHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.common.utils.file.FileUtils;
import com.common.utils.file.ShareUtils;
import com.common.utils.jump.JumpHelper;
import com.common.view.NoDoubleClickListener;
import com.common.view.video.VideoPlayView;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityVideoPlayerBinding;
import com.velvirio.core.log.Logger;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 视频文件播放界面
 */
public class VideoPlayActivity extends BaseActivity {
    /**
     * Log tag for this activity.
     */
    public static final String TAG = "VideoPlayActivity";

    public ActivityVideoPlayerBinding binding;
    public VideoPlayViewModel viewModel;
    /**
     * The file being shown. Rename replaces it, and every action button reads the current value.
     */
    public File file;

    private void initView() {
        binding = ActivityVideoPlayerBinding.bind(findViewById(R.id.root_layout));
        // The video view is registered as a lifecycle observer so it can follow this activity's
        // lifecycle.
        getLifecycle().addObserver(binding.videoView);
        binding.videoView.setListener(new VideoPlayView.VideoViewListener() {
            @Override
            public void onScreenRotationClick() {
                toggleOrientation();
            }

            @Override
            public void onControllerVisibilityChange(int visibility) {
                // The title and action bars follow the player's controller: shown when it is
                // visible, hidden for any other value.
                if (visibility == View.VISIBLE) {
                    showControls();
                } else {
                    hideControls();
                }
            }
        });
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        binding.tvTitle.setText(file.getName());
        binding.tvSubtitle.setText(String.format("%s · %s", DateUtils.simpleFormatMD(file.lastModified()), FileUtility.convertFileSize(file.length())));
        binding.tvDel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The page closes only through the callback, after FileUtils has handled the
                // delete.
                FileUtils.deleteFile(VideoPlayActivity.this, file, file -> onDeleted(file));
            }

            private void onDeleted(File file) {
                finish();
            }
        });
        binding.tvRename.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The callback's parameter is the renamed file and shadows the field, so the old
                // file is reached through VideoPlayActivity.this.file.
                FileUtils.renameFile(VideoPlayActivity.this, file, file -> onRenamed(file));
            }

            private void onRenamed(File file) {
                binding.tvTitle.setText(file.getName());
                // Swaps the old file for the new one in the shared mVideoFiles list. The field is
                // updated only afterwards, so the old file is still available here.
                FileUtils.replaceFile(VideoPlayActivity.this.file, file, FileUtility.mVideoFiles);
                VideoPlayActivity.this.file = file;
            }
        });
        binding.tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ShareUtils.shareImg(VideoPlayActivity.this, file);
            }
        });
        binding.cbBookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes straight to the database: checked adds a bookmark and
                // unchecked deletes it.
                if (isChecked) {
                    FileDbHelper.getInstance().addBookmark(file, null);
                } else {
                    FileDbHelper.getInstance().deleteBookmark(file, null);
                }
            }
        });
    }

    /**
     * 初始化视图模型
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                // Always builds a VideoPlayViewModel, kept by the provider for this activity.
                return (T) new VideoPlayViewModel();
            }
        }).get(VideoPlayViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getBookmarkLiveData().observe(this, this::handleBookmarkResult);
    }

    private void handleBookmarkResult(LoadResultCallback callback) {
        int resultCode = callback.getResultCode();
        // Only a success result with a non-null Boolean changes the checkbox. Other codes leave it
        // as it is.
        if (resultCode == 1) {
            Boolean isBookmark = (Boolean) callback.getData();
            if (isBookmark != null) {
                binding.cbBookmark.setChecked(isBookmark);
            }
        }
    }

    /**
     * 显示插屏广告位
     */
    private void showCloseAd() {
        // Same close-ad flow as the list page, but with a detail position and a fixed file type of
        // 10.
        InterstitialAdInfo info = new InterstitialAdInfo()
                .setPosition("interstitial_file_detail_close")
                .setFileType(10)
                .setPageName(getPageName());
        new InterstitialAdManager().bindPage(this).showAd(info);
    }

    /**
     * 启动当前视频播放界面
     *
     * @param file 视频文件
     */
    public static void startCurActivity(Context context, File file) {
        // Does nothing if either argument is null.
        if (file == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // The file travels as a file Uri, which onCreate turns back into a path.
        intent.setData(Uri.fromFile(file));
        if (context instanceof Activity) {
            JumpHelper.appendFrom((Activity) context, intent);
        } else {
            // A non-activity context has no task to join, so a new task is required to start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public String getPageName() {
        return "video_play";
    }

    public final void hideControls() {
        binding.titleContainer.setVisibility(View.GONE);
        binding.oprContainer.setVisibility(View.GONE);
    }

    public final void showControls() {
        binding.titleContainer.setVisibility(View.VISIBLE);
        binding.oprContainer.setVisibility(View.VISIBLE);
    }

    public final void toggleOrientation() {
        int newOrientation;

        // Any requested orientation other than landscape, including unspecified, switches to
        // landscape. Landscape switches back to portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (getRequestedOrientation() != newOrientation) {
            setRequestedOrientation(newOrientation);
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the ad request.
        super.onBackPressed();
        showCloseAd();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, ">>> onConfigurationChanged");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no Uri the page is left with no file, binding or view model set.
        if (getIntent() == null || getIntent().getData() == null) {
            return;
        }
        StatusBarUtil.setColor(this, getResources().getColor(com.balysv.materialripple.R.color.transparent), 0);
        StatusBarUtil.setDarkMode(this);
        Uri uri = getIntent().getData();
        // Takes the path from the Uri, matching the file Uri built by startCurActivity.
        file = new File(uri.getPath());
        initViewModel();
        // initView runs after file is set because it reads the file's name, date and size.
        initView();
        binding.videoView.toPlayVideo(Uri.fromFile(file));
        // Asks for the bookmark state after playback starts. The answer arrives through
        // handleBookmarkResult.
        viewModel.getBookmarkData(file);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
