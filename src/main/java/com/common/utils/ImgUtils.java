/*
 * Image helpers working on file paths and bitmaps: reading EXIF orientation, decoding only image
 * bounds, choosing a cache file to save into, detecting GIF and animated WebP, and rotating
 * bitmaps. getImgOptions produces the BitmapFactory.Options that isGif and isWebp inspect through
 * outMimeType, and the two-argument isGif goes on to scan the file with isWebpGif when the type is
 * WebP.
 */
package com.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @describe 图片工具类
 */
public class ImgUtils {

    public static final String TAG = "ImgUtils";

    public static int getImageOrientation(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // Any IO failure while reading the EXIF data is treated as normal orientation rather
            // than thrown.
            return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
             return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * 获取图片角度，目前总是返回0
     *
     * @param path 需要处理的图片路径
     */
    public static int getImageRotateAngel(String path) {
        return 0;
    }

    /**
     * 获取图片宽高属性
     * @param filePath 需要处理的图片路径
     */
    public static BitmapFactory.Options getImgOptions(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth, outHeight and outMimeType are filled without
        // allocating pixels; decodeFile returns null here by design.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        return options;
    }

    /**
     * 生成文件夹和文件
     * @param parentDir 父级文件夹
     */
    public static File getSaveFile(String parentDir) {
        File parent = new File(AppModule.provideAppContext().getExternalCacheDir(), parentDir);
        // A plain file sitting at the folder's path is removed so mkdirs can create the folder.
        if(parent.exists() && parent.isFile()) {
            parent.delete();
        }
        parent.mkdirs();
        // The name comes from the current millisecond, so two calls within the same millisecond
        // give the same file.
        File file = new File(parent, System.currentTimeMillis() + ".jpeg");
        return file;
    }

    /**
     * @describe 判断图片格式是否是GIF,无需借助其他工具
     */
    public static boolean isGif(BitmapFactory.Options options) {

        if (null == options) {
            return false;
        }

        String format = options.outMimeType;
        if ("image/gif".equals(format)) {
            return true;
        }

        return false;
    }

    public static boolean isWebp(BitmapFactory.Options options) {
        if (null == options) {
            return false;
        }

        String format = options.outMimeType;
        if ("image/webp".equals(format)) {
            return true;
        }

        return false;
    }

    /**
     * webp是否是动画
     * @throws IOException
     */
    public static boolean isWebpGif(File webpFile) throws IOException {
        // The file is read as text lines and checked for the "ANIM" marker near its start; the
        // reader is closed in finally on every path.
        FileInputStream fis = new FileInputStream(webpFile);
        BufferedReader bReader = new BufferedReader(new InputStreamReader(fis));
        try {
            String temp;
            int count = 0;
            while ((temp = bReader.readLine()) != null) {
                if (temp.contains("ANIM")) {    // 如果包含ANIM字段
                    return true;
                }
                count++;
                // 只要读前面部分，只读6行
                if (count > 5) {
                    return false;
                }
            }
            return false;
        } finally {
            bReader.close();
        }
    }

    /**
     * @describe 判断图片是否为Gif格式
     */
    public static boolean isGif(BitmapFactory.Options options, String filePath) {

        if (null == options) {
            return false;
        }
        // gif判断
        String format = options.outMimeType;
        if ("image/gif".equals(format)) {
            return true;
        } else if (isWebp(options)) {
            // 判断是不是动画webp格式
            try {
                boolean isWebpGif = isWebpGif(new File(filePath));
                Logger.d(TAG, "isWebp = true, isWebpGif = " + isWebpGif);
                // An IO failure during the scan falls through to false.
                return isWebpGif;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * @describe 旋转图片
     */
    public static Bitmap rotatingImageView(int angle, Bitmap bitmap) {
        // An angle of 0 returns the same instance and leaves it untouched.
        if (angle == 0) {
            return bitmap;
        }

        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // If the rotated copy cannot be allocated, the original bitmap is returned unrotated.
        if (returnBm == null) {
            returnBm = bitmap;
        }
        if (bitmap != returnBm) {
            // The input is recycled whenever a new bitmap is returned, so callers must use only
            // the returned bitmap afterwards.
            bitmap.recycle();
        }
        return returnBm;
    }

}
