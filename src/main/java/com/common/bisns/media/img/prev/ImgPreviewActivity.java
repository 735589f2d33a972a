/*
 * Full-screen image viewer that pages through a list of image files and keeps the file on screen
 * in currentFile. The list comes from the launching intent, or from a sticky event if one already
 * set it. Each page change updates currentFile, then refreshes the title, subtitle and bookmark
 * box. The bookmark state arrives later through the view model's LiveData and is applied under a
 * guard flag, so loaded states are not written back. Delete, rename, share and bookmark all act on
 * currentFile, while the PDF button converts the pager's current item on a background thread.
 * onCreate must set imageFiles and currentFile before initViewModel, initView and
 * loadBookmarkState run, since all three read them.
 */
package com.common.bisns.media.img.prev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.bisns.media.img.ImgDataHolderEvent;
import com.common.bisns.scan.cmn.ScanHelper;
import com.common.db.helper.FileDbHelper;
import com.common.stats.ClickStats;
import com.common.utils.DateUtils;
import com.common.utils.RxTools;
import com.common.utils.file.FileUtility;
import com.common.utils.file.FileUtils;
import com.common.utils.file.ShareUtils;
import com.common.utils.jump.JumpHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityImgPreviewBinding;
import com.velvirio.core.util.Check;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class ImgPreviewActivity extends BaseActivity {
    /**
     * Bundle keys for the serializable File list and the start index; startCurActivity writes both
     * and onCreate reads both.
     */
    public static final String EXTRA_KEY_IMG_PREV_LIST = "EXTRA_KEY_IMG_PREV_LIST";
    public static final String EXTRA_KEY_IMG_PREV_TO_POS = "EXTRA_KEY_IMG_PREV_TO_POS";

    /**
     * Backing list for the pager adapter, read live by getCount and instantiateItem; rename
     * replaces entries in it, and onImgListReceived can swap the whole list.
     */
    private ArrayList<File> imageFiles;
    /**
     * The file every action targets; onPageSelected and the rename callback keep it matched to the
     * visible page.
     */
    private File currentFile;
    private ActivityImgPreviewBinding binding;
    private ImgPrevViewModel viewModel;
    /**
     * Handle to the running PDF conversion, disposed before each new one starts.
     */
    private Disposable disposable;
    /**
     * True only while applyBookmarkResult sets the check box, so the check listener can tell a
     * loaded state from a user tap.
     */
    private boolean applyingBookmarkResult;

    /**
     * A null context does nothing. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity, while an Activity context gets JumpHelper's source info instead. A null list is
     * left out of the bundle, so onCreate finishes unless imageFiles was already set.
     */
    public static void startCurActivity(Context context, ArrayList<File> imgFiles, int pos) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ImgPreviewActivity.class);
        if (context instanceof Activity) {
            JumpHelper.appendFrom((Activity) context, intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        if (imgFiles != null) {
            bundle.putSerializable(EXTRA_KEY_IMG_PREV_LIST, imgFiles);
        }
        bundle.putInt(EXTRA_KEY_IMG_PREV_TO_POS, pos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_preview;
    }

    @Override
    public String getPageName() {
        return "img_preview";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, this.getResources().getColor(com.balysv.materialripple.R.color.transparent), 0);
        StatusBarUtil.setDarkMode(this);

        // A missing intent or an empty list closes the screen before any view or view model is
        // created.
        if (getIntent() == null) {
            finish();
            return;
        }
        // The intent list is read only when imageFiles is still null, so a list already delivered
        // through onImgListReceived takes precedence.
        if (imageFiles == null) {
            imageFiles = (ArrayList<File>) getIntent().getSerializableExtra(ImgPreviewActivity.EXTRA_KEY_IMG_PREV_LIST);
        }
        if (Check.isEmpty(imageFiles)) {
            finish();
            return;
        }
        // The start index is clamped into the list. For example, with 5 images, pos 9 becomes 4
        // and pos -2 becomes 0.
        int toPos = getIntent().getIntExtra(EXTRA_KEY_IMG_PREV_TO_POS, 0);
        if (toPos < 0) {
            toPos = 0;
        } else if (toPos > (imageFiles.size() - 1)) {
            toPos = (imageFiles.size() - 1);
        }
        currentFile = imageFiles.get(toPos);

        // This order is required: initView and loadBookmarkState both use viewModel, and all three
        // read currentFile, which is set just above.
        initViewModel();
        initView();
        loadBookmarkState();
    }

    /**
     * 重置图片文件列表
     *
     * @param event 从外部读取的列表
     */
    @Subscribe(sticky = true)
    public void onImgListReceived(ImgDataHolderEvent event) {
        // Replaces the list only; currentFile and any adapter already attached are not updated
        // here. Removing the sticky event stops it from being delivered again to later
        // subscribers.
        imageFiles = event.getImgFileList();

        EventBus.getDefault().removeStickyEvent(event);
    }

    private void initViewModel() {
        // The factory builds ImgPrevViewModel directly; ViewModelProvider keeps one instance per
        // activity scope and returns it on later get calls.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new ImgPrevViewModel();
            }
        }).get(ImgPrevViewModel.class);
        getLifecycle().addObserver(viewModel);
        // Every bookmark result requested by loadBookmarkState lands here, and only while this
        // activity's lifecycle lets the observer run.
        viewModel.getBookmarkLiveData().observe(this, this::applyBookmarkResult);
    }

    private void initView() {
        // Binds to the content view already set from getLayoutId rather than inflating, so
        // root_layout must already be in the window.
        binding = ActivityImgPreviewBinding.bind(findViewById(R.id.root_layout));
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        updateTitleViews();

        binding.tvDel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The deletion result is ignored; the screen finishes whenever the callback runs.
                FileUtils.deleteFile(ImgPreviewActivity.this, currentFile, (delResult) ->
                        finish());
            }
        });

        binding.tvRename.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // replaceFile runs while currentFile still holds the old file, so it can find the
                // entry to swap; only then is currentFile reassigned. The subtitle is not
                // refreshed.
                FileUtils.renameFile(ImgPreviewActivity.this, currentFile, (newFile) -> {
                    binding.tvTitle.setText(newFile.getName());
                    FileUtils.replaceFile(currentFile, newFile, imageFiles);
                    currentFile = newFile;
                });
            }
        });

        binding.tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ShareUtils.shareImg(ImgPreviewActivity.this, currentFile);
            }
        });

        // This also fires when applyBookmarkResult calls setChecked and the loaded state differs
        // from the box. Such loaded states are not written back to the database.
        binding.cbBookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (applyingBookmarkResult) {
                    return;
                }
                // The new state is written for currentFile with a null second argument, and the
                // box is not reloaded afterwards.
                if (isChecked) {
                    FileDbHelper.getInstance().addBookmark(currentFile, null);
                } else {
                    FileDbHelper.getInstance().deleteBookmark(currentFile, null);
                }
            }
        });

        // Each page is a freshly inflated view that also serves as its own key, which is why
        // isViewFromObject compares by identity.
        binding.vpImgs.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageFiles.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull @NotNull View view, @NonNull @NotNull Object object) {
                return view == object;
            }

            @NonNull
            @NotNull
            @Override
            public Object instantiateItem(@NonNull @NotNull ViewGroup container, int position) {
                // Inflated with attachToRoot false and added to the container below, because
                // instantiateItem must add the page itself.
                ViewGroup childView = (ViewGroup) LayoutInflater.from(ImgPreviewActivity.this).inflate(R.layout.img_preview, container, false);
                ImageView ivImg = childView.findViewById(R.id.pv_img);
                // Glide loads the file asynchronously and ties the request to this activity's
                // lifecycle.
                Glide.with(ImgPreviewActivity.this)
                        .load(imageFiles.get(position))
                        .into(ivImg);
                ivImg.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        toggleControlsVisibility();
                    }
                });
                container.addView(childView);
                return childView;
            }

            @Override
            public void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.vpImgs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentFile is set first because updateTitleViews and loadBookmarkState both
                // read it.
                currentFile = imageFiles.get(position);
                updateTitleViews();
                loadBookmarkState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Maps the clamped currentFile back to an index after the adapter is attached. For a list
        // [a, b, a] opened at pos 2, the first match wins and the pager starts at 0.
        binding.vpImgs.setCurrentItem(findCurrentIndex());

        binding.ivToPdf.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                convertToPdf();
                ClickStats.onClickEventReport("click_img_to_pdf");
            }
        });
    }

    private void loadBookmarkState() {
        // Returns at once; the state reaches the box later through the observer set in
        // initViewModel.
        viewModel.getBookmarkData(currentFile);
    }

    private void updateTitleViews() {
        binding.tvTitle.setText(currentFile.getName());
        // The modified date and the file size are joined by " · ".
        binding.tvSubtitle.setText(DateUtils.simpleFormatMD(currentFile.lastModified()) + " · " + FileUtility.convertFileSize(currentFile.length()));
    }

    private void applyBookmarkResult(@NotNull LoadResultCallback result) {
        // Only result code 1 with a non-null Boolean touches the box; other codes and null data
        // leave it unchanged. setChecked calls the listener synchronously, so the flag set around
        // it covers that call.
        if (result.getResultCode() == 1) {
            Boolean isData = (Boolean) result.getData();
            if (isData != null) {
                applyingBookmarkResult = true;
                binding.cbBookmark.setChecked(isData);
                applyingBookmarkResult = false;
            }
        }
    }

    private void toggleControlsVisibility() {
        // Each container is flipped based on its own current visibility, not on a shared state.
        if (binding.titleContainer.getVisibility() == View.VISIBLE) {
            binding.titleContainer.setVisibility(View.GONE);
        } else {
            binding.titleContainer.setVisibility(View.VISIBLE);
        }
        if (binding.oprContainer.getVisibility() == View.VISIBLE) {
            binding.oprContainer.setVisibility(View.GONE);
        } else {
            binding.oprContainer.setVisibility(View.VISIBLE);
        }
    }

    private int findCurrentIndex() {
        // Linear search using File.equals, which compares paths. It returns the first match, or 0
        // if currentFile is not in the list.
        for (int i = 0; i < imageFiles.size(); i++) {
            File f = imageFiles.get(i);
            if (f.equals(currentFile)) {
                return i;
            }
        }
        return 0;
    }

    private void convertToPdf() {
        // Disposing the previous run first means only the latest conversion reaches onNext or
        // onError. Those two callbacks are the only places that hide the loading bar.
        showLoading();
        RxTools.disposeDisposable(disposable);
        Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // The image comes from the pager's current item, not currentFile. The PDF
                        // is named after the image with .pdf appended, so scan.jpg becomes
                        // scan.jpg.pdf.
                        int currIdx = binding.vpImgs.getCurrentItem();
                        File imgFile = imageFiles.get(currIdx);
                        List<File> imgs = new ArrayList<>();
                        imgs.add(imgFile);
                        // A null result passed to an RxJava 2 emitter's onNext becomes a
                        // NullPointerException delivered to onError.
                        emitter.onNext(ScanHelper.generatePdf(imgs, imgFile.getName() + ".pdf"));
                        emitter.onComplete();
                    }
                }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next convertToPdf call can dispose this run.
                        disposable = d;
                    }

                    @Override
                    public void onNext(File file) {
                        hideLoading();
                        ToastUtil.showToast("To PDF success\n" + file.getAbsolutePath());
                        // Opens the generated PDF right after the toast that shows its path.
                        FileUtility.openFile(ImgPreviewActivity.this, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.showToast("To PDF Failed.");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showLoading() {
        // binding is assigned only in initView, so this guard covers calls made before it runs.
        if (binding == null) {
            return;
        }
        binding.pbLoadingData.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (binding == null) {
            return;
        }
        binding.pbLoadingData.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested after super.onBackPressed has started closing the screen.
        // It is tagged with this page's name and the exit position.
        showExitAd();
    }

    private void showExitAd() {
        // 退出时弹出插屏广告
        InterstitialAdInfo adInfo = new InterstitialAdInfo().setPosition("interstitial_file_detail_close").setFileType(6).setPageName(getPageName());
        new InterstitialAdManager().bindPage(this).showAd(adInfo);
    }
}
