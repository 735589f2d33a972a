/*
 * Keeps a lazily created singleton holding observers for the Documents and Download folders under
 * external storage. init fills the list once, after which startWatching and stopWatching apply to
 * each observer in turn. Calling startWatching before init does nothing, since the list is still
 * empty.
 */
package com.common.utils.file;

import android.os.Environment;

import com.velvirio.core.util.Check;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听手机上是否新增了文件或因为文件下载、格式转换等保存了新生成的文件
 */
public class FileObserverManager {

    /**
     * Volatile so double-checked locking in getInstance never exposes a half-built instance.
     */
    public static volatile FileObserverManager instance;

    public final List<AppFileObserver> observers = new ArrayList<>();

    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static FileObserverManager getInstance() {
        if (instance == null) {
            synchronized (FileObserverManager.class) {
                if (instance == null) {
                    instance = new FileObserverManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化观察列表
     */
    public void init() {
        // A non-empty list means init already ran, so repeat calls add no second set of observers.
        if (observers.size() > 0) {
            // 已经初始化过了
            return;
        }

        // 文件文档
        AppFileObserver documentFileObserver = new AppFileObserver(externalStoragePath + "/Documents");
        observers.add(documentFileObserver);
        // 下载文件夹
        AppFileObserver downFileObserver = new AppFileObserver(externalStoragePath + "/Download");
        observers.add(downFileObserver);
    }

    /**
     * 开始检测
     */
    public void startWatching() {
        if (Check.isEmpty(observers)) {
            return;
        }

        for (AppFileObserver observer : observers) {
            // Each observer then reports create events in its folder until stopWatching is called.
            observer.startWatching();
        }
    }

    /**
     * 结束检测
     */
    public void stopWatching() {
        if (Check.isEmpty(observers)) {
            return;
        }

        for (AppFileObserver observer : observers) {
            observer.stopWatching();
        }
    }

}
