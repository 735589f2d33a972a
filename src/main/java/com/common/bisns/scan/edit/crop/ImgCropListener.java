/*
 * Declares three callbacks that each receive the image File; the success callback also gets a Uri.
 */
package com.common.bisns.scan.edit.crop;

import android.net.Uri;

import java.io.File;

public interface ImgCropListener {
    void onNoCrop(File imgFile);
    void onCropSuccess(File imgFile, Uri imgUri);
    void onCropFailure(File imgFile);
}
