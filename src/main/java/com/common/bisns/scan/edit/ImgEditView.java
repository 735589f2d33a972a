/*
 * Shows one image in uCrop's gesture crop view with a freestyle overlay, and lets the user rotate,
 * zoom, crop and apply a GPUImage filter. A filter is applied by decoding the source file and
 * rendering it with filterClass into a new JPEG in scan_filter. That JPEG is loaded into the crop
 * view with a fresh scan_crop file as its crop output. The crop view's cropEdited flag, set by
 * filtering and rotation, decides whether cropImg writes a new file or hands back the source.
 */
package com.common.bisns.scan.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.bisns.scan.cmn.ScanHelper;
import com.common.bisns.scan.edit.crop.ImgCropListener;
import com.common.bisns.scan.edit.filter.ImgFilterHelper;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ImgEditViewBinding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * view for edit a single img : filters, rotate or cropping
 *
 */
public class ImgEditView extends FrameLayout {

    public static final String TAG = "ImgEditView";

    public File file;

    // 每一个 ImgEditView 展示一张图片
    public ImgEditViewBinding binding;
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;
    /**
     * Bound to the main looper, so the fit steps posted from the load callback run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 滤镜相关参数存储
    public Class<? extends GPUImageFilter> filterClass;
    /**
     * Only setImgFilterClassSync records the prior filter here, so restoreFilter undoes one sync
     * change; the async setter leaves it alone.
     */
    public Class<? extends GPUImageFilter> previousFilterClass;
    /**
     * Weak, so the full-size decode can be collected under memory pressure; getOriginImgBitmap
     * decodes the file again once it has been.
     */
    public WeakReference<Bitmap> originBitmapRef;

    public File getFile() {
        return file;
    }

    public ImgEditView(@NonNull Context context, @NonNull File file) {
        super(context);
        this.file = file;
        initViews();
    }

