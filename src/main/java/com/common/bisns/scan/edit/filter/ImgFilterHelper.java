/*
 * Supplies the list of filter choices and renders bitmaps through GPUImage filters created by
 * reflection from their classes. The render methods either create a GPUImage around the given
 * bitmap or reuse one the caller passes in. calculateInSampleSize derives a BitmapFactory
 * down-sampling factor from decoded bounds and a target size. Every method is static, and the
 * class holds no state.
 */
package com.common.bisns.scan.edit.filter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

public class ImgFilterHelper {
    /**
     * Builds a new list on each call. The first entry has no filter class and stands for the
     * unfiltered image; eleven filters follow in a fixed order. No entry is marked selected, and
     * names come from the app context's string resources.
     */
    public static List<ImgFilterEntity> getFilterList() {
        List<ImgFilterEntity> list = new ArrayList<>();
        Resources res = AppModule.provideAppContext().getResources();
        list.add(new ImgFilterEntity(res.getString(R.string.filter_none)));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_color_blend), GPUImageColorBlendFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_color_invert), GPUImageColorInvertFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_contrast), GPUImageContrastFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_dilation), GPUImageDilationFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_exposure), GPUImageExposureFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_glass_sphere), GPUImageGlassSphereFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_haze), GPUImageHazeFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_kuwahara), GPUImageKuwaharaFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_monochrome), GPUImageMonochromeFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_sepia_tone), GPUImageSepiaToneFilter.class));
        list.add(new ImgFilterEntity(res.getString(R.string.filter_zoom_blur), GPUImageZoomBlurFilter.class));
        return list;
    }

    /**
     * The function to switch GPUImageFilter.
     */
    @Deprecated
    public static void switchFilterTo(GPUImageView gpuImageView, final Class<? extends GPUImageFilter> filterClass) {
        // The filter is replaced only when none is set or its exact class differs. Picking the
        // current filter again therefore keeps the existing instance and its settings, and a
        // subclass counts as different.
        if (gpuImageView.getFilter() == null || gpuImageView.getFilter().getClass() != filterClass) {
            try {
                gpuImageView.setFilter(filterClass.newInstance());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回一个带GPUImageFilter的bitmap.
     */
    public static Bitmap getBitmapWithFilterApplied(
            @NonNull Context context,
            @NonNull Bitmap bitmap,
            @NonNull Class<? extends GPUImageFilter> filterClass) {
        // A new GPUImage is created on each call, so every render sets up its own instance.
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(bitmap);
        try {
            // If instantiation throws, the trace is printed and the bitmap is rendered without the
            // requested filter.
            gpuImage.setFilter(filterClass.newInstance());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return gpuImage.getBitmapWithFilterApplied();
    }

    public static Bitmap getBitmapWithFilterApplied(
            @NonNull Context context,
            @NonNull Bitmap bitmap,
            GPUImage gpuImage,
            @NonNull Class<? extends GPUImageFilter> filterClass) {
        // A supplied GPUImage must already hold the image, because the bitmap argument is only set
        // on an instance created here. A created instance is not returned, so reuse needs the
        // caller to pass in its own.
        if (gpuImage == null) {
            gpuImage = new GPUImage(context);
            gpuImage.setImage(bitmap);
        } else {
            Logger.d("ImgEditActivity", "getBitmapWithFilterApplied find gpuImage for " + filterClass.getName());
        }
        try {
            gpuImage.setFilter(filterClass.newInstance());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Reads outWidth and outHeight, so options must already hold the decoded bounds. reqWidth and
     * reqHeight are the target size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth,
                                            int reqHeight) {
        // 图片原始高度和宽度
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // 采样率
        int sampleSize = 1;
        //当原始大于重置宽或者高才缩放
        if (outHeight > reqHeight || outWidth > reqWidth) {
            // The ratio of the shorter side is used. For example, 4000x3000 against 1000x1000
            // gives round(3000/1000)=3 from the height, and 3000x4000 also gives 3, this time from
            // the width.
            if (outWidth > outHeight) {
                // 高度的缩放比例
                sampleSize = Math.round((float) outHeight / (float) reqHeight);
            } else {
                // 宽度的缩放比例
                sampleSize = Math.round((float) outWidth / (float) reqWidth);
            }
        }
        // This stays 1 when both sides fit. It can also be 0: 2000x100 against 1000x1000 passes
        // the check on its width but gives round(100/1000)=0, which BitmapFactory treats as 1. The
        // decoder rounds values such as 3 down to a power of two.
        return sampleSize;
    }
}
