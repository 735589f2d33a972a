/*
 * Keeps process-wide analysis summaries in a lazily created singleton: a synchronized map from
 * analysis type (1 large, 2 long-term, 3 blank) to an AnalyzeInfo with a file count and, for large
 * files, a total size. loadNormalAnalyzeInfo walks FileUtility.mDir on a background scheduler,
 * stores the three summaries and reports to an AnalyzeListener on the main thread.
 * AnalysisActivity stores summaries of its own cards through the same put, and every put raises
 * AnalyzeFragment.isNeedReloadAnalyzeData. A one-time brush-tip flag is also kept in shared
 * preferences.
 */
package com.common.bisns.analysis;

import com.common.bisns.main.analyze.AnalyzeFragment;
import com.common.entity.AnalyzeInfo;
import com.common.kernel.constant.CommonConstants;
import com.common.utils.file.FileUtility;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyzeHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance. The
     * second null check inside the lock stops two threads from each creating one.
     */
    public static volatile AnalyzeHelper instance;
    /**
     * Synchronized because the background walk writes to it while other threads may read it.
     */
    public final Map<Integer, AnalyzeInfo> analyzeInfoMap = Collections.synchronizedMap(new HashMap<>());

    public static AnalyzeHelper getInstance() {
        if (instance == null) {
            synchronized (AnalyzeHelper.class) {
                if (instance == null) {
                    instance = new AnalyzeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false until recordBrushShown has stored true under the same key.
     */
    public static boolean isShownBrush() {
        return SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "sp_key_brush_tip", false);
    }

    public static void recordBrushShown() {
        SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "sp_key_brush_tip", true);
    }

    // 递归分析所有文件
    // largeAnalyzeInfo 大文件分析的文件信息
    // blankAnalyzeInfo 空文件文件信息
    // longTimeAnalyzeInfo 长期未使用文件分析的文件信息
    public void analysisAllFile(File dir, AnalyzeInfo largeAnalyzeInfo, AnalyzeInfo blankAnalyzeInfo, AnalyzeInfo longTimeAnalyzeInfo) {
        // listFiles returns null for an unreadable path or a non-directory, and such folders are
        // skipped. A file can fall into several groups, so a 0-byte file last modified 100 days
        // ago counts as both blank and long-term.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    analysisAllFile(file, largeAnalyzeInfo, blankAnalyzeInfo, longTimeAnalyzeInfo);
                } else {
                    // Counts as large and adds its size only when over 10 MiB; a file of exactly
                    // 10,485,760 bytes does not count.
                    if (file.length() > 10 * 1024 * 1024) {
                        largeAnalyzeInfo.fileCount++;
                        largeAnalyzeInfo.totalFileSize += file.length();
                    }
                    long difference = System.currentTimeMillis() - file.lastModified();
                    // Counts as long-term when the last-modified time is older than 90 days; 90L
                    // keeps the millisecond product in long range.
                    if (difference > 90L * 24 * 60 * 60 * 1000) {
                        longTimeAnalyzeInfo.fileCount++;
                    }
                    if (file.length() == 0) {
                        blankAnalyzeInfo.fileCount++;
                    }
                }
            }
        }
    }

    public AnalyzeInfo getAnalyzeInfo(@FileAnalysisItem.AnalysisType int analysisType) {
        // Null until a summary for that type has been put.
        AnalyzeInfo info = analyzeInfoMap.get(analysisType);
        return info;
    }

    public AnalyzeInfo getLargeAnalyzeInfo(List<File> fileList) {
        // A null list gives an empty summary; two files of 3 and 5 bytes give count 2 and size 8.
        if (fileList == null) {
            return new AnalyzeInfo();
        }
        AnalyzeInfo info = new AnalyzeInfo();
        info.fileCount = fileList.size();
        for (File file : fileList) {
            info.totalFileSize += file.length();
        }
        return info;
    }

    // 加载正常的分析信息
    public void loadNormalAnalyzeInfo(AnalyzeListener analyzeListener) {
        // The walk runs on the max-priority thread, and the results are stored before onNext, so
        // the listener can read them with getAnalyzeInfo. If the walk throws, onLoadFailed is
        // called instead. A null listener is allowed.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        AnalyzeInfo largeAnalyzeInfo = new AnalyzeInfo();
                        AnalyzeInfo blankAnalyzeInfo = new AnalyzeInfo();
                        AnalyzeInfo longTimeAnalyzeInfo = new AnalyzeInfo();
                        analysisAllFile(FileUtility.mDir, largeAnalyzeInfo, blankAnalyzeInfo, longTimeAnalyzeInfo);
                        putAnalyzeInfo(3, blankAnalyzeInfo);
                        putAnalyzeInfo(2, longTimeAnalyzeInfo);
                        putAnalyzeInfo(1, largeAnalyzeInfo);
                        emitter.onNext(true);
                    }
                }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (analyzeListener != null) {
                            analyzeListener.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (analyzeListener != null) {
                            analyzeListener.onLoadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (analyzeListener != null) {
                            analyzeListener.onLoadFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void putAnalyzeInfo(@FileAnalysisItem.AnalysisType int analysisType, AnalyzeInfo info) {
        // Replaces any earlier summary for the type. The reload flag is set on every call, even
        // when the info is unchanged.
        analyzeInfoMap.put(analysisType, info);
        AnalyzeFragment.isNeedReloadAnalyzeData = true;
    }

    // 获取文件分析的文件信息
    public AnalyzeInfo getAnalyzeInfo(FileAnalysisItem analyzeItem) {
        // A null item or an empty list gives an empty summary. Only type 1 sums file lengths;
        // other types get just the count.
        if (analyzeItem == null || Check.isEmpty(analyzeItem.fileList)) {
            AnalyzeInfo analyzeInfo = new AnalyzeInfo();
            return analyzeInfo;
        }
        if (analyzeItem.analysisType == 1) {
            AnalyzeInfo analyzeInfo = new AnalyzeInfo();
            analyzeInfo.fileCount = analyzeItem.fileList.size();
            for (File file : analyzeItem.fileList) {
                analyzeInfo.totalFileSize += file.length();
            }
            return analyzeInfo;
        }
        AnalyzeInfo analyzeInfo = new AnalyzeInfo();
        analyzeInfo.fileCount = analyzeItem.fileList == null ? 0 : analyzeItem.fileList.size();
        return analyzeInfo;
    }

    public AnalyzeInfo getAnalyzeInfo(List<File> fileList) {
        AnalyzeInfo analyzeInfo = new AnalyzeInfo();
        // Gives a count only, never a size; a null list gives 0.
        analyzeInfo.fileCount = fileList == null ? 0 : fileList.size();
        return analyzeInfo;
    }

    /**
     * Callbacks arrive through VelvirioSchedulers.mainThread(). onSubscribe hands over the
     * Disposable so the caller can dispose the subscription.
     */
    public interface AnalyzeListener {
        void onLoadSuccess();

        void onLoadFailed();

        void onSubscribe(Disposable disposable);
    }
}