    /**
     * Built from a layout, the view has no file, so initImgData loads nothing: setImageData
     * returns on the null Uri.
     */
    public ImgEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImgEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void applyRestoredFilter(Uri filteredUri) {
        // Each load gets a new scan_crop path as the crop output, which cropAndSaveImage later
        // writes to.
        Uri destination = Uri.fromFile(ScanHelper.getScanCropFile());
        try {
            GestureCropImageView cropImageView = binding.imgCropView.getCropImageView();
            cropImageView.setImageUri(filteredUri, destination);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marks the view edited so cropImg saves the filtered image instead of returning the
        // source file.
        binding.imgCropView.setCropEdited(true);
    }


    /**
     * Makes previousFilterClass current again; filterClass is set first because filterBitmapToFile
     * reads it. Decoding and filtering run on the caller's thread, and only loading the result is
     * posted. previousFilterClass is not changed, so calling this twice gives the same image.
     */
    public void restoreFilter() {
        // 恢复滤镜效果
        this.filterClass = previousFilterClass;
        if (previousFilterClass == null) {
            // 之前没有滤镜效果
            toNoneFilter();
        } else {
            Bitmap originBitmap = getOriginImgBitmap();
            Uri filterUri = filterBitmapToFile(originBitmap);
            post(() -> applyRestoredFilter(filterUri));
        }
    }

    // originBitmap:需要添加滤镜的目标图
    public void setImgFilterClassSync(Class<? extends GPUImageFilter> targetClass, Bitmap originBitmap) {
        // The old filter is saved before being overwritten, and filterClass must hold the new one
        // before filterBitmapToFile runs, since that is the filter it applies.
        this.previousFilterClass = this.filterClass;
        this.filterClass = targetClass;

        if (targetClass == null) {
            toNoneFilter();
        } else {
            Uri filterUri = filterBitmapToFile(originBitmap);
            post(() -> applyFilteredImage(filterUri)); // add this runnable to the message queue, so it runs after setImgFilterClassSync returns
        }
    }

    /**
     * Same as the sync setter, but filters on a worker thread and loads on the main thread; a null
     * filter reloads the source file directly.
     */
    public void setImgFilterClassAsync(Class<? extends GPUImageFilter> targetClass, Bitmap originBitmap) {
        this.filterClass = targetClass;

        if (targetClass == null) {
            setImageData(Uri.fromFile(file));
        } else {
            // 进入子线程进行滤镜处理

            Observable.create(new ObservableOnSubscribe<Uri>() {
                @Override
                public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                    emitter.onNext(filterBitmapToFile(originBitmap));
                }
            }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                    .observeOn(VelvirioSchedulers.mainThread())
                    .subscribe(new Observer<Uri>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Uri uri) {
                            Uri destination = Uri.fromFile(ScanHelper.getScanCropFile());
                            try {
                                GestureCropImageView cropImageView = binding.imgCropView.getCropImageView();
                                cropImageView.setImageUri(uri, destination);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            binding.imgCropView.setCropEdited(true);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    public final void applyFilteredImage(Uri filterUri) {
        Uri destination = Uri.fromFile(ScanHelper.getScanCropFile());
        try {
            GestureCropImageView cropImageView = binding.imgCropView.getCropImageView();
            cropImageView.setImageUri(filterUri, destination);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.imgCropView.setCropEdited(true);
    }

    public Class<? extends GPUImageFilter> getImgFilterClass() {
        return filterClass;
    }

    /**
     * At construction filterClass is still null and the source loads directly; after resetView it
     * keeps its value, so the filter is redone on a worker thread from the source bitmap.
     */
    public void initImgData() {
        if (filterClass == null) {
            // use origin img
            setImageData(file == null ? null : Uri.fromFile(file));
        } else {
            // 进入子线程进行滤镜处理
            Observable.create(new ObservableOnSubscribe<Uri>() {
                @Override
                public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                    Bitmap originImgBitmap = getOriginImgBitmap();
                    emitter.onNext(filterBitmapToFile(originImgBitmap));
                }
            }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                    .observeOn(VelvirioSchedulers.mainThread())
                    .subscribe(new Observer<Uri>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Uri uri) {
                            setImageData(uri);
                            // The crop view may be the one freshly inflated by resetView, so the
                            // filtered image is marked edited again for cropImg and isViewEdited.
                            binding.imgCropView.setCropEdited(true);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Does not set cropEdited, so showing the source alone is not an edit; a failure in uCrop is
     * caught and only printed.
     */
    public void setImageData(Uri imageUri) {
        if (imageUri == null) { // 防止空指针
            return;
        }
        Uri destination = Uri.fromFile(ScanHelper.getScanCropFile());

        try {
            GestureCropImageView cropImageView = binding.imgCropView.getCropImageView();
            cropImageView.setImageUri(imageUri, destination);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The binding is inflated with attachToParent true, so the layout becomes this view's child,
     * which resetView removes with removeAllViews.
     */
    public final void initViews() {
        // 初始化 view
        binding = ImgEditViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        cropImageView = binding.imgCropView.getCropImageView();
        // 设置 手势
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(true);
        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {

            @Override
            public void onLoadComplete() {
                // Fires after each setImageUri, so every new image, filtered or not, is refitted
                // to the crop frame.
                fitCropWindow();
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });

        overlayView = binding.imgCropView.getOverlayView();
        overlayView.setFreestyleCropEnabled(true);
        overlayView.setDimmedColor(getResources().getColor(R.color.img_crop_mask));
        overlayView.setCropGridColor(getResources().getColor(R.color.crop_grid));
        overlayView.setCropFrameColor(getResources().getColor(R.color.crop_frame));
        // 2 dp is converted to pixels for the device density, so both strokes keep the same visual
        // width across screens.
        overlayView.setCropGridStrokeWidth(DisplayUtil.dip2px(AppModule.provideAppContext(), 2));
        overlayView.setCropFrameStrokeWidth(DisplayUtil.dip2px(AppModule.provideAppContext(), 2));

        // Loading comes last so the listener and overlay are ready before onLoadComplete fires.
        initImgData();
    }

    @Deprecated
    public void fitContainer() {
    }

    public void fitCropWindow() {
        // Posted so the zoom runs after the load callback has returned.
        handler.post(this::zoomToCropWindow);
    }

    public final void zoomToCropWindow() {
        RectF currentCropRect = overlayView.getCropViewRect();
        int realMappedRectHeight = cropImageView.getDrawable().getBounds().height();

        // 计算缩放比率
        float scaleFactor = currentCropRect.height() / realMappedRectHeight; // 处理好缩放比率
        // The factor is crop frame height over drawable height: a 900 px tall frame over a 3000 px
        // tall drawable gives 0.3, the zoom at which the image's height matches the frame.
        cropImageView.zoomInImage(scaleFactor);

        // Posted again so wrapping runs after the zoom, moving the image so the crop frame stays
        // inside it.
        handler.post(this::wrapCropBounds);
    }

    /**
     * rotate current crop image and mark it as edited
     *
     * @param angle angle to rotate
     */
    public void rotateByAngle(int angle) {
        // 拿到旋转过后的图片
        cropImageView.postRotate(angle);
        // Rewraps so the rotated image still covers the crop frame; rotation counts as an edit for
        // cropImg.
        cropImageView.setImageToWrapCropBounds();
        binding.imgCropView.setCropEdited(true);
    }

    public final void wrapCropBounds() {
        cropImageView.setImageToWrapCropBounds();
    }

    public Bitmap getOriginImgBitmap() {
        if (originBitmapRef != null && originBitmapRef.get() != null) {
            return originBitmapRef.get();
        }
        // Full-resolution decode with no sampling, cached weakly for the next filter.
        Bitmap bitmap = BitmapFactory.decodeFile(this.file.getAbsolutePath());
        originBitmapRef = new WeakReference<>(bitmap);
        return bitmap;
    }

    public void toNoneFilter() {
        this.filterClass = null;
        // Reloads the source file; cropEdited is left as it was.
        Uri imgUri = Uri.fromFile(file);
        setImageData(imgUri);
    }

    public void resetView(){
        // Discards the layout with its zoom, rotation and crop frame and inflates a new one;
        // filterClass survives and initImgData reapplies it.
        removeAllViews();
        initViews();
    }

    // 视图是否被编辑过,无论是 crop 还是 filter，都进行过编辑
    public boolean isViewEdited() {
        if (filterClass != null || binding.imgCropView.isCropEdited()) {
            return true;
        }
        return false;
    }

    public static File getViewFile(ImgEditView view) {
        return view.file;
    }

    public static ImgEditViewBinding getBinding(ImgEditView view) {
        return view.binding;
    }

    public void cropImg(final ImgCropListener cropListener) {

        // With no edit, the listener gets the source file back and nothing is written.
        if (!binding.imgCropView.isCropEdited()) { // judging whether the crop is edited.
            if (null != cropListener) {
                cropListener.onNoCrop(file);
            }
            return;
        }

        // Saves at JPEG quality 100 to the scan_crop file given with the last loaded image; both
        // callbacks report this view's source file so the caller can tell which page finished.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                Logger.i(TAG, "onBitmapCropped -> resultUri: " + resultUri.toString()
                        + "\n imageWidth,imageHeight: " + imageWidth + ", " + imageHeight);

                if (null != cropListener) {
                    cropListener.onCropSuccess(getViewFile(ImgEditView.this), resultUri);
                }
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                Logger.e(TAG, "onCropFailure -> " + t.toString());

                if (null != cropListener) {
                    cropListener.onCropFailure(getViewFile(ImgEditView.this));
                }
            }
        });
    }

    // applies the current filter to the bitmap and writes the result to a jpeg file
    public Uri filterBitmapToFile(@NonNull Bitmap originBitmap) {
        // Renders with the current filterClass; the source bitmap is not recycled here, so the
        // weak cache can reuse it.
        Bitmap newBitmap = ImgFilterHelper.getBitmapWithFilterApplied(getContext(), originBitmap, null, filterClass);
        Uri uri = Uri.fromFile(ScanHelper.getScanFilterFile());

        OutputStream outputStream = null;
        try {
            outputStream = getContext().getContentResolver().openOutputStream(uri);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            newBitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the stream is released whether compress finished or threw.
            BitmapLoadUtils.close(outputStream);
        }

        return uri;
    }
}
