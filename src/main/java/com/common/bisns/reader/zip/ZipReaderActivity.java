/*
 * Opens a ZIP or RAR archive passed as a file URI, extracts it through ZipReaderViewModel and
 * shows the extracted folder in a FileManagerFragment. startCurActivity puts the file URI into the
 * intent, and onCreate reads it back, binds the layout, creates the view model and starts
 * extraction. The view model's result codes drive handleLoadResult, which toggles the spinner,
 * swaps in the fragment on success, or shows a toast and leaves on failure. Every exit, by the
 * user or after a failure, goes through onBackPressed, which also requests the close interstitial
 * ad.
 */
package com.common.bisns.reader.zip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.dir.FileManagerFragment;
import com.common.utils.jump.JumpHelper;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityZipReaderBinding;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;

public class ZipReaderActivity extends BaseActivity {
    public ActivityZipReaderBinding binding;

    public File file;

    public ZipReaderViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zip_reader;
    }

    @Override
    public String getPageName() {
        return "zip_reader";
    }

    private void hideLoading() {
        binding.pbLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        binding.pbLoading.setVisibility(View.VISIBLE);
    }

    private void handleLoadResult(LoadResultCallback<String> it) {
        switch (it.getResultCode()){
            case 0 -> {
                showLoading();
            }
            case 1 -> {
                hideLoading();
                // An empty path means no folder was produced, so it is handled the same way as an
                // error.
                String path = it.getData();
                if(TextUtils.isEmpty(path)) {
                    ToastUtil.showToast(this,"open failed");
                    onBackPressed();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Fragment fragment = FileManagerFragment.newInstance(path,path);
                    fragmentTransaction.replace(R.id.fragment_container, fragment);
                    // The result can arrive after the activity has saved its state. A plain commit
                    // would then throw IllegalStateException, while this form lets the transaction
                    // run and accepts that it may be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
            case 2 -> {
                hideLoading();
                ToastUtil.showToast(this,"open failed");
                onBackPressed();
            }
        }
    }

    private void initViewModel() {
        ZipReaderActivity activity = this;
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ZipReaderViewModel();
            }
        };
        viewModel = new ViewModelProvider(this,factory).get(ZipReaderViewModel.class);
        viewModel.getOpenLiveData().observe(this, it->{
            activity.handleLoadResult(it);
        });
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first, and the ad request is made afterwards with this activity
        // bound as its page.
        super.onBackPressed();
        showCloseAd();
    }

    /**
     * Builds the placement info for the close ad and hands it to a new InterstitialAdManager bound
     * to this activity. It runs on every back press, including the automatic ones after a failed
     * open.
     */
    private void showCloseAd() {
        InterstitialAdInfo adInfo = new InterstitialAdInfo()
                .setPosition("interstitial_file_detail_close")
                .setFileType(13)//文档类型
                .setPageName(getPageName())
                ;
        new InterstitialAdManager().bindPage(this).showAd(adInfo);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate, then set again once an archive URI
        // is present.
        StatusBarUtil.setTranslucent(this,255);
        StatusBarUtil.setLightMode(this);
        super.onCreate(savedInstanceState);
        // Without intent data nothing is bound, so binding and viewModel stay null and no
        // extraction starts.
        if(getIntent()!=null && getIntent().getData()!=null) {
            StatusBarUtil.setColor(this,getResources().getColor(com.balysv.materialripple.R.color.transparent),0);
            StatusBarUtil.setLightMode(this);
            Uri uri = getIntent().getData();
            file = new File(uri.getPath());
            binding = ActivityZipReaderBinding.bind(findViewById(R.id.root_layout));
            initViewModel();
            viewModel.openFile(file.getAbsolutePath());
        }
    }

    public static void startCurActivity(Context context, File file){
        // A null file or null context is ignored instead of starting an empty reader.
        if(file==null || context==null) return;
        Intent intent = new Intent(context, ZipReaderActivity.class);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. When
        // the caller is an activity, it is passed to JumpHelper.appendFrom with the intent
        // instead.
        if (context instanceof Activity) {
            JumpHelper.appendFrom((Activity) context, intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
