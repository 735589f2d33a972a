// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (gpuimage 2.1.0, served). This file SHADOWS the served
// class by the same name: GPUImage renders through OpenGL ES (an EGL pixel buffer and GL shaders), which the JVM
// has not. Only that rendering is stood in for: the image comes back as a plain copy, the filter chosen is kept
// but not drawn. The filters themselves (GPUImage*Filter) stay the served ones. Only the calls the app makes.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap currentBitmap;
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** A new bitmap, as GPUImage gives: callers may recycle it while the source stays in use. */
    public Bitmap getBitmapWithFilterApplied() {
        return currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
