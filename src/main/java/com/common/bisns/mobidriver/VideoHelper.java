/*
 * Holds a shared "video" directory under the app's external cache, created when the class first
 * loads.
 */
package com.common.bisns.mobidriver;

import com.velvirio.core.app.AppModule;

import java.io.File;

public class VideoHelper {

    public static File videoDir;
    static {
        videoDir = new File(AppModule.provideAppContext().getExternalCacheDir(),"video");
        if(!videoDir.exists()){
            videoDir.mkdir();
        }
    }
}
