/*
 * Shows the scanned images handed over by the intent as a vertical list, lets the user rename the
 * output, and offers saving them as a PDF, copying them as images, or sharing. savePdf builds the
 * PDF on a background scheduler from the adapter's current items and the displayed title, then
 * either shares the file or shows a toast and opens it, depending on the shareAfterSave flag that
 * the share popup sets. Copying images goes to ScanSaveViewModel, and its LiveData results come
 * back through onSaveResult to toggle the progress bar and show a toast. The intent must carry the
 * image list under the key that startCurActivity uses, or the screen finishes at once.
 */
package com.common.bisns.scan.save;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.ad.AdManager;
import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.bisns.scan.cmn.ScanHelper;
import com.common.stats.scan.ScanStats;
import com.common.utils.RxTools;
import com.common.utils.file.FileUtility;
import com.common.utils.file.ShareUtils;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.InputDialog;
import com.common.view.pop.ScanSharePop;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ScanSaveBinding;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ScanSaveActivity extends BaseActivity {
    /**
     * Intent key for the output title, written by startCurActivity and read in onCreate.
     */
    public static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";
    /**
     * Source images from the intent, passed as they are to image saving and image sharing, while
     * the PDF is built from the adapter's items instead.
     */
    private ArrayList<File> imgList;
    private String title;
    private ScanSaveBinding binding;
    private ScanSaveListAdapter adapter;
    private ScanSaveViewModel viewModel;
    /**
     * Set only by the share popup just before savePdf, then read and reset in the PDF callbacks to
     * choose sharing over opening the file.
     */
    private boolean shareAfterSave;
    /**
     * Subscription of the latest PDF job, replaced on each savePdf and disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.scan_save;
    }

    @Override
    public String getPageName() {
        return "scan_save";
    }

    /**
     * Reads binding.adContainer, so it must run after binding is assigned; onCreate calls it last.
     */
    public void loadBannerAd() {
        AdManager.showBannerAd(this, "banner_scan_save_bottom", binding.adContainer);
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(com.balysv.materialripple.R.color.transparent), 0);
        StatusBarUtil.setLightMode(this);
        if (getIntent() == null) {
            finish();
            return;
        }
        // Unchecked cast of the serialized list; the key must match the one startCurActivity
        // writes.
        imgList = ((ArrayList<File>) getIntent().getSerializableExtra("extra_key_img_list"));
        title = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        if (null == imgList) {
            finish();
            return;
        }
        // A null or empty title falls back to the default PDF name.
        if (TextUtils.isEmpty(title)) {
            title = ScanHelper.getDefPdfName();
        }
        // getTitleText, showLoading and hideLoading return "" or do nothing while binding is still
        // null, so this assignment must come before anything that relies on them.
        binding = ScanSaveBinding.bind(findViewById(R.id.root_layout));

        // Runs before the click listeners are attached, because the image-save listener calls
        // viewModel.
        initViewModel();

        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        binding.tvTitle.setText(title);
        binding.ivRename.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The hint shows the current title, and the trimmed input (or the default name when
                // blank) replaces the displayed title, which later names the PDF.
                new InputDialog(ScanSaveActivity.this)
                        .setTitle("Rename")
                        .setHint(getTitleText())
                        .setNegativeText("CANCEL")
                        .setPositiveText("RENAME")
                        .setOnClickListener(new InputDialog.onBtnClickListener() {
                            @Override
                            public void onNegativeClick(InputDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositiveClick(InputDialog dialog) {
                                dialog.dismiss();
                                String inputContent = dialog.getInputContent();
                                String newTitle = inputContent.trim();
                                if (TextUtils.isEmpty(newTitle)) {
                                    newTitle = ScanHelper.getDefPdfName();
                                }
                                binding.tvTitle.setText(newTitle);
                            }
                        })
                        .show();
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter keeps these items, and savePdf later reads them back in list order to set
        // the PDF's page order.
        List<ScanSaveItem> scanSaveItems = ScanHelper.convertToScanSaveItemList(imgList);
        binding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each row gets a 4dp gap below it.
            final int offset = DisplayUtil.dip2px(ScanSaveActivity.this, 4.0F);

            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                outRect.bottom = offset;
            }
        });
        binding.rvList.setAdapter(adapter = new ScanSaveListAdapter(scanSaveItems));
        binding.tvSaveToPdf.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                savePdf();
                ScanStats.onClickScanSaveToPdf();
            }
        });
        binding.tvSaveToImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Progress and the result arrive through the LiveData observer set up in
                // initViewModel, not through a return value.
                viewModel.saveImgList(imgList);
                ScanStats.onClickScanSaveToImg();
            }
        });
        binding.tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PopupWindow pop = new ScanSharePop(ScanSaveActivity.this, new ScanSharePop.ShareListener() {
                    @Override
                    public void onShareImgs() {
                        // Shares the original intent files, not copies or a PDF.
                        ShareUtils.shareImgList(ScanSaveActivity.this, imgList);
                    }

                    @Override
                    public void onSharePdf() {
                        shareAfterSave = true;
                        // The flag must be set before savePdf so that its callbacks share the PDF
                        // instead of opening it.
                        savePdf();
                    }
                });
                // The popup sits 16dp in from the end edge and above the bottom bar plus 8dp; for
                // example, a 150px bar with 8dp converted to 24px gives offsetY 174.
                int offsetX = DisplayUtil.dip2px(ScanSaveActivity.this, 16.0F);
                int offsetY = binding.bottomContainer.getHeight() + DisplayUtil.dip2px(ScanSaveActivity.this, 8.0F);
                pop.showAtLocation(binding.tvShare, Gravity.END | Gravity.BOTTOM, offsetX, offsetY);
            }
        });
        showInterstitialAd();
        loadBannerAd();
    }

    private void initViewModel() {
        // The factory builds the ViewModel with no arguments, and the provider returns the same
        // instance for this activity across configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new ScanSaveViewModel();
            }
        }).get(ScanSaveViewModel.class);
        // Observes with the activity as lifecycle owner, so results are only delivered while the
        // screen is active.
        viewModel.getSaveImgListLiveData().observe(this, this::onSaveResult);
    }

    private void showInterstitialAd() {
        AdManager.showInterstitialAd(this, "interstitial_scan_save");
    }

    private void savePdf() {
        showLoading();
        // Disposes any PDF job still running, so only the latest request reaches the callbacks.
        RxTools.disposeDisposable(disposable);

        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<File> emitter) throws Exception {
                // Runs on the background scheduler and collects the files in the adapter's current
                // order.
                List<ScanSaveItem> data = adapter.getData();
                List<File> fileList = new ArrayList<>();
                for (ScanSaveItem scanSaveItem : data) {
                    fileList.add(scanSaveItem.file);
                }
                // The file name is the trimmed title plus ".pdf"; a title of "Scan 1" gives "Scan
                // 1.pdf".
                File file = ScanHelper.generatePdf(fileList, getTitleText() + ".pdf");
                emitter.onNext(file);
                emitter.onComplete();
            }
        })
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull @NotNull Disposable d) {
                        // Kept so a later savePdf or onDestroy can cancel this job.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull @NotNull File file) {
                        hideLoading();
                        // Resetting the flag keeps a later plain save from being shared by
                        // mistake.
                        if (shareAfterSave) {
                            shareAfterSave = false;
                            ShareUtils.shareFile(ScanSaveActivity.this, file);
                        } else {
                            ToastUtil.showToast("Save success\n" + file.getAbsolutePath());
                            FileUtility.openFile(ScanSaveActivity.this, file);
                        }
                    }

                    @Override
                    public void onError(@NonNull @NotNull Throwable e) {
                        hideLoading();
                        // The failure message follows the same flag, which is also reset here.
                        if (shareAfterSave) {
                            shareAfterSave = false;
                            ToastUtil.showToast("Share Failed");
                        } else {
                            ToastUtil.showToast("Save Failed");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the trimmed displayed title, the same text the rename dialog writes, or "" before
     * binding exists.
     */
    private String getTitleText() {
        if (null == binding) {
            return "";
        }
        return binding.tvTitle.getText().toString().trim();
    }

    private void showLoading() {
        if (null == binding) {
            return;
        }
        binding.pbLoadingData.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (null == binding) {
            return;
        }
        binding.pbLoadingData.setVisibility(View.GONE);
    }

    // Result codes: 0 = started, 1 = success, 2 = failed
    private void onSaveResult(LoadResultCallback<List<File>> resultCallback) {
        // On success, the toast shows the parent folder of the first copied file.
        switch (resultCallback.getResultCode()) {
            case 1:
                hideLoading();
                ToastUtil.showToast("Save Success\n" + resultCallback.getData().get(0).getParent());
                break;
            case 0:
                showLoading();
                break;
            case 2:
                hideLoading();
                ToastUtil.showToast("Save Failed");
                break;
        }
    }

    /**
     * Does nothing for a null activity; otherwise bundles the list and title under the keys that
     * onCreate reads.
     */
    public static void startCurActivity(Activity curActivity, String title, ArrayList<File> imgList) {
        if (null == curActivity) {
            return;
        }
        Intent intent = new Intent(curActivity, ScanSaveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_key_img_list", imgList);
        bundle.putString(EXTRA_KEY_TITLE, title);
        intent.putExtras(bundle);
        curActivity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any PDF job still pending, so its main-thread callbacks do not run after the
        // screen is gone.
        RxTools.disposeDisposable(disposable);
    }
}
